/*
 * Holds one daily quote record as a plain mutable bean whose fields each carry a JSON key and,
 * through @SQLColumn or @SQLId, a place in table_quote of dictumStory.db, with a content provider
 * path declared on the class. Content, translation, author, title, category, key and ordering
 * fields have JSON keys. The click, display and visit counters, the delete, favorite, feedback and
 * shared flags, and the last display and visit dates are marked serialize = false. updateType is
 * the only field marked persistent = false. Every field is a boxed type with no initializer, so
 * each getter returns null until its setter assigns a value.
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

/***
 * 每日一句
 *
 */

@JSONEntity
@SQLEntity
@SQLTable(name = "table_quote", version = 1, databaseName = "dictumStory.db",
        databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.DictumStory", contentPath = "dictumStory")
public class DictumStory {
    // 分类ID
    @JSONField(name = "categoryId")
    @SQLColumn(name = "category_id", type = SQLColumnType.TEXT)
    private String categoryId;
    // 二级分类
    @JSONField(name = "categorySubId")
    @SQLColumn(name = "category_sub_id", type = SQLColumnType.TEXT)
    private String categorySubId;
    // 点击次数
    @JSONField(serialize = false)
    @SQLColumn(name = "click_count", type = SQLColumnType.LONG, defaultValue = "0")
    private Long clickCount;
    // 每日一句内容
    @JSONField(name = "content")
    @SQLColumn(name = "content", type = SQLColumnType.TEXT)
    private String content;
    //    每日一句的作者
    @JSONField(name = "contentAuthor")
    @SQLColumn(name = "content_author", type = SQLColumnType.TEXT)
    private String contentAuthor;
    //  每日一句的作者介绍
    @JSONField(name = "contentAuthorDescription")
    @SQLColumn(name = "content_author_description", type = SQLColumnType.TEXT)
    private String contentAuthorDescription;
    //    每日一句作者的翻译
    @JSONField(name = "contentAuthorTranslate")
    @SQLColumn(name = "content_author_translate", type = SQLColumnType.TEXT)
    private String contentAuthorTranslate;
    //    相关网址
    @JSONField(name = "contentCorrelationUrl")
    @SQLColumn(name = "content_correlation_url", type = SQLColumnType.TEXT)
    private String contentCorrelationUrl;
    //    文章出处
    @JSONField(name = "contentFrom")
    @SQLColumn(name = "content_from", type = SQLColumnType.TEXT)
    private String contentFrom;
    //   相关关键字
    @JSONField(name = "contentKeyword")
    @SQLColumn(name = "content_keyword", type = SQLColumnType.TEXT)
    private String contentKeyword;
    //    每日一句笔记
    @JSONField(name = "contentNote")
    @SQLColumn(name = "content_note", type = SQLColumnType.TEXT)
    private String contentNote;
    //    相关板块
    @JSONField(name = "contentPlates")
    @SQLColumn(name = "content_plates", type = SQLColumnType.TEXT)
    private String contentPlates;
    //   每日一句的翻译
    @JSONField(name = "contentTranslate")
    @SQLColumn(name = "content_translate", type = SQLColumnType.TEXT)
    private String contentTranslate;
    //    文章来源网址Url
    @JSONField(name = "contentUrl")
    @SQLColumn(name = "content_url", type = SQLColumnType.TEXT)
    private String contentUrl;
    //        每日一句的封面
    @JSONField(name = "cover")
    @SQLColumn(name = "cover", type = SQLColumnType.TEXT)
    private String cover;
    //     每日一句的创建时间
    @JSONField(name = "createDateTime", type = 2)
    @SQLColumn(name = "create_date_time", type = SQLColumnType.LONG)
    private Long createDateTime;
    //    显示次数
    @JSONField(serialize = false)
    @SQLColumn(name = "display_count", type = SQLColumnType.LONG, defaultValue = "0")
    private Long displayCount;
    //    每日一句编号
    @JSONField(name = "id")
    @SQLId
    private Integer id;
    //     是否删除
    @JSONField(serialize = false)
    @SQLColumn(name = "delete", type = SQLColumnType.SHORT, defaultValue = "0")
    private Short isDelete;
    //    是否收藏
    @JSONField(serialize = false)
    @SQLColumn(name = "is_favorite", type = SQLColumnType.SHORT, defaultValue = "0")
    private Short isFavorite;
    //     是否反馈
    @JSONField(serialize = false)
    @SQLColumn(name = "is_feedback", type = SQLColumnType.SHORT, defaultValue = "0")
    private Short isFeedback;
    //     是否分享
    @JSONField(serialize = false)
    @SQLColumn(name = "is_shared", type = SQLColumnType.SHORT, defaultValue = "0")
    private Short isShared;
    //    每日一句的关键字
    @JSONField(name = "key")
    @SQLColumn(name = "key", type = SQLColumnType.TEXT)
    private String key;
    //    上次显示时间（每日一句）
    @JSONField(serialize = false)
    @SQLColumn(name = "last_display_date", type = SQLColumnType.LONG, defaultValue = "-1")
    private Long lastDisplayDate;
    //    上次访问时间（每日一句）
    @JSONField(serialize = false)
    @SQLColumn(name = "last_visit_date", type = SQLColumnType.LONG, defaultValue = "-1")
    private Long lastVisitDate;
    //    记录时间
    @JSONField(name = "recordDateTime", type = 2)
    @SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
    private Long recordDateTime;
    //    记录排序Id
    @JSONField(name = "recordOrderId", type = 2)
    @SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
    private Long recordOrderId;
    //    每日一句的简写
    @JSONField(name = "shortKey")
    @SQLColumn(name = "short_key", type = SQLColumnType.TEXT)
    private String shortKey;
    //     每日一句的排序号
    @JSONField(name = "showOrderNumber", type = 4)
    @SQLColumn(name = "show_order_number", type = SQLColumnType.DOUBLE, defaultValue = "-1")
    private Double showOrderNumber;
    //     相关故事
    @JSONField(name = "storyId")
    @SQLColumn(name = "story_id", type = SQLColumnType.TEXT)
    private String storyId;
    //    标题
    @JSONField(name = "title")
    @SQLColumn(name = "title", type = SQLColumnType.TEXT)
    private String title;
    //    标题的翻译
    @JSONField(name = "titleTranslate")
    @SQLColumn(name = "title_translate", type = SQLColumnType.TEXT)
    private String titleTranslate;
    // 类型
    @JSONField(name = "type", type = 5)
    @SQLColumn(name = "type", type = SQLColumnType.INTEGER, defaultValue = "0")
    private Integer type;

    @JSONField("updateType")
    @SQLColumn(persistent = false)
    private String updateType;

    /**
     * Counter declared with column default "0" and serialize = false, like clickCount and
     * displayCount; the annotations appear in the reverse order here, which does not change their
     * meaning in Java.
     */
    @SQLColumn(name = "visit_count", type = SQLColumnType.LONG, defaultValue = "0")
    @JSONField(serialize = false)
    private Long visitCount;

    public DictumStory(){

    }

    /**
     * Category and sub-category IDs are held as String for TEXT columns, so compare them with
     * equals; the value is null until assigned.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public String getCategorySubId() {
        return categorySubId;
    }

    /**
     * Returns the boxed Long; on a fresh instance this is null, not the column default 0, so
     * unboxing it straight into a long throws NullPointerException.
     */
    public Long getClickCount() {
        return clickCount;
    }

    public String getContent() {
        return content;
    }

    public String getContentAuthor() {
        return contentAuthor;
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

    public String getContentPlates() {
        return contentPlates;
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

    /**
     * The unit of this Long is not fixed by this class; createDateTime, recordDateTime and
     * recordOrderId all carry the same JSON type = 2.
     */
    public Long getCreateDateTime() {
        return createDateTime;
    }

    public Long getDisplayCount() {
        return displayCount;
    }

    public Integer getId() {
        return id;
    }

    /**
     * The flags are Short, not Boolean; the column default is 0, and nothing in this class limits
     * the value to 0 or 1.
     */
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

    /**
     * The column default is -1, unlike the counters' 0, but a fresh object still returns null
     * here.
     */
    public Long getLastDisplayDate() {
        return lastDisplayDate;
    }

    public Long getLastVisitDate() {
        return lastVisitDate;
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

    /**
     * The only DOUBLE column in the table, with default -1, so it can hold fractional order
     * numbers such as 1.5.
     */
    public Double getShowOrderNumber() {
        return showOrderNumber;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleTranslate() {
        return titleTranslate;
    }

    /**
     * An Integer in an INTEGER column with default 0 and JSON type = 5; this class gives no
     * meaning to the codes.
     */
    public Integer getType() {
        return type;
    }

    public String getUpdateType() {
        return updateType;
    }

    /**
     * Null on a fresh object even though the column default is 0.
     */
    public Long getVisitCount() {
        return visitCount;
    }

    /**
     * Each setter assigns directly, with no validation; null is accepted and clears the field.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategorySubId(String categorySubId) {
        this.categorySubId = categorySubId;
    }

    /**
     * Replaces the count outright: an increment must read getClickCount, handle null, and pass the
     * new total, so 4 becomes 5.
     */
    public void setClickCount(Long clickCount) {
        this.clickCount = clickCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentAuthor(String contentAuthor) {
        this.contentAuthor = contentAuthor;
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

    public void setContentPlates(String contentPlates) {
        this.contentPlates = contentPlates;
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

    public void setCreateDateTime(Long createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setDisplayCount(Long displayCount) {
        this.displayCount = displayCount;
    }

    /**
     * Accepts null, which leaves the object with no id.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Stores any Short as given, including negative values, and changes no other field.
     */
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

    /**
     * Passing -1 matches the column default; passing null leaves the field unset.
     */
    public void setLastDisplayDate(Long lastDisplayDate) {
        this.lastDisplayDate = lastDisplayDate;
    }

    public void setLastVisitDate(Long lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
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

    /**
     * Any Double is stored as given, including NaN or negative values other than -1.
     */
    public void setShowOrderNumber(Double showOrderNumber) {
        this.showOrderNumber = showOrderNumber;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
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
