/*
 * A RecyclerView adapter that shows a list of comments, with one CommentVM per row holder to fill
 * the row's views. The four display flags are copied into each holder and its view model when the
 * holder is built, so the setters must be called before rows are created to take effect. On each
 * bind, the holder passes the row position and the item to its view model, then adjusts the row
 * background when highlighting is on.
 */
package com.galvinia.mobile.ui.adapter.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<CommentEntity> {
    /**
     * Read only in the CommentViewHolder constructor, so changing it later does not reach holders
     * that already exist.
     */
    private boolean showReply = true;
    private boolean highlightFirst = false;
    private boolean showLikeButton;
    private boolean showDeleteButton;

    public CommentAdapter(List<CommentEntity> items, Context context, boolean showLikeButton,
                          boolean showDeleteButton) {
        super(items, context);
        this.showLikeButton = showLikeButton;
        this.showDeleteButton = showDeleteButton;
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // Inflated with a null parent, so the layout's root layout parameters are not applied from
        // a parent.
        return new CommentViewHolder(inflater.inflate(R.layout.item_comment, null),
            context);
    }

    /**
     * Affects only holders created after this call.
     */
    public void setShowReplyButton(boolean showReply) {
        this.showReply = showReply;
    }

    /**
     * Affects only holders created after this call, since each holder copies the value once.
     */
    public void setHighlightFirstItem(boolean highlightFirst) {
        this.highlightFirst = highlightFirst;
    }

    public class CommentViewHolder extends BaseViewHolder<CommentEntity> {
        private CommentVM viewModel;
        private boolean highlight;
        private Drawable defaultBackground;

        public CommentViewHolder(View itemView, Context context) {
            super(itemView, context);
            // The flag is copied here, so each holder keeps the value it had when it was
            // constructed.
            highlight = highlightFirst;
            // The layout's own background is saved so that a recycled holder that was greyed can
            // be restored.
            defaultBackground = itemView.getBackground();
            viewModel = new CommentVM(context, itemView, showLikeButton, showDeleteButton);
            viewModel.setShowReplies(showReply);
        }

        @Override
        public void bindData() {
            super.bindData();
            // The position is set before setData, so the view model has the current position while
            // it fills the row.
            viewModel.position = getLayoutPosition();
            viewModel.setData(item);
            // Grey background, except for the first row when a header is present
            if (highlight && (header == null || getLayoutPosition() != 0)) {
                itemView.setBackgroundResource(R.color.lightGreyColor);
            } else if (highlight) {
                itemView.setBackground(defaultBackground);
            }
        }

    }
}
