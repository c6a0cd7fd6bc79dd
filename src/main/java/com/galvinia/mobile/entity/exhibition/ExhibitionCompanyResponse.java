package com.galvinia.mobile.entity.exhibition;

/**
 * 展会企业列表 (ExhibitionApiService). No caller reads a field of it yet.
 */
public class ExhibitionCompanyResponse {
}
