/*
 * Paging parameters for a reply list request, plus the comment whose replies are loaded.
 */
package com.galvinia.mobile.comm.http.request;

import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;

public class ReplyListParams extends ListLoader.PageParams {

    // 评论id
    public String commentId;

    public ReplyListParams(String commentId) {
        this.commentId = commentId;
    }
}
