/*
 * Maps one forum topic to a row of table_forum_topic in forumTopic.db, exposed through a content
 * provider, and to a JSON object, with annotations naming each column and key. Each topic has a
 * text topicId and a text parentId, both separate from the Integer row key. Unlike the other
 * fields, color is a primitive int, so it is 0 rather than null when never set.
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
 * 功能：论坛话题数据库<br>
 * <br>
 * 
 */
@SQLEntity
@SQLTable(name = "table_forum_topic", databaseName = "forumTopic.db", version = 1, databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.ForumTopic", contentPath = "forumTopic")
@JSONEntity
public class ForumTopic {

	/**
	 * 颜色
	 */
	@SQLColumn(name = "color", type = SQLColumnType.INTEGER)
	@JSONField(name = "color", type = 5)
	private int color;

	/**
	 * 描述
	 */
	@SQLColumn(name = "description", type = SQLColumnType.TEXT)
	@JSONField(name = "description")
	private String description;

	/**
	 * 图标
	 */
	@SQLColumn(name = "icon", type = SQLColumnType.TEXT)
	@JSONField(name = "icon")
	private String icon;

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
	 * 话题名称
	 */
	@SQLColumn(name = "name", type = SQLColumnType.TEXT)
	@JSONField(name = "name")
	private String name;

	/**
	 * 上级话题
	 */
	@SQLColumn(name = "parent_id", type = SQLColumnType.TEXT)
	@JSONField(name = "parentId")
	private String parentId;

	/**
	 * 发表时间
	 */
	@SQLColumn(name = "public_date_time", type = SQLColumnType.LONG)
	@JSONField(name = "publicDateTime", type = 2)
	private Long publicDateTime;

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
	 * 话题id
	 */
	@SQLColumn(name = "topic_id", type = SQLColumnType.TEXT)
	@JSONField(name = "topicId")
	private String topicId;

	/*****************getter方法**************************/
	public int getColor() {
		// A primitive int, so this returns 0 on a new object and can never return null.
		return color;
	}

	public String getDescription() {
		return description;
	}

	public String getIcon() {
		return icon;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stored as TEXT, the same type as topic_id, while the row key from getId() is an Integer.
	 */
	public String getParentId() {
		return parentId;
	}

	public Long getPublicDateTime() {
		return publicDateTime;
	}

	public Long getRecordDateTime() {
		return recordDateTime;
	}
	
	/**
	 * record_order_id is a LONG column with no default, so it stays null until it is set or
	 * loaded.
	 */
	public Long getRecordOrderId() {
		return recordOrderId;
	}

	public String getTopicId() {
		 return topicId;
	}

	/*****************setter方法**************************/
	public void setColor(int color) {
		// Takes a primitive int, so the color cannot be cleared; passing a null Integer throws
		// NullPointerException on unboxing.
		this.color = color;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setPublicDateTime(Long publicDateTime) {
		this.publicDateTime = publicDateTime;
	}

	public void setRecordDateTime(Long recordDateTime) {
		this.recordDateTime = recordDateTime;
	}

	public void setRecordOrderId(Long recordOrderId) {
		this.recordOrderId = recordOrderId;
	}
	
	public void setTopicId(String topicId){
		// Any string is stored, including null or one equal to parentId; nothing here checks the
		// topic tree.
		this.topicId = topicId;
	}
}
