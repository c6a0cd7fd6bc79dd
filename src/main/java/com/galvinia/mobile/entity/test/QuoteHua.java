/*
 * Maps one quote record to a row of the SQLite table "table_quote_hua" in "quoteHua.db" and to a
 * JSON object, with the annotations on each field supplying the column name, column type, default
 * value and JSON key. The fields fall into three groups. Local counters, flags and visit times are
 * stored in the database but flagged serialize = false for JSON. updateType is marked persistent =
 * false, so it is carried only through JSON. The id and the content fields are mapped in both
 * directions. The getters and setters read and write these fields directly, so the class holds no
 * logic of its own.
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
 * The table annotation fixes the table name, schema version 1 and a constant database file name,
 * and the provider annotation exposes the table under its own authority with content path
 * "quoteHua".
 */
@SQLEntity
@SQLTable(name = "table_quote_hua", version = 1, databaseName = "quoteHua.db", databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.QuoteHua", contentPath = "quoteHua")
@JSONEntity
public class QuoteHua {

    /**
     * Local primary key. Unlike the bookkeeping fields below, it is also mapped to JSON under
     * "id", so a deserialized object can carry a row id.
     */
    @SQLId
    @JSONField(name = "id")
    private Integer id;// 本地数据库主键id
    /**
     * The three counters share one pattern: a LONG column that defaults to 0 in the database.
     * Because the field is a boxed Long, a newly constructed object holds null here until it is
     * set or loaded from a row.
     */
    @SQLColumn(defaultValue = "0", name = "visit_count", type = SQLColumnType.LONG)
    @JSONField(serialize = false)
    private Long visitCount;// 访问的次数
    @SQLColumn(defaultValue = "0", name = "click_count", type = SQLColumnType.LONG)
    @JSONField(serialize = false)
    private Long clickCount;// 点击的次数
    @SQLColumn(defaultValue = "0", name = "display_count", type = SQLColumnType.LONG)
    @JSONField(serialize = false)
    private Long displayCount;// 显示的次数
    /**
     * Both last-time columns default to -1 in the database, not the 0 used by the counters, so the
     * two defaults differ within this group.
     */
    @SQLColumn(defaultValue = "-1", name = "last_visit_date", type = SQLColumnType.LONG)
    @JSONField(serialize = false)
    private Long lastVisitDate;// 最后访问的时间
    @SQLColumn(defaultValue = "-1", name = "last_display_date", type = SQLColumnType.LONG)
    @JSONField(serialize = false)
    private Long lastDisplayDate;// 最后显示的时间
    /**
     * The four yes/no states are stored as SHORT columns defaulting to 0. They are boxed Short, so
     * code reading them must handle null as well as numeric values.
     */
    @SQLColumn(defaultValue = "0", name = "is_shared", type = SQLColumnType.SHORT)
    @JSONField(serialize = false)
    private Short isShared;// 是否已经分享过
    @SQLColumn(defaultValue = "0", name = "is_favorite", type = SQLColumnType.SHORT)
    @JSONField(serialize = false)
    private Short isFavorite;// 是否已经收藏
    @SQLColumn(defaultValue = "0", name = "is_feedback", type = SQLColumnType.SHORT)
    @JSONField(serialize = false)
    private Short isFeedback;// 是否已经文字反馈
    /**
     * The field name and the column name differ here: the field is isDelete and its accessors are
     * getIsDelete and setIsDelete, but the column is "deleted". Any raw SQL or selection must use
     * "deleted".
     */
    @SQLColumn(defaultValue = "0", name = "deleted", type = SQLColumnType.SHORT)
    @JSONField(serialize = false)
    private Short isDelete;// 是否已经删除
    /**
     * With persistent = false this value is never written to or read from the table. It exists
     * only in JSON under "updateType". It is the one field whose JSONField uses the bare value
     * form rather than name =.
     */
    @SQLColumn(persistent = false)
    @JSONField("updateType")
    private String updateType;// 更新类别
    /**
     * Unlike the counters above, neither record column declares a defaultValue. Both share JSON
     * type code 2 with publicDateTime.
     */
    @SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
    @JSONField(name = "recordOrderId", type = 2)
    private Long recordOrderId;
    @SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
    @JSONField(name = "recordDateTime", type = 2)
    private Long recordDateTime;

    /**
     * A TEXT identifier kept separately from the local Integer id. A row therefore has both a
     * database key and this string id.
     */
    @SQLColumn(name = "quote_hua_id", type = SQLColumnType.TEXT)
    @JSONField(name = "quoteHuaId")
    private String quoteHuaId;// 每日一句id
    @SQLColumn(name = "public_date_time", type = SQLColumnType.LONG)
    @JSONField(name = "publicDateTime", type = 2)
    private Long publicDateTime;// 每日一句发布时间
    @SQLColumn(name = "category_id", type = SQLColumnType.TEXT)
    @JSONField(name = "categoryId")
    private String categoryId;// 分类id
    @SQLColumn(name = "category_sub_id", type = SQLColumnType.TEXT)
    @JSONField(name = "categorySubId")
    private String categorySubId;// 子分类id
    @SQLColumn(name = "content", type = SQLColumnType.TEXT)
    @JSONField(name = "content")
    private String content;
    @SQLColumn(name = "content_translate", type = SQLColumnType.TEXT)
    @JSONField(name = "contentTranslate")
    private String contentTranslate;// 中文
    @SQLColumn(name = "content_url", type = SQLColumnType.TEXT)
    @JSONField(name = "contentUrl")
    private String contentUrl;
    @SQLColumn(name = "content_keyword", type = SQLColumnType.TEXT)
    @JSONField(name = "contentKeyword")
    private String contentKeyword;// 名人名言关键字
    @SQLColumn(name = "content_note", type = SQLColumnType.TEXT)
    @JSONField(name = "contentNote")
    private String contentNote;// 相对译文
    @SQLColumn(name = "content_from", type = SQLColumnType.TEXT)
    @JSONField(name = "contentFrom")
    private String contentFrom;// 来源
    @SQLColumn(name = "content_author", type = SQLColumnType.TEXT)
    @JSONField(name = "contentAuthor")
    private String contentAuthor;// 使用者姓名
    @SQLColumn(name = "content_author_cover", type = SQLColumnType.TEXT)
    @JSONField(name = "contentAuthorCover")
    private String contentAuthorCover;// 使用者头像
    @SQLColumn(name = "content_author_description", type = SQLColumnType.TEXT)
    @JSONField(name = "contentAuthorDescription")
    private String contentAuthorDescription;// 使用者简介
    @SQLColumn(name = "content_author_translate", type = SQLColumnType.TEXT)
    @JSONField(name = "contentAuthorTranslate")
    private String contentAuthorTranslate;// 使用者姓名翻译
    @SQLColumn(name = "content_correlation_url", type = SQLColumnType.TEXT)
    @JSONField(name = "contentCorrelationUrl")
    private String contentCorrelationUrl;// 相关链接
    @SQLColumn(name = "title", type = SQLColumnType.TEXT)
    @JSONField(name = "title")
    private String title;
    @SQLColumn(name = "title_translate", type = SQLColumnType.TEXT)
    @JSONField(name = "titleTranslate")
    private String titleTranslate;
    @SQLColumn(name = "cover", type = SQLColumnType.TEXT)
    @JSONField(name = "cover")
    private String cover;// 封面
    /**
     * Maps to a column literally named "key", and shortKey below follows the same TEXT pattern.
     */
    @SQLColumn(name = "key", type = SQLColumnType.TEXT)
    @JSONField(name = "key")
    private String key;// 标识
    @SQLColumn(name = "short_key", type = SQLColumnType.TEXT)
    @JSONField(name = "shortKey")
    private String shortKey;// 短标识
    /**
     * The only INTEGER column. It defaults to 0 in the database and is the only field using JSON
     * type code 5.
     */
    @SQLColumn(defaultValue = "0", name = "type", type = SQLColumnType.INTEGER)
    @JSONField(name = "type", type = 5)
    private Integer type;// 类型

    /**
     * All getters return the stored field as is, so every one of them returns null for a value
     * that was never set or loaded.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public String getCategorySubId() {
        return categorySubId;
    }

    public Long getClickCount() {
        return clickCount;
    }

    public String getContent() {
        return content;
    }

    public String getContentAuthor() {
        return contentAuthor;
    }

    public String getContentAuthorCover() {
        return contentAuthorCover;
    }

    public String getContentAuthorDescription() {
        return contentAuthorDescription;
    }

    public String getContentAuthorTranslate() {
        return contentAuthorTranslate;
    }

    public String getContentCorrelationUrl() {
        return contentCorrelationUrl;
    }

    public String getContentFrom() {
        return contentFrom;
    }

    public String getContentKeyword() {
        return contentKeyword;
    }

    public String getContentNote() {
        return contentNote;
    }

    public String getContentTranslate() {
        return contentTranslate;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCover() {
        return cover;
    }

    public Long getDisplayCount() {
        return displayCount;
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

    public String getKey() {
        return key;
    }

    public Long getLastDisplayDate() {
        return lastDisplayDate;
    }

    public Long getLastVisitDate() {
        return lastVisitDate;
    }

    public Long getPublicDateTime() {
        return publicDateTime;
    }

    public String getQuoteHuaId() {
        return quoteHuaId;
    }

    public Long getRecordDateTime() {
        return recordDateTime;
    }

    public Long getRecordOrderId() {
        return recordOrderId;
    }

    public String getShortKey() {
        return shortKey;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleTranslate() {
        return titleTranslate;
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
     * All setters assign without validation or conversion, so null and any numeric value are
     * accepted and stored unchanged.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySubId(String categorySubId) {
        this.categorySubId = categorySubId;
    }

    public void setClickCount(Long clickCount) {
        this.clickCount = clickCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentAuthor(String contentAuthor) {
        this.contentAuthor = contentAuthor;
    }

    public void setContentAuthorCover(String contentAuthorCover) {
        this.contentAuthorCover = contentAuthorCover;
    }

    public void setContentAuthorDescription(String contentAuthorDescription) {
        this.contentAuthorDescription = contentAuthorDescription;
    }

    public void setContentAuthorTranslate(String contentAuthorTranslate) {
        this.contentAuthorTranslate = contentAuthorTranslate;
    }

    public void setContentCorrelationUrl(String contentCorrelationUrl) {
        this.contentCorrelationUrl = contentCorrelationUrl;
    }

    public void setContentFrom(String contentFrom) {
        this.contentFrom = contentFrom;
    }

    public void setContentKeyword(String contentKeyword) {
        this.contentKeyword = contentKeyword;
    }

    public void setContentNote(String contentNote) {
        this.contentNote = contentNote;
    }

    public void setContentTranslate(String contentTranslate) {
        this.contentTranslate = contentTranslate;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastDisplayDate(Long lastDisplayDate) {
        this.lastDisplayDate = lastDisplayDate;
    }

    public void setLastVisitDate(Long lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    public void setPublicDateTime(Long publicDateTime) {
        this.publicDateTime = publicDateTime;
    }

    public void setQuoteHuaId(String quoteHuaId) {
        this.quoteHuaId = quoteHuaId;
    }

    public void setRecordDateTime(Long recordDateTime) {
        this.recordDateTime = recordDateTime;
    }

    public void setRecordOrderId(Long recordOrderId) {
        this.recordOrderId = recordOrderId;
    }

    public void setShortKey(String shortKey) {
        this.shortKey = shortKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTranslate(String titleTranslate) {
        this.titleTranslate = titleTranslate;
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
