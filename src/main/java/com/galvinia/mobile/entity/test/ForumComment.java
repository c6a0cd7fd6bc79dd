/*
 * Maps one forum comment both to a row of table_forum_comment in forumComment.db, exposed through
 * a content provider, and to a JSON object, with each field's column and JSON key set by its
 * annotations. Most fields are boxed types, so any of them is null on an object whose setter was
 * never called. isDelete and isSupport are table columns marked serialize = false. updateType goes
 * the other way: it has a JSON key and persistent = false, so it gets no column.
 */
package com.galvinia.mobile.entity.test;

import com.dalvoro.model.SQLColumn;
import com.dalvoro.model.SQLColumnType;
import com.dalvoro.model.SQLEntity;
import com.dalvoro.model.SQLId;
import com.dalvoro.model.SQLTable;
import com.dalvoro.model.provider.SQLContentProvider;
import com.dalvoro.serializer.json.JSONEntity;
import com.dalvoro.serializer.json.JSONField;

/**
 * 功能：论坛评论列表 数据库<br>
 * <br>
 */
@SQLEntity
@SQLTable(name = "table_forum_comment", databaseName = "forumComment.db", version = 1, databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.ForumComment", contentPath = "forumComment")
@JSONEntity
public class ForumComment {
	/**
	 * 评论时间
	 */
	@SQLColumn(name = "comment_date_time", type = SQLColumnType.LONG)
	@JSONField(name = "commentDateTime", type = 2)
	private Long commentDateTime;

	/**
	 * 内容
	 */
	@SQLColumn(name = "content", type = SQLColumnType.TEXT)
	@JSONField(name = "content")
	private String content;

	/**
	 * 内容板块
	 */
	@SQLColumn(name = "content_plates", type = SQLColumnType.TEXT)
	@JSONField(name = "contentPlates")
	private String contentPlates;

	/**
	 * id
	 */
	@SQLId
	@JSONField(name = "id")
	private Integer id;

	/**
	 * 是否删除（0代表有效、1代表删除）
	 */
	@SQLColumn(name = "delete", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isDelete;

	/**
	 * 是否支持
	 */
	@SQLColumn(name = "is_support", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isSupport;
	
	
	/**
	 * 评论列表id
	 */
	@SQLColumn(name = "post_comment_id", type = SQLColumnType.TEXT)
	@JSONField(name = "postCommentId")
	private String postCommentId;

	/**
	 * 帖子id
	 */
	@SQLColumn(name = "post_id", type = SQLColumnType.TEXT)
	@JSONField(name = "postId")
	private String postId;

	/**
	 * 发表排序
	 */
	@SQLColumn(name = "public_order", type = SQLColumnType.LONG)
	@JSONField(name = "publicOrder", type = 2)
	private Long publicOrder;

	/**
	 * 收录时间
	 */
	@SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
	@JSONField(name = "recordDateTime", type = 2)
	private Long recordDateTime;

	/**
	 * 收录排序id
	 */
	@SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
	@JSONField(name = "recordOrderId", type = 2)
	private Long recordOrderId;
	
	/**
	 * 支持数
	 */
	@SQLColumn(name = "support_count", type = SQLColumnType.LONG,defaultValue = "0")
	@JSONField(name = "supportCount", type = 2)
	private Long supportCount;

	/**
	 * 更新方式
	 */
	@SQLColumn(persistent = false)
	@JSONField("updateType")
	private String updateType;

	/**
	 * 发表评论用户头像
	 */
	@SQLColumn(name = "user_header", type = SQLColumnType.TEXT)
	@JSONField(name = "userHeader")
	private String userHeader;
	
	/**
	 * 发表评论用户的id
	 */
	@SQLColumn(name = "user_id", type = SQLColumnType.TEXT)
	@JSONField(name = "userId")
	private String userId;

	/**
	 * 发表评论用户名，这里不是存的ID
	 */
	@SQLColumn(name = "user_name", type = SQLColumnType.TEXT)
	@JSONField(name = "userName")
	private String userName;

	/*****************getter方法**************************/
	
	public Long getCommentDateTime() {
		// Read from column comment_date_time and JSON key commentDateTime; the column has no
		// default, so the value stays null until it is set or loaded.
		return commentDateTime;
	}

	public String getContent() {
		return content;
	}

	public String getContentPlates() {
		return contentPlates;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Stored in a column named delete, while ForumPost keeps its delete flag in record_delete, so
	 * a raw query written for one table cannot reuse the other's column name.
	 */
	public Short getIsDelete() {
		return isDelete;
	}

	/**
	 * Column is_support defaults to 0 and, like isDelete, is marked serialize = false.
	 */
	public Short getIsSupport() {
		return isSupport;
	}
	
	/**
	 * A text key kept separate from the Integer row key returned by getId().
	 */
	public String getPostCommentId(){
		return postCommentId;
	}

	/**
	 * TEXT, the same column type as post_id in ForumPost, rather than the Integer type of either
	 * class's id.
	 */
	public String getPostId() {
		return postId;
	}

	public Long getPublicOrder() {
		return publicOrder;
	}

	public Long getRecordDateTime() {
		return recordDateTime;
	}

	public Long getRecordOrderId() {
		return recordOrderId;
	}
	
	/**
	 * support_count defaults to 0 in the table, but this still returns null on an object whose
	 * setter was never called.
	 */
	public Long getSupportCount(){
		return supportCount;
	}

	/**
	 * Marked persistent = false, so no column holds this value and a row read back from the table
	 * does not carry it.
	 */
	public String getUpdateType() {
		return updateType;
	}
	
	public String getUserHeader() {
		return userHeader;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/*****************setter方法**************************/
	
	public void setCommentDateTime(Long commentDateTime) {
		this.commentDateTime = commentDateTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentPlates(String contentPlates) {
		this.contentPlates = contentPlates;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsDelete(Short isDelete) {
		// Use 0 for a valid row and 1 for a deleted one; the setter stores whatever it is given,
		// including null or any other number.
		this.isDelete = isDelete;
	}

	public void setIsSupport(Short isSupport) {
		this.isSupport = isSupport;
	}

	public void setPostCommentId(String postCommentId) {
		this.postCommentId = postCommentId;
	}
	
	public void setPostId(String postId) {
		this.postId = postId;
	}

	public void setPublicOrder(Long publicOrder) {
		this.publicOrder = publicOrder;
	}

	public void setRecordDateTime(Long recordDateTime) {
		this.recordDateTime = recordDateTime;
	}

	public void setRecordOrderId(Long recordOrderId) {
		this.recordOrderId = recordOrderId;
	}
	
	/**
	 * Stores the value unchanged; nothing here keeps the count at or above the column default of
	 * 0.
	 */
	public void setSupportCount(Long supportCount){
		this.supportCount = supportCount;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}
	
	public void setUserHeader(String userHeader) {
		this.userHeader = userHeader;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		 this.userName = userName;
	}

}
