/*
 * Plain data holder for one note, whose annotations map it to table_note in note.db and to JSON
 * keys. Getters and setters only read and write fields, with no checks. The delete flag is stored
 * but flagged serialize = false, so it stays out of JSON, while every other field, id included,
 * has a JSON name.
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
 * Table, database file and provider authority are fixed strings, so renaming any of them points
 * the mapping at a different table, file or authority than existing data uses.
 */
@SQLEntity
@SQLTable(name = "table_note", version = 1, databaseName = "note.db", databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.Note", contentPath = "note")
@JSONEntity
public class Note {

	/** Note表格Id */
	@SQLId
	@JSONField(name = "id")
	private Integer id;

	/**
	 * recordOrderId and recordDateTime declare no column default, so they may be null on stored
	 * rows. Both are included in JSON.
	 */
	@SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
	@JSONField(name = "recordOrderId", type = 2)
	private Long recordOrderId;

	@SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
	@JSONField(name = "recordDateTime", type = 2)
	private Long recordDateTime;

	/** 删除标记 */
	@SQLColumn(name = "delete", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isDelete;

	/** 笔记类型 */
	@SQLColumn(name = "type", type = SQLColumnType.INTEGER, defaultValue = "0")
	@JSONField(name = "type")
	private Integer type;

	/** 笔记的主键Id */
	@SQLColumn(name = "note_id", type = SQLColumnType.TEXT)
	@JSONField(name = "noteId")
	private String noteId;

	/** 笔记类型Id */
	@SQLColumn(name = "category_id", type = SQLColumnType.TEXT)
	@JSONField(name = "categoryId")
	private String categoryId;

	/** 笔记标题 */
	@SQLColumn(name = "title", type = SQLColumnType.TEXT)
	@JSONField(name = "title")
	private String title;

	/** 笔记描述 */
	@SQLColumn(name = "description", type = SQLColumnType.TEXT)
	@JSONField(name = "description")
	private String description;

	/** 笔记正文内容 */
	@SQLColumn(name = "content", type = SQLColumnType.TEXT)
	@JSONField(name = "content")
	private String content;

	/** 笔记日期 */
	@SQLColumn(name = "date", type = SQLColumnType.TEXT)
	@JSONField(name = "date")
	private String date;

	/** 笔记日期 */
	@SQLColumn(name = "date_time", type = SQLColumnType.LONG)
	@JSONField(name = "dateTime", type = 2)
	private Long dateTime;

	/** 笔记天气 */
	@SQLColumn(name = "weather", type = SQLColumnType.TEXT)
	@JSONField(name = "weather")
	private String weather;

	/** 笔记签名 */
	@SQLColumn(name = "signature", type = SQLColumnType.TEXT)
	@JSONField(name = "signature")
	private String signature;

	/** 笔记正文插图 */
	@SQLColumn(name = "content_image", type = SQLColumnType.TEXT)
	@JSONField(name = "contentImage")
	private String contentImage;

	/**
	 * categoryId is a free text column. Nothing here checks that it names an existing category.
	 */
	public String getCategoryId() {
		return categoryId;
	}

	public String getContent() {
		return content;
	}

	public String getContentImage() {
		return contentImage;
	}

	/**
	 * date is kept as text and dateTime as a Long, and nothing keeps the two in step. Setting one
	 * leaves the other unchanged.
	 */
	public String getDate() {
		return date;
	}

	public Long getDateTime() {
		return dateTime;
	}

	public String getDescription() {
		return description;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * The column behind isDelete is named delete, not record_delete as in NationalHoliday, so a
	 * query written for one table's flag does not fit the other.
	 */
	public Short getIsDelete() {
		return isDelete;
	}

	public String getNoteId() {
		return noteId;
	}

	public Long getRecordDateTime() {
		return recordDateTime;
	}

	public Long getRecordOrderId() {
		return recordOrderId;
	}

	public String getSignature() {
		return signature;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * type defaults to 0 in the column, but the boxed field stays null in an object built in code
	 * until it is set.
	 */
	public Integer getType() {
		return type;
	}

	public String getWeather() {
		return weather;
	}

	/**
	 * Setters store their argument unchecked, and null clears the field.
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentImage(String contentImage) {
		this.contentImage = contentImage;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDateTime(Long dateTime) {
		this.dateTime = dateTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsDelete(Short isDelete) {
		this.isDelete = isDelete;
	}

	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}

	public void setRecordDateTime(Long recordDateTime) {
		this.recordDateTime = recordDateTime;
	}

	public void setRecordOrderId(Long recordOrderId) {
		this.recordOrderId = recordOrderId;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

}
