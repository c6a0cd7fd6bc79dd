/*
 * Plain data holder for one note category, whose annotations map it to table_note_category in
 * noteCategory.db and to JSON keys. Accessors only read and write fields. Only the delete flag is
 * kept out of JSON.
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
 * Table, database file and provider authority are fixed strings here, so renaming one detaches the
 * mapping from data stored under the old name.
 */
@SQLEntity
@SQLTable(name = "table_note_category", version = 1, databaseName = "noteCategory.db", databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.NoteCategory", contentPath = "noteCategory")
@JSONEntity
public class NoteCategory {

	/** 笔记类型表格Id */
	@SQLId
	@JSONField(name = "id")
	private Integer id;

	/**
	 * Order id and record time have no column default and may be null on stored rows.
	 */
	@SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
	@JSONField(name = "recordOrderId", type = 2)
	private Long recordOrderId;

	/**
	 * recordDateTime is a Long column with no default. It is included in JSON like recordOrderId.
	 */
	@SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
	@JSONField(name = "recordDateTime", type = 2)
	private Long recordDateTime;

	/** 删除标记 */
	@SQLColumn(name = "delete", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isDelete;

	/** 笔记类型关联Id */
	@SQLColumn(name = "category_id", type = SQLColumnType.TEXT)
	@JSONField(name = "categoryId")
	private String categoryId;

	/** 笔记类型名称 */
	@SQLColumn(name = "name", type = SQLColumnType.TEXT)
	@JSONField(name = "name")
	private String name;

	/** 笔记类型描述 */
	@SQLColumn(name = "description", type = SQLColumnType.TEXT)
	@JSONField(name = "description")
	private String description;

	/** 笔记类型颜色 */
	@SQLColumn(name = "color", type = SQLColumnType.INTEGER)
	@JSONField(name = "color", type = 5)
	private int color;

	/** 笔记类型图标 */
	@SQLColumn(name = "icon", type = SQLColumnType.TEXT)
	@JSONField(name = "icon")
	private String icon;

	/**
	 * categoryId is text and separate from the integer row id. Nothing here checks it for
	 * uniqueness or presence.
	 */
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * color is a primitive int, unlike the boxed fields. It reads 0 when never set and cannot hold
	 * null, and its column declares no default.
	 */
	public int getColor() {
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

	/**
	 * Returns the boxed flag, which is null until set or read back from a row.
	 */
	public Short getIsDelete() {
		return isDelete;
	}

	public String getName() {
		return name;
	}

	public Long getRecordDateTime() {
		return recordDateTime;
	}

	public Long getRecordOrderId() {
		return recordOrderId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Takes a primitive, so a caller holding a null Integer throws NullPointerException when
	 * unboxing before this method runs.
	 */
	public void setColor(int color) {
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

	public void setIsDelete(Short isDelete) {
		this.isDelete = isDelete;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRecordDateTime(Long recordDateTime) {
		this.recordDateTime = recordDateTime;
	}

	public void setRecordOrderId(Long recordOrderId) {
		this.recordOrderId = recordOrderId;
	}

}
