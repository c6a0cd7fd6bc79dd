package com.galvinia.mobile.entity.exhibition;

/**
 * 我的/公共笔记列表 (ExhibitionApiService). No caller reads a field of it yet.
 */
public class ExhibitionNotesResponse {
}
