/*
 * Holds one reply to a quote post as a plain bean mapped to table_quote_comment_hua in
 * quoteCommentHua.db, schema version 1, with its own content-provider path. Most fields pair a
 * column name and SQL type with a JSON key. Two fields are flags that exist only in the database,
 * and updateType exists only in JSON. The record keeps its own text id, the text id of the post it
 * answers, and a copy of the author's name, header, level and id. Accessors only read and write
 * fields, and all values are boxed and start null.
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
 * @description 行情话信息回复表
 */
@SQLEntity
@SQLTable(name = "table_quote_comment_hua", version = 1, databaseName = "quoteCommentHua.db", databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(contentPath = "quoteCommentHua", authorities = "com.gtr.everydayenglish.database.QuoteCommentHua")
@JSONEntity
public class QuoteCommentHua {
    /**
     * Reply time as a Long with JSON type code 2, the code used on every Long field in this class.
     */
    @SQLColumn(name = "comment_date_time", type = SQLColumnType.LONG)
    @JSONField(name = "commentDateTime", type = 2)
    private Long commentDateTime;

    @SQLColumn(name = "content", type = SQLColumnType.TEXT)
    @JSONField(name = "content")
    private String content;
    @SQLId
    @JSONField(name = "id")
    private Integer id;

    /**
     * Deletion flag stored in a column named deleted, where the product entities use delete.
     * Queries written by hand must use this name. serialize = false keeps it out of JSON.
     */
    @SQLColumn(name = "deleted", defaultValue = "0", type = SQLColumnType.SHORT)
    @JSONField(serialize = false)
    private Short isDelete;

    /**
     * Per-row support flag with a declared default of 0, kept only in the database since serialize
     * = false.
     */
    @SQLColumn(name = "is_support", defaultValue = "0", type = SQLColumnType.SHORT)
    @JSONField(serialize = false)
    private Short isSupport;

    /**
     * Long ordering value under JSON key publicOrder. Nothing in this class compares it or keeps
     * it unique.
     */
    @SQLColumn(name = "public_order", type = SQLColumnType.LONG)
    @JSONField(name = "publicOrder", type = 2)
    private Long publicOrder;

    /**
     * Text id of this reply, separate from the integer primary key above.
     */
    @SQLColumn(name = "quote_comment_hua_id", type = SQLColumnType.TEXT)
    @JSONField(name = "quoteCommentHuaId")
    private String quoteCommentHuaId;

    /**
     * Text id of the quote post this reply belongs to. This is the only field tying the reply to
     * its parent.
     */
    @SQLColumn(name = "quote_hua_id", type = SQLColumnType.TEXT)
    @JSONField(name = "quoteHuaId")
    private String quoteHuaId;

    @SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
    @JSONField(name = "recordDateTime", type = 2)
    private Long recordDateTime;
    @SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
    @JSONField(name = "recordOrderId", type = 2)
    private Long recordOrderId;
    /**
     * The count has a declared column default of 0 and is serialized, while isSupport is not. The
     * setters keep the two unlinked, so changing one leaves the other unchanged.
     */
    @SQLColumn(name = "support_count", defaultValue = "0", type = SQLColumnType.LONG)
    @JSONField(name = "supportCount", type = 2)
    private Long supportCount;
    /**
     * persistent = false means this field has no column and only travels through JSON. The
     * annotation gives the key as its plain value rather than through name.
     */
    @SQLColumn(persistent = false)
    @JSONField("updateType")
    private String updateType;

    /**
     * Author details are copied into each reply row, so they reflect the moment of storage, not
     * later profile changes.
     */
    @SQLColumn(name = "user_header", type = SQLColumnType.TEXT)
    @JSONField(name = "userHeader")
    private String userHeader;
    @SQLColumn(name = "user_id", type = SQLColumnType.TEXT)
    @JSONField(name = "userId")
    private String userId;

    /**
     * Author level as an INTEGER with JSON type code 5.
     */
    @SQLColumn(name = "user_level", type = SQLColumnType.INTEGER)
    @JSONField(name = "userLevel", type = 5)
    private Integer userLevel;

    @SQLColumn(name = "user_name", type = SQLColumnType.TEXT)
    @JSONField(name = "userName")
    private String userName;

    /**
     * Getters return each field directly, null included.
     */
    public Long getCommentDateTime() {
        return commentDateTime;
    }

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public Short getIsDelete() {
        return isDelete;
    }

    public Short getIsSupport() {
        return isSupport;
    }

    public Long getPublicOrder() {
        return publicOrder;
    }

    public String getQuoteCommentHuaId() {
        return quoteCommentHuaId;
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

    public Long getSupportCount() {
        return supportCount;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters assign without validation, and null clears the field.
     */
    public void setCommentDateTime(Long commentDateTime) {
        this.commentDateTime = commentDateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(Short isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsSupport(Short isSupport) {
        this.isSupport = isSupport;
    }

    public void setPublicOrder(Long publicOrder) {
        this.publicOrder = publicOrder;
    }

    public void setQuoteCommentHuaId(String quoteCommentHuaId) {
        this.quoteCommentHuaId = quoteCommentHuaId;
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

    public void setSupportCount(Long supportCount) {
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

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
