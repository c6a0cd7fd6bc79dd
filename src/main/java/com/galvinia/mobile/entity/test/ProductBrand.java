/*
 * Holds one product brand row as a plain bean whose fields each carry two mappings: a column name
 * and SQL type for table_product_brand in its own productBrand.db database, and a JSON key for
 * serialization. The class annotations also fix schema version 1 and a content-provider path for
 * the table. The getters and setters only read and write fields and never check values. Every
 * field is a boxed type, so a fresh object holds nulls until it is set or filled from a row or
 * from JSON.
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
 * @description 产品品牌
 */
@SQLEntity
@SQLTable(name = "table_product_brand", databaseName = "productBrand.db", databaseType = SQLTable.DatabaseNameType.CONSTANT, version = 1)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.ProductBrand", contentPath = "productBrand")
@JSONEntity
public class ProductBrand {
    /**
     * Text identifier kept in column brand_id under JSON key brandId. It is separate from the
     * integer id below, and nothing in this class links the two.
     */
    @SQLColumn(name = "brand_id", type = SQLColumnType.TEXT)
    @JSONField(name = "brandId")
    private String brandId;
    @SQLColumn(name = "correlation_url", type = SQLColumnType.TEXT)
    @JSONField(name = "correlationUrl")
    private String correlationUrl;
    @SQLColumn(name = "cover", type = SQLColumnType.TEXT)
    @JSONField(name = "cover")
    private String cover;
    /**
     * Flag stored in column delete with a declared default of 0. Because serialize = false, it
     * never appears in JSON output and travels only through the database mapping. As a Short it is
     * null on a new object until set.
     */
    @SQLColumn(name = "delete", defaultValue = "0", type = SQLColumnType.SHORT)
    @JSONField(serialize = false)
    private Short isDelete;
    @SQLColumn(name = "description", type = SQLColumnType.TEXT)
    @JSONField(name = "description")
    private String description;
    @SQLColumn(name = "description_plates", type = SQLColumnType.TEXT)
    @JSONField(name = "descriptionPlates")
    private String descriptionPlates;
    /**
     * Primary-key marker with no explicit column name, unlike every other persisted field in this
     * class. It is an Integer so it can stay null before the object has a row.
     */
    @SQLId
    @JSONField(name = "id")
    private Integer id;
    @SQLColumn(name = "name", type = SQLColumnType.TEXT)
    @JSONField(name = "name")
    private String name;
    @SQLColumn(name = "nationality", type = SQLColumnType.TEXT)
    @JSONField(name = "nationality")
    private String nationality;

    @SQLColumn(name = "note", type = SQLColumnType.TEXT)
    @JSONField(name = "note")
    private String note;
    /**
     * Both record fields are Longs tagged with JSON type code 2, the same code used on
     * recordDateTime and recordOrderId in the sibling entities.
     */
    @SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
    @JSONField(name = "recordDateTime", type = 2)
    private Long recordDateTime;
    @SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
    @JSONField(name = "recordOrderId", type = 2)
    private Long recordOrderId;
    @SQLColumn(name = "specification", type = SQLColumnType.TEXT)
    @JSONField(name = "specification")
    private String specification;
    /**
     * The column default is 0, but the Java field starts null, so getType returns null for an
     * object that was never loaded or set. JSON type code 5 is the same one used on the Integer
     * type field of the sibling entities.
     */
    @SQLColumn(name = "type", defaultValue = "0", type = SQLColumnType.INTEGER)
    @JSONField(name = "type", type = 5)
    private Integer type;

    /**
     * Getters hand back the stored boxed value as is, null included, so callers that unbox must
     * check first.
     */
    public String getBrandId() {
        return brandId;
    }

    public String getCorrelationUrl() {
        return correlationUrl;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionPlates() {
        return descriptionPlates;
    }

    public Integer getId() {
        return id;
    }

    public Short getIsDelete() {
        return isDelete;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNote() {
        return note;
    }

    public Long getRecordDateTime() {
        return recordDateTime;
    }

    public Long getRecordOrderId() {
        return recordOrderId;
    }

    public String getSpecification() {
        return specification;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Setters assign directly without validation, and passing null overwrites any earlier value.
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCorrelationUrl(String correlationUrl) {
        this.correlationUrl = correlationUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionPlates(String descriptionPlates) {
        this.descriptionPlates = descriptionPlates;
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

    public void setNationality(String nationality) {
        this.nationality = nationality;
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

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
