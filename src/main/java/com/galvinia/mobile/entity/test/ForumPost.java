/*
 * Maps one forum post to a row of table_forum_post in forumPost.db, exposed through a content
 * provider, and to a JSON object, with per-field annotations for column names and JSON keys. The
 * fields fall into two groups. Post data such as title, content, postId, type and the date and
 * order values carry JSON keys. Device-side tracking values carry no JSON key: the click, display
 * and visit counts, the last display and visit times, and the favorite, feedback, shared and
 * delete flags are columns marked serialize = false. updateType has a JSON key but persistent =
 * false. All the accessors are plain get and set pairs with no checks.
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
 * 功能：论坛数据库<br>
 * <br>
 */
@SQLEntity
@SQLTable(name = "table_forum_post", databaseName = "forumPost.db", version = 1, databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.ForumPost", contentPath = "forumPost")
@JSONEntity
public class ForumPost {
	/**
	 * 点击数，本地数据库字段
	 */
	@SQLColumn(name = "click_count", type = SQLColumnType.LONG, defaultValue = "0")
	@JSONField(serialize = false)
	private Long clickCount;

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
	 * 展示数，本地数据库字段
	 */
	@SQLColumn(name = "display_count", type = SQLColumnType.LONG, defaultValue = "0")
	@JSONField(serialize = false)
	private Long displayCount;

	/**
	 * id
	 */
	@SQLId
	@JSONField(name = "id")
	private Integer id;

	/**
	 * 是否删除（0代表有效、1代表删除）
	 */
	@SQLColumn(name = "record_delete", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isDelete;

	/**
	 * 是否收藏，本地数据库字段
	 */
	@SQLColumn(name = "is_favorite", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isFavorite;

	/**
	 * 是否反馈，本地数据库字段
	 */
	@SQLColumn(name = "is_feedback", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isFeedback;

	/**
	 * 是否分享，本地数据库字段
	 */
	@SQLColumn(name = "is_shared", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isShared;

	/**
	 * 上一次展示时间
	 */
	@SQLColumn(name = "last_display_date", type = SQLColumnType.LONG, defaultValue = "-1")
	@JSONField(serialize = false)
	private Long lastDisplayDate;

	/**
	 * 上一次访问时间
	 */
	@SQLColumn(name = "last_visit_date", type = SQLColumnType.LONG, defaultValue = "-1")
	@JSONField(serialize = false)
	private Long lastVisitDate;

	/**
	 * 帖子id
	 */
	@SQLColumn(name = "post_id", type = SQLColumnType.TEXT)
	@JSONField(name = "postId")
	private String postId;

	/**
	 * 发表时间
	 */
	@SQLColumn(name = "public_date_time", type = SQLColumnType.LONG)
	@JSONField(name = "publicDateTime", type = 2)
	private Long publicDateTime;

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
	 * 标题
	 */
	@SQLColumn(name = "title", type = SQLColumnType.TEXT)
	@JSONField(name = "title")
	private String title;

	/**
	 * 帖子类型
	 */
	@SQLColumn(name = "type", type = SQLColumnType.INTEGER, defaultValue = "0")
	@JSONField(name = "type", type = 5)
	private Integer type;

	/**
	 * 更新方式
	 */
	@SQLColumn(persistent = false)
	@JSONField("updateType")
	private String updateType;

	/**
	 * 访问数，本地数据库字段
	 */
	@SQLColumn(name = "visit_count", type = SQLColumnType.LONG, defaultValue = "0")
	@JSONField(serialize = false)
	private Long visitCount;

	
	/*****************getter方法**************************/

	public Long getClickCount() {
		// The column defaults to 0, so a row inserted without a value reads back 0, but an object
		// never saved or loaded still returns null.
		return clickCount;
	}

	public String getContent() {
		return content;
	}

	public String getContentPlates() {
		return contentPlates;
	}

	public Long getDisplayCount() {
		return displayCount;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Stored in record_delete, not in delete as in ForumComment and ForumTopic, so raw queries
	 * across these tables need different column names.
	 */
	public Short getIsDelete() {
		return isDelete;
	}

	/**
	 * isFavorite, isFeedback and isShared are all SHORT columns that default to 0 and are marked
	 * serialize = false.
	 */
	public Short getIsFavorite() {
		return isFavorite;
	}

	public Short getIsFeedback() {
		return isFeedback;
	}

	public Short getIsShared() {
		return isShared;
	}

	/**
	 * The column default is -1, while the count columns default to 0, so a row inserted without
	 * this value reads back -1 rather than 0.
	 */
	public Long getLastDisplayDate() {
		return lastDisplayDate;
	}

	public Long getLastVisitDate() {
		return lastVisitDate;
	}

	public String getPostId() {
		return postId;
	}

	public Long getPublicDateTime() {
		return publicDateTime;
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

	public String getTitle() {
		 return title;
	}

	/**
	 * Stored as INTEGER with default 0 and mapped to JSON with type = 5, the same marking
	 * ForumTopic uses for its int color.
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * Marked persistent = false, so the value exists only on the object and in JSON and is never
	 * written to the table.
	 */
	public String getUpdateType() {
		return updateType;
	}

	/**
	 * Returns null on an object never saved or loaded, even though visit_count defaults to 0 in
	 * the table.
	 */
	public Long getVisitCount() {
		return visitCount;
	}

	/*****************setter方法**************************/
	
	public void setClickCount(Long clickCount) {
		this.clickCount = clickCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentPlates(String contentPlates) {
		  this.contentPlates = contentPlates;
	}

	public void setDisplayCount(Long displayCount) {
		this.displayCount = displayCount;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsDelete(Short isDelete) {
		this.isDelete = isDelete;
	}

	public void setIsFavorite(Short isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void setIsFeedback(Short isFeedback) {
		this.isFeedback = isFeedback;
	}

	public void setIsShared(Short isShared) {
		this.isShared = isShared;
	}

	public void setLastDisplayDate(Long lastDisplayDate) {
		this.lastDisplayDate = lastDisplayDate;
	}

	/**
	 * Any Long is stored unchanged, including -1, which is the column default.
	 */
	public void setLastVisitDate(Long lastVisitDate) {
		this.lastVisitDate = lastVisitDate;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public void setPublicDateTime(Long publicDateTime) {
		this.publicDateTime = publicDateTime;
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

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Any Integer is stored, including null; no range of post types is checked here.
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	public void setUpdateType(String updateType) {
		  this.updateType = updateType;
	}

	/**
	 * Stores the given count as is; the setter does not increment or compare it with the stored
	 * row.
	 */
	public void setVisitCount(Long visitCount) {
		this.visitCount = visitCount;
	}

}
