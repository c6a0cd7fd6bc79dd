package com.galvinia.mobile.entity.comment;

/**
 * Codes of CommentEntity.type for comments that quote another comment; those are shown as
 * "intro//@atUserName:atCommentIntro".
 */
public enum CommentType {
    DISCUSS(2), //转发评论
    REPLY(3); //回复

    private final int code;

    CommentType(int code) {
        this.code = code;
    }

    /**
     * Returns null for any code without a constant, such as a plain comment.
     */
    public static CommentType getCommentType(int code) {
        for (CommentType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
