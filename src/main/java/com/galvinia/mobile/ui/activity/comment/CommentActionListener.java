/*
 * Callbacks a comment list raises when an item is tapped, deleted, liked or unliked, or replied
 * to, keyed by comment id and adapter position.
 */
package com.galvinia.mobile.ui.activity.comment;

import com.galvinia.mobile.entity.comment.CommentEntity;

public interface CommentActionListener {
    void onItemClick(CommentEntity item);

    void onDelete(String commentId, int position);

    void onPraise(String commentId, boolean isPraise, int position);

    void onReply(String commentId, int position);
}
