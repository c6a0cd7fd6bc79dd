/*
 * The like state and like count returned after a like request.
 */
package com.galvinia.mobile.entity.comment;

/**
 * 点赞结果
 */
public class PraisedInfo {
    public boolean isPraised;
    public String praisedNumber;
}
