/*
 * View holder for one comment row; it hands its item's comment to a CommentVM that is built once
 * over this row's view.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.ItemDataNewsDetailAudio;
import com.galvinia.mobile.ui.adapter.comment.CommentVM;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * 单条评论，不可删除
 */
public class CommentItemVH extends BaseViewHolder<ItemDataNewsDetailAudio> {

  CommentVM commentVM;

  public CommentItemVH(Context context) {
    super(LayoutInflater.from(context).inflate(R.layout.item_comment, null), context);
    commentVM = new CommentVM(context, itemView, true, true);
  }

  @Override
  public void bindData() {
    // The flag is set on the item's own comment object before setData, so the change stays on that
    // shared object after binding.
    item.comment.isCanDelete = false;
    commentVM.setData(item.comment);
    commentVM.bindData();
  }
}
