package com.galvinia.mobile.comm.widget.listener;

/**
 * A comment request from a page's web content, passed on by JSHandler. The type code says what
 * the comment answers.
 */
public interface CommentActionListener {
    void comment(String newsId, int type);
}
