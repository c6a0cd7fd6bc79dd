/*
 * Holds one product model row as a plain bean mapped to table_product_models in productModels.db,
 * schema version 1, and exposed through its own content-provider path. Each field pairs a column
 * name and SQL type with a JSON key. The field set matches the brand entity except that modelsId
 * replaces brandId. Accessors only move values in and out, and all fields are boxed, so unset
 * values read as null rather than as zero or an empty string.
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
 * @description 产品型号
 */
@SQLEntity
@SQLTable(name = "table_product_models", databaseName = "productModels.db", databaseType = SQLTable.DatabaseNameType.CONSTANT, version = 1)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.ProductModels", contentPath = "productModels")
@JSONEntity
public class ProductModels {
    /**
     * Stored as plain TEXT, so nothing here checks that the value is a well-formed URL.
     */
    @SQLColumn(name = "correlation_url", type = SQLColumnType.TEXT)
    @JSONField(name = "correlationUrl")
    private String correlationUrl;
    @SQLColumn(name = "cover", type = SQLColumnType.TEXT)
    @JSONField(name = "cover")
    private String cover;
    /**
     * Flag in column delete with a declared default of 0. serialize = false leaves it out of JSON
     * output, so any deletion state reaches the database only through the setter.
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
     * Primary key, declared without a column name. It is an Integer so a new model can exist with
     * a null id before it is stored.
     */
    @SQLId
    @JSONField(name = "id")
    private Integer id;
    /**
     * Text identifier for the model, stored in models_id under JSON key modelsId, and distinct
     * from the integer id above.
     */
    @SQLColumn(name = "models_id", type = SQLColumnType.TEXT)
    @JSONField(name = "modelsId")
    private String modelsId;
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
     * Long fields tagged with JSON type code 2, the code shared by the record fields in every
     * entity of this package.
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
     * Declared column default of 0. The Java field starts null, so code that unboxes getType on an
     * unloaded object hits a NullPointerException.
     */
    @SQLColumn(name = "type", defaultValue = "0", type = SQLColumnType.INTEGER)
    @JSONField(name = "type", type = 5)
    private Integer type;

    /**
     * Each getter returns its field directly, null included.
     */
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

    /**
     * Returns null until setId is called or the object is populated from a stored row or JSON.
     */
    public Integer getId() {
        return id;
    }

    public Short getIsDelete() {
        return isDelete;
    }

    public String getModelsId() {
        return modelsId;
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
     * Setters store the argument directly without checks, and null clears the field.
     */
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

    public void setModelsId(String modelsId) {
        this.modelsId = modelsId;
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
