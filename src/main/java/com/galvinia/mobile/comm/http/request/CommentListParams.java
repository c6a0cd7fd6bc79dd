/*
 * Paging parameters for a comment list request, plus the subject whose comments are loaded.
 */
package com.galvinia.mobile.comm.http.request;

import com.galvinia.mobile.comm.widget.recyclerView.ListLoader;

public class CommentListParams extends ListLoader.PageParams {
    //主题内容ID
    public String subjectId;

    public CommentListParams(String subjectId) {
        this.subjectId = subjectId;
    }
}
