/*
 * Plain data holder for one holiday record. Its annotations tie each field to a column of
 * table_national_holiday in nationalHoliday.db and, for most fields, to a JSON key. The class
 * holds no logic: every getter returns its field as is and every setter overwrites it, with no
 * checks, so any boxed value may be null. The fields fall into two groups. Usage counters, flags
 * and last dates are columns flagged serialize = false, so they stay out of JSON output. The
 * holiday content fields appear in both the table and JSON. updateType is the reverse case: it is
 * in JSON but not stored.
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
 * Table name, database file and provider authority are all fixed strings here, so renaming one
 * makes the mapping look for a different table, file or authority than existing data uses.
 */
@SQLEntity
@SQLTable(name = "table_national_holiday", version = 1, databaseName = "nationalHoliday.db", databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.NationalHoliday", contentPath = "nationalHoliday")
@JSONEntity
public class NationalHoliday {

	@SQLId
	@JSONField(name = "id")
	private Integer id;

	/**
	 * Counter columns start at 0 through their column default and are flagged serialize = false,
	 * so they live only in the stored row and never reach JSON output.
	 */
	@SQLColumn(name = "display_count", type = SQLColumnType.LONG, defaultValue = "0")
	@JSONField(serialize = false)
	private Long displayCount;

	@SQLColumn(name = "visit_count", type = SQLColumnType.LONG, defaultValue = "0")
	@JSONField(serialize = false)
	private Long visitCount;

	@SQLColumn(name = "click_count", type = SQLColumnType.LONG, defaultValue = "0")
	@JSONField(serialize = false)
	private Long clickCount;

	/**
	 * Short flag columns default to 0. Nothing in this class sets any other value, so the meaning
	 * of a nonzero value is left to callers.
	 */
	@SQLColumn(name = "is_shared", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isShared;

	@SQLColumn(name = "is_feedback", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isFeedback;

	@SQLColumn(name = "is_favorite", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isFavorite;

	/**
	 * Field isDelete maps to the column record_delete, so raw queries must use the column name,
	 * not the field name.
	 */
	@SQLColumn(name = "record_delete", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isDelete;

	/**
	 * Last dates default to -1, unlike the counters' 0. Code testing stored rows for an unset date
	 * should therefore compare against -1, not against 0 or null.
	 */
	@SQLColumn(name = "last_display_date", type = SQLColumnType.LONG, defaultValue = "-1")
	@JSONField(serialize = false)
	private Long lastDisplayDate;

	@SQLColumn(name = "last_visit_date", type = SQLColumnType.LONG, defaultValue = "-1")
	@JSONField(serialize = false)
	private Long lastVisitDate;

	/**
	 * Order id and record time declare no column default, so they can be null on a stored row.
	 * Both are also sent in JSON.
	 */
	@SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
	@JSONField(name = "recordOrderId", type = 2)
	private Long recordOrderId;

	@SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
	@JSONField(name = "recordDateTime", type = 2)
	private Long recordDateTime;

	/**
	 * persistent = false keeps updateType out of the table. It only travels through JSON, so a
	 * value set here is gone after the object is saved and read back.
	 */
	@SQLColumn(persistent = false)
	@JSONField(value = "updateType")
	private String updateType;

	@SQLColumn(name = "holiday_id", type = SQLColumnType.TEXT)
	@JSONField(name = "holidayId")
	private String holidayId;

	/**
	 * type defaults to 0 in the column. Integer is boxed, so an object built in code still holds
	 * null until it is set.
	 */
	@SQLColumn(name = "type", type = SQLColumnType.INTEGER, defaultValue = "0")
	@JSONField(name = "type", type = 5)
	private Integer type;

	@SQLColumn(name = "name", type = SQLColumnType.TEXT)
	@JSONField(name = "name")
	private String name;

	@SQLColumn(name = "cover", type = SQLColumnType.TEXT)
	@JSONField(name = "cover")
	private String cover;

	/**
	 * holidayStart, holidayEnd and holiday are independent Long columns. Nothing here checks that
	 * start comes before end.
	 */
	@SQLColumn(name = "holiday_start", type = SQLColumnType.LONG)
	@JSONField(name = "holidayStart", type = 2)
	private Long holidayStart;

	@SQLColumn(name = "holiday_end", type = SQLColumnType.LONG)
	@JSONField(name = "holidayEnd", type = 2)
	private Long holidayEnd;

	@SQLColumn(name = "holiday", type = SQLColumnType.LONG)
	@JSONField(name = "holiday", type = 2)
	private Long holiday;

	@SQLColumn(name = "content_note", type = SQLColumnType.TEXT)
	@JSONField(name = "contentNote")
	private String contentNote;

	@SQLColumn(name = "content", type = SQLColumnType.TEXT)
	@JSONField(name = "content")
	private String content;

	@SQLColumn(name = "content_correlation_url", type = SQLColumnType.TEXT)
	@JSONField(name = "contentCorrelationUrl")
	private String contentCorrelationUrl;

	/**
	 * Getters hand back the boxed field directly. A field never set returns null, and unboxing
	 * that into a long throws NullPointerException.
	 */
	public Long getClickCount() {
		return clickCount;
	}

	public String getContent() {
		return content;
	}

	public String getContentCorrelationUrl() {
		return contentCorrelationUrl;
	}

	public String getContentNote() {
		return contentNote;
	}

	public String getCover() {
		return cover;
	}

	public Long getDisplayCount() {
		return displayCount;
	}

	public Long getHoliday() {
		return holiday;
	}

	public Long getHolidayEnd() {
		return holidayEnd;
	}

	public String getHolidayId() {
		return holidayId;
	}

	public Long getHolidayStart() {
		return holidayStart;
	}

	public Integer getId() {
		return id;
	}

	public Short getIsDelete() {
		return isDelete;
	}

	public Short getIsFavorite() {
		return isFavorite;
	}

	public Short getIsFeedback() {
		return isFeedback;
	}

	public Short getIsShared() {
		return isShared;
	}

	public Long getLastDisplayDate() {
		return lastDisplayDate;
	}

	public Long getLastVisitDate() {
		return lastVisitDate;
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

	public Integer getType() {
		return type;
	}

	public String getUpdateType() {
		return updateType;
	}

	public Long getVisitCount() {
		return visitCount;
	}

	/**
	 * Setters store the argument without checks, and passing null clears the field in this object.
	 */
	public void setClickCount(Long clickCount) {
		this.clickCount = clickCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentCorrelationUrl(String contentCorrelationUrl) {
		this.contentCorrelationUrl = contentCorrelationUrl;
	}

	public void setContentNote(String contentNote) {
		this.contentNote = contentNote;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDisplayCount(Long displayCount) {
		this.displayCount = displayCount;
	}

	public void setHoliday(Long holiday) {
		this.holiday = holiday;
	}

	public void setHolidayEnd(Long holidayEnd) {
		this.holidayEnd = holidayEnd;
	}

	public void setHolidayId(String holidayId) {
		this.holidayId = holidayId;
	}

	public void setHolidayStart(Long holidayStart) {
		this.holidayStart = holidayStart;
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

	public void setLastVisitDate(Long lastVisitDate) {
		this.lastVisitDate = lastVisitDate;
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

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public void setVisitCount(Long visitCount) {
		this.visitCount = visitCount;
	}

}
