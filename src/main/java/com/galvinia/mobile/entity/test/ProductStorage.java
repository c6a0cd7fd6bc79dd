/*
 * Holds one stock record for a product as a plain bean mapped to table_product_storage in
 * productStorage.db, schema version 1, with its own content-provider path. Each field pairs a
 * column name and SQL type with a JSON key. The record copies product details (id, name, mode and
 * URL) next to storage details (number, position and QR code) and counts (inventory and sales
 * total), so these values live in this table rather than being looked up. Accessors only read and
 * write fields without validation, and every field is boxed, so unset values are null.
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
 * @description 商品库存
 */
@SQLEntity
@SQLTable(name = "table_product_storage", databaseName = "productStorage.db", databaseType = SQLTable.DatabaseNameType.CONSTANT, version = 1)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.ProductStorage", contentPath = "productStorage")
@JSONEntity
public class ProductStorage {
    /**
     * Long column crate_date under JSON key crateDate. Unlike recordDateTime and recordOrderId,
     * its JSON annotation carries no type code.
     */
    @SQLColumn(name = "crate_date", type = SQLColumnType.LONG)
    @JSONField(name = "crateDate")
    private Long crateDate;
    /**
     * Flag in column delete with a declared default of 0. serialize = false keeps it out of JSON
     * output.
     */
    @SQLColumn(name = "delete", defaultValue = "0", type = SQLColumnType.SHORT)
    @JSONField(serialize = false)
    private Short isDelete;
    /**
     * Primary key with no explicit column name. It stays null on a new, unsaved object.
     */
    @SQLId
    @JSONField(name = "id")
    private Integer id;
    /**
     * Stock count stored as INTEGER with JSON type code 5. No lower bound is enforced, so a
     * negative value passes through the setter unchanged.
     */
    @SQLColumn(name = "inventory", type = SQLColumnType.INTEGER)
    @JSONField(name = "inventory", type = 5)
    private Integer inventory;
    @SQLColumn(name = "market_storage_id", type = SQLColumnType.TEXT)
    @JSONField(name = "marketStorageId")
    private String marketStorageId;
    @SQLColumn(name = "note", type = SQLColumnType.TEXT)
    @JSONField(name = "note")
    private String note;
    /**
     * Both prices are kept as TEXT strings rather than numbers. Arithmetic on them needs parsing
     * first, and an unparsable value is still stored as is.
     */
    @SQLColumn(name = "price_purchase", type = SQLColumnType.TEXT)
    @JSONField(name = "pricePurchase")
    private String pricePurchase;
    @SQLColumn(name = "price_retails", type = SQLColumnType.TEXT)
    @JSONField(name = "priceRetails")
    private String priceRetails;

    /**
     * Product URL copied into this row, so a later change to the product's own URL does not update
     * it here.
     */
    @SQLColumn(name = "product_correlation_url", type = SQLColumnType.TEXT)
    @JSONField(name = "productCorrelationUrl")
    private String productCorrelationUrl;

    /**
     * Text product identifier stored alongside the copied product name and mode. Nothing in this
     * class checks that the three agree.
     */
    @SQLColumn(name = "product_id", type = SQLColumnType.TEXT)
    @JSONField(name = "productId")
    private String productId;
    @SQLColumn(name = "product_mode", type = SQLColumnType.TEXT)
    @JSONField(name = "productMode")
    private String productMode;
    @SQLColumn(name = "product_name", type = SQLColumnType.TEXT)
    @JSONField(name = "productName")
    private String productName;
    @SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
    @JSONField(name = "recordDateTime", type = 2)
    private Long recordDateTime;
    @SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
    @JSONField(name = "recordOrderId", type = 2)
    private Long recordOrderId;
    /**
     * Sales count stored as INTEGER with JSON type code 5, kept independently of inventory.
     * Neither setter adjusts the other.
     */
    @SQLColumn(name = "sales_total", type = SQLColumnType.INTEGER)
    @JSONField(name = "salesTotal", type = 5)
    private Integer salesTotal;

    /**
     * Text identifier for the stock record, distinct from the integer primary key and from
     * marketStorageId.
     */
    @SQLColumn(name = "storage_id", type = SQLColumnType.TEXT)
    @JSONField(name = "storageId")
    private String storageId;
    @SQLColumn(name = "storage_number", type = SQLColumnType.TEXT)
    @JSONField(name = "storageNumber")
    private String storageNumber;
    @SQLColumn(name = "storage_position", type = SQLColumnType.TEXT)
    @JSONField(name = "storagePosition")
    private String storagePosition;
    /**
     * The JSON key keeps the capitalised form storageQRCode, while the column uses
     * storage_qr_code, so the two names differ by more than case style.
     */
    @SQLColumn(name = "storage_qr_code", type = SQLColumnType.TEXT)
    @JSONField(name = "storageQRCode")
    private String storageQRCode;

    /**
     * The column defaults to 0, but the field starts null on a new object.
     */
    @SQLColumn(name = "type", defaultValue = "0", type = SQLColumnType.INTEGER)
    @JSONField(name = "type", type = 5)
    private Integer type;

    /**
     * Long column update_date with no JSON type code, matching crateDate rather than the record
     * fields.
     */
    @SQLColumn(name = "update_date", type = SQLColumnType.LONG)
    @JSONField(name = "updateDate")
    private Long updateDate;


    /**
     * Getters return the field directly. Numeric ones may be null, so unbox with care.
     */
    public Long getCrateDate() {
        return crateDate;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInventory() {
        return inventory;
    }

    public Short getIsDelete() {
        return isDelete;
    }

    public String getMarketStorageId() {
        return marketStorageId;
    }

    public String getNote() {
        return note;
    }

    public String getPricePurchase() {
        return pricePurchase;
    }

    public String getPriceRetails() {
        return priceRetails;
    }

    public String getProductCorrelationUrl() {
        return productCorrelationUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductMode() {
        return productMode;
    }

    public String getProductName() {
        return productName;
    }

    public Long getRecordDateTime() {
        return recordDateTime;
    }

    public Long getRecordOrderId() {
        return recordOrderId;
    }

    public Integer getSalesTotal() {
        return salesTotal;
    }

    public String getStorageId() {
        return storageId;
    }

    public String getStorageNumber() {
        return storageNumber;
    }

    public String getStoragePosition() {
        return storagePosition;
    }

    public String getStorageQRCode() {
        return storageQRCode;
    }

    public Integer getType() {
        return type;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    /**
     * Setters assign without checks, and null is accepted for every field.
     */
    public void setCrateDate(Long crateDate) {
        this.crateDate = crateDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInventory(Integer inventory) {
        this.inventory = inventory;
    }

    public void setIsDelete(Short isDelete) {
        this.isDelete = isDelete;
    }

    public void setMarketStorageId(String marketStorageId) {
        this.marketStorageId = marketStorageId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPricePurchase(String pricePurchase) {
        this.pricePurchase = pricePurchase;
    }

    public void setPriceRetails(String priceRetails) {
        this.priceRetails = priceRetails;
    }

    public void setProductCorrelationUrl(String productCorrelationUrl) {
        this.productCorrelationUrl = productCorrelationUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRecordDateTime(Long recordDateTime) {
        this.recordDateTime = recordDateTime;
    }

    public void setRecordOrderId(Long recordOrderId) {
        this.recordOrderId = recordOrderId;
    }

    public void setSalesTotal(Integer salesTotal) {
        this.salesTotal = salesTotal;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public void setStorageNumber(String storageNumber) {
        this.storageNumber = storageNumber;
    }

    public void setStoragePosition(String storagePosition) {
        this.storagePosition = storagePosition;
    }

    public void setStorageQRCode(String storageQRCode) {
        this.storageQRCode = storageQRCode;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }
}
