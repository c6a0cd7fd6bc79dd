/*
 * Describes one storage unit belonging to a market, annotated as a row of table_market_storage in
 * marketStorage.db and as a JSON object, with each field's column name and JSON key set in its
 * annotations. It links to its market through marketId and keeps its server id in marketStorageId
 * beside the local @SQLId id. crateDate and updateDate hold creation and update times as Longs.
 * Only the delete flag is kept out of JSON, and each field has a plain getter and setter with no
 * checks.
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
 * 仓库
 */
@SQLEntity
@SQLTable(name = "table_market_storage", version = 1, databaseName = "marketStorage.db", databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.MarketStorage", contentPath = "marketStorage")
@JSONEntity
public class MarketStorage {

    /**
     * 档口仓库地址
     */
    @SQLColumn(name = "address", type = SQLColumnType.TEXT)
    @JSONField(name = "address")
    private String address;

    /**
     * 档口仓库创建时间
     */
    @SQLColumn(name = "crate_date", type = SQLColumnType.LONG)
    @JSONField(name = "crateDate")
    private Long crateDate;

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
     * 档口所属市场ID
     */
    @SQLColumn(name = "market_id", type = SQLColumnType.TEXT)
    @JSONField(name = "marketId")
    private String marketId;

    /**
     * 市场档口仓库在服务器上的ID
     */
    @SQLColumn(name = "market_storage_id", type = SQLColumnType.TEXT)
    @JSONField(name = "marketStorageId")
    private String marketStorageId;

    /**
     * 档口仓库名称
     */
    @SQLColumn(name = "name", type = SQLColumnType.TEXT)
    @JSONField(name = "name")
    private String name;

    /**
     * 档口仓库备注
     */
    @SQLColumn(name = "note", type = SQLColumnType.TEXT)
    @JSONField(name = "note")
    private String note;

    /**
     * 记录时间( 毫秒)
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
     * 市场仓库里边的记录状态
     */
    @SQLColumn(name = "type", type = SQLColumnType.INTEGER, defaultValue = "0")
    @JSONField(name = "type", type = 5)
    private Integer type;

    /**
     * 档口仓库更新时间
     */
    @SQLColumn(name = "update_date", type = SQLColumnType.LONG)
    @JSONField(name = "updateDate")
    private Long updateDate;

    public String getAddress() {
        return this.address;
    }

    /**
     * Creation time read from the crate_date column, JSON key crateDate; its JSONField gives no
     * type, unlike recordDateTime.
     */
    public Long getCrateDate() {
        return this.crateDate;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * Returns null on a new object; the column default 0 applies only to stored rows, and
     * serialize = false keeps it out of JSON.
     */
    public Short getIsDelete() {
        return this.isDelete;
    }

    /**
     * Server id of the owning market; compare it with Market.getMarketId() to find the market.
     */
    public String getMarketId() {
        return this.marketId;
    }

    /**
     * Server id of this storage unit, separate from the local id from getId.
     */
    public String getMarketStorageId() {
        return this.marketStorageId;
    }

    public String getName() {
        return this.name;
    }

    public String getNote() {
        return this.note;
    }

    public Long getRecordDateTime() {
        return this.recordDateTime;
    }

    public Long getRecordOrderId() {
        return this.recordOrderId;
    }

    /**
     * Record type with column default 0; on a newly built object this is null until set.
     */
    public Integer getType() {
        return this.type;
    }

    /**
     * Update time read from update_date; like crateDate, its JSONField gives no type.
     */
    public Long getUpdateDate() {
        return this.updateDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCrateDate(Long crateDate) {
        this.crateDate = crateDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDelete(Short isDelete) {
        this.isDelete = isDelete;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setMarketStorageId(String marketStorageId) {
        this.marketStorageId = marketStorageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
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

    /**
     * Nothing here keeps updateDate at or after crateDate; each is set on its own.
     */
    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

}
