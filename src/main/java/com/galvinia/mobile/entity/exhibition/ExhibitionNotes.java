/*
 * A brand's notes, split into the user's own notes and the public ones.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 品牌笔记，一页
 */
public class ExhibitionNotes {
    public List<PublicNotesBean> myNotes;//我的笔记
    public List<PublicNotesBean> publicNotes;//公开笔记
}
