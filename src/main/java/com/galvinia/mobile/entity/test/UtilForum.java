/*
 * Saves forum posts through an Android ContentProvider. The content URIs and projection arrays are
 * looked up from entity annotations on first use and cached in static fields shared by every
 * instance, each getter holding the single LOCK. save(ForumPost) reads the record-order-id flags
 * to choose between an update, a soft delete and an insert, and it serialises the post through the
 * static utilPost helper.
 */
package com.galvinia.mobile.entity.test;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.dalvoro.common.Mylog;
import com.dalvoro.model.UtilSQLEntityAnnotation;
import com.dalvoro.model.provider.UtilSQLContentProviderAnnotation;

public class UtilForum {

    /**
     * Cached per entity type, null until the matching getter first runs, and shared across all
     * instances.
     */
    private static Uri contentUriPost;
    private static Uri contentUriComment;
    private static Uri contentUriTopic;
    private static String[] projectsPost;
    private static String[] projectsComment;
    private static String[] projectsTopic;
    private Context mContext;
    public UtilForum(Context context){
        mContext = context;
    }

    /**
     * 查询帖子信息
     */
    public void queryPost(int positoin, int postCount){
    }

    /**
     * 保存一个帖子信息
     * @param post
     */
    public long save(ForumPost post){
        // A null post skips every branch and returns −1.
        if (post != null){
            // The update flag is checked first, so it takes precedence over the delete flag.
            if (UtilRecordOrderId.getIsUpdate(post.getRecordOrderId())){
                //更新
                ContentValues values = utilPost.serialize(post);
                // This branch returns the number of rows ContentResolver.update changed, not an
                // id, matching rows on post_id.
                return mContext.getContentResolver().update(POST_URI(), values, "post_id=?", new String[]{String.valueOf(post.getPostId())});
            }else if(UtilRecordOrderId.getIsDelete(post.getRecordOrderId())){
                //删除
                ContentValues values = new ContentValues();
                // Soft delete: the row stays and is marked with record_delete = 1.
                values.put("record_delete", 1);
                return mContext.getContentResolver().update(POST_URI(), values, "post_id=?", new String[]{String.valueOf(post.getPostId())});
            }else{
                //新增
                ContentValues values = utilPost.serialize(post);
                // Insert returns the new row's Uri, and its last path segment is parsed as the id;
                // a final segment of 42 returns 42. A null Uri or a non-numeric segment falls
                // through to −1.
                Uri uri = mContext.getContentResolver().insert(POST_URI(), values);
                if (uri != null) {
                    try {
                        return Long.parseLong(uri.getLastPathSegment());
                    } catch (NumberFormatException e) {
                        Mylog.printStackTrace(e);
                    }
                }
            }
        }
        return -1;
    }

    public void save(ForumComment comment){
        if (!UtilRecordOrderId.getIsUpdate(comment.getRecordOrderId())){
            UtilRecordOrderId.getIsDelete(comment.getRecordOrderId());
        }
    }

    public void save(ForumTopic topic){
        if (!UtilRecordOrderId.getIsUpdate(topic.getRecordOrderId())){
            UtilRecordOrderId.getIsDelete(topic.getRecordOrderId());
        }
    }

    /**
     * One monitor serialises all six lazy getters.
     */
    private static final Object LOCK = new Object();

    /** 帖子模版对象 */
    private static final UtilSQLEntityAnnotation<ForumPost> utilPost = new UtilSQLEntityAnnotation<ForumPost>(){
        @Override
        public Class<?> getExtendsedClass() {
            return new ForumPost(){}.getClass();
        }
    };
    private static final UtilSQLEntityAnnotation<ForumTopic> utilTopic = new UtilSQLEntityAnnotation<ForumTopic>(){
        @Override
        public Class<?> getExtendsedClass() {
            return new ForumTopic(){}.getClass();
        }
    };
    private static final UtilSQLEntityAnnotation<ForumComment> utilComment = new UtilSQLEntityAnnotation<ForumComment>(){
        @Override
        public Class<?> getExtendsedClass() {
            return new ForumComment(){}.getClass();
        }
    };

    private String[] POST_PROJECTS(){
        // The null check and the assignment both happen under LOCK, so the annotation lookup runs
        // once and later calls return the cached array.
        synchronized (LOCK){
            if (projectsPost != null){
                return projectsPost;
            }
            return (projectsPost = UtilSQLEntityAnnotation.getSQLEntityProjects(ForumPost.class));
        }
    }

    private String[] TOPIC_PROJECTS(){
        synchronized (LOCK){
            if (projectsTopic != null){
                return projectsTopic;
            }
            return (projectsTopic = UtilSQLEntityAnnotation.getSQLEntityProjects(ForumTopic.class));
        }
    }

    private String[] COMMENT_PROJECTS(){
        synchronized (LOCK){
            if (projectsComment != null){
                return projectsComment;
            }
            return (projectsComment = UtilSQLEntityAnnotation.getSQLEntityProjects(ForumComment.class));
        }
    }

    private Uri POST_URI(){
        // Same lazy pattern for the URI. POST_URI is called on every save branch, so the first
        // save pays for the lookup.
        synchronized (LOCK){
            if (contentUriPost != null){
                return contentUriPost;
            }
            return (contentUriPost = UtilSQLContentProviderAnnotation.getContentURI(ForumPost.class));
        }
    }

    private Uri TOPIC_URI(){
        synchronized (LOCK){
            if (contentUriTopic != null){
                return  contentUriTopic;
            }
            return (contentUriTopic = UtilSQLContentProviderAnnotation.getContentURI(ForumTopic.class));
        }
    }

    private Uri COMMENT_URI(){
        synchronized (LOCK){
            if (contentUriComment != null){
                return contentUriComment;
            }
            return (contentUriComment =  UtilSQLContentProviderAnnotation.getContentURI(ForumComment.class));
        }
    }
}
