package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.ItemDataNewsDetailAudio;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.dalvoro.util.UtilDateTime;

/**
 * Comment section header of the audio detail page (row type 6): a title with the comment count, a
 * write-comment entry and the empty hint, whose visibility the adapter sets. A tap on the entry or
 * the hint goes to the host context when it implements OnCommentHeaderClickListener.
 */
public class NewsDetailCommentHeaderVM extends BaseViewHolder<ItemDataNewsDetailAudio> implements View.OnClickListener {

    public interface OnCommentHeaderClickListener {
        void onCommentHeaderClicked(NewsDetailCommentHeaderVM commentHeaderVM);
    }

    TextView tvTitle;
    TextView tvComment;
    public LinearLayout llEmpty;

    public NewsDetailCommentHeaderVM(View itemView, Context context) {
        super(itemView, context);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvComment = itemView.findViewById(R.id.tv_comment);
        llEmpty = itemView.findViewById(R.id.ll_empty);
        tvComment.setOnClickListener(this);
        llEmpty.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        int count = item.newsDetailsEntity == null ? 0 : item.newsDetailsEntity.commentNum;
        tvTitle.setText(count > 0 ? String.format("评论(%1$d)", count) : "评论");
    }

    @Override
    public void onClick(View v) {
        if (UtilDateTime.isClickFast()) {
            return;
        }
        if (context instanceof OnCommentHeaderClickListener) {
            ((OnCommentHeaderClickListener) context).onCommentHeaderClicked(this);
        }
    }
}
