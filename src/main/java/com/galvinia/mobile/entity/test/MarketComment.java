/*
 * Describes one comment on a market, annotated both as a row of table_market_comment in
 * marketComment.db and as a JSON object, with each field's column name and JSON key set in its
 * annotations. A comment points at its market through marketId, the market's server id, and
 * carries its own server id in marketCommentId next to the local @SQLId id. The delete and support
 * flags are kept out of JSON, supportCount has column default 0, and updateType is marked
 * persistent = false so it has no column. Each field has a plain getter and setter with no checks.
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
 * 市场评论
 */
@SQLEntity
@SQLTable(name = "table_market_comment", version = 1, databaseName = "marketComment.db", databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.MarketComment", contentPath = "marketComment")
@JSONEntity
public class MarketComment {

    /**
     * 评论时间
     */
    @SQLColumn(name = "comment_date_time", type = SQLColumnType.LONG)
    @JSONField(name = "commentDateTime", type = 2)
    private Long commentDateTime;

    /**
     * 评论数据
     */
    @SQLColumn(name = "content", type = SQLColumnType.TEXT)
    @JSONField(name = "content")
    private String content;

    /**
     * 评论的图片
     */
    @SQLColumn(name = "content_plates", type = SQLColumnType.TEXT)
    @JSONField(name = "contentPlates")
    private String contentPlates;

    /**
     * 本地ID
     */
    @SQLId
    @JSONField(name = "id")
    private Integer id;

    /**
     * 状态标记
     */
    @SQLColumn(name = "delete", type = SQLColumnType.SHORT, defaultValue = "0")
    @JSONField(serialize = false)
    private Short isDelete;

    /**
     * 支持标记
     */
    @SQLColumn(name = "is_support", type = SQLColumnType.SHORT, defaultValue = "0")
    @JSONField(serialize = false)
    private Short isSupport;

    /**
     * 服务器上的评论id
     */
    @SQLColumn(name = "market_comment_id", type = SQLColumnType.TEXT)
    @JSONField(name = "marketCommentId")
    private String marketCommentId;

    /**
     * 服务器上的市场id
     */
    @SQLColumn(name = "market_id", type = SQLColumnType.TEXT)
    @JSONField(name = "marketId")
    private String marketId;

    /**
     * 评论记录时间
     */
    @SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
    @JSONField(name = "recordDateTime", type = 2)
    private Long recordDateTime;

    /**
     * 本地排序ID
     */
    @SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
    @JSONField(name = "recordOrderId", type = 2)
    private Long recordOrderId;

    /**
     * 评论的支持数量
     */
    @SQLColumn(name = "support_count", type = SQLColumnType.LONG, defaultValue = "0")
    @JSONField(name = "supportCount", type = 2)
    private Long supportCount;

    /**
     * 临时保存在内存中
     */
    @SQLColumn(persistent = false)
    @JSONField("updateType")
    private String updateType;

    /**
     * 评论者头像
     */
    @SQLColumn(name = "user_header", type = SQLColumnType.TEXT)
    @JSONField(name = "userHeader")
    private String userHeader;

    /**
     * 评论者的id
     */
    @SQLColumn(name = "user_id", type = SQLColumnType.TEXT)
    @JSONField(name = "userId")
    private String userId;

    /**
     * 评论者名称
     */
    @SQLColumn(name = "user_name", type = SQLColumnType.TEXT)
    @JSONField(name = "userName")
    private String userName;

    public Long getCommentDateTime() {
        return this.commentDateTime;
    }

    public String getContent() {
        return this.content;
    }

    public String getContentPlates() {
        return this.contentPlates;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * Returns null on a new object; the column default 0 applies only to stored rows. Not part of
     * the JSON form, because serialize = false.
     */
    public Short getIsDelete() {
        return this.isDelete;
    }

    /**
     * Support flag with column default 0; also kept out of JSON by serialize = false, so a value
     * set here is not sent in the JSON form.
     */
    public Short getIsSupport() {
        return this.isSupport;
    }

    /**
     * Server id of the comment itself, separate from the local id returned by getId.
     */
    public String getMarketCommentId() {
        return this.marketCommentId;
    }

    /**
     * Server id of the market this comment belongs to; compare it with Market.getMarketId() to
     * find the matching market.
     */
    public String getMarketId() {
        return this.marketId;
    }

    public Long getRecordDateTime() {
        return this.recordDateTime;
    }

    public Long getRecordOrderId() {
        return this.recordOrderId;
    }

    /**
     * Number of supports; column default 0 for stored rows, but null on a new object until set.
     */
    public Long getSupportCount() {
        return this.supportCount;
    }

    /**
     * The field is marked persistent = false, so it has no column to be stored in or read back
     * from.
     */
    public String getUpdateType() {
        return this.updateType;
    }

    public String getUserHeader() {
        return this.userHeader;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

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

    /**
     * Accepts any Short without checks; the delete column default is 0.
     */
    public void setIsDelete(Short isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsSupport(Short isSupport) {
        this.isSupport = isSupport;
    }

    public void setMarketCommentId(String marketCommentId) {
        this.marketCommentId = marketCommentId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setRecordDateTime(Long recordDateTime) {
        this.recordDateTime = recordDateTime;
    }

    public void setRecordOrderId(Long recordOrderId) {
        this.recordOrderId = recordOrderId;
    }

    /**
     * The count is accepted without checks, so negative or null values are kept as given.
     */
    public void setSupportCount(Long supportCount) {
        this.supportCount = supportCount;
    }

    /**
     * Sets the in-memory-only value; it is written to JSON under updateType but never to a column.
     */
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
