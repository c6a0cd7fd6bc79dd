/*
 * Plain data holder for one product, mapped by its annotations to table_product in product.db and
 * to JSON keys. Accessors only read and write fields, with no checks. The delete flag is stored
 * but stays out of JSON. Every other field appears in both the table and JSON, and the class has
 * no JSON-only field.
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
 * Table, database file and provider authority are fixed strings, so renaming one makes the mapping
 * miss data stored under the old name.
 */
@SQLEntity
@SQLTable(name = "table_product", version = 1, databaseName = "product.db", databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.Product", contentPath = "product")
@JSONEntity
public class Product {

	@SQLId
	@JSONField(name = "id")
	private Integer id;

	/**
	 * Order id and record time declare no column default, so stored rows may carry null here.
	 */
	@SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
	@JSONField(name = "recordOrderId", type = 2)
	private Long recordOrderId;

	@SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
	@JSONField(name = "recordDateTime", type = 2)
	private Long recordDateTime;

	/** 删除标记 */
	@SQLColumn(name = "delete", type = SQLColumnType.SHORT, defaultValue = "0")
	@JSONField(serialize = false)
	private Short isDelete;

	/** 产品类型 */
	@SQLColumn(name = "type", type = SQLColumnType.INTEGER, defaultValue = "0")
	@JSONField(name = "type", type = 5)
	private Integer type;

	/** 产品Id */
	@SQLColumn(name = "product_id", type = SQLColumnType.TEXT)
	@JSONField(name = "productId")
	private String productId;

	/** 品牌Id */
	@SQLColumn(name = "brand_id", type = SQLColumnType.TEXT)
	@JSONField(name = "brandId")
	private String brandId;

	/**
	 * name, specification, mode and cover are plain text columns with matching JSON keys, and none
	 * of them is checked or defaulted.
	 */
	@SQLColumn(name = "name", type = SQLColumnType.TEXT)
	@JSONField(name = "name")
	private String name;

	@SQLColumn(name = "specification", type = SQLColumnType.TEXT)
	@JSONField(name = "specification")
	private String specification;

	@SQLColumn(name = "mode", type = SQLColumnType.TEXT)
	@JSONField(name = "mode")
	private String mode;

	@SQLColumn(name = "cover", type = SQLColumnType.TEXT)
	@JSONField(name = "cover")
	private String cover;

	/** 产品详情: 描述 */
	@SQLColumn(name = "description", type = SQLColumnType.TEXT)
	@JSONField(name = "description")
	private String description;

	/** 产品详情: 描述清单 */
	@SQLColumn(name = "description_plates", type = SQLColumnType.TEXT)
	@JSONField(name = "descriptionPlates")
	private String descriptionPlates;

	/** 产品详情: 产地 */
	@SQLColumn(name = "nationality", type = SQLColumnType.TEXT)
	@JSONField(name = "nationality")
	private String nationality;

	/** 备注 */
	@SQLColumn(name = "note", type = SQLColumnType.TEXT)
	@JSONField(name = "note")
	private String note;

	/**
	 * correlationUrl is stored as plain text. Nothing here parses or validates it as a URL.
	 */
	@SQLColumn(name = "correlation_url", type = SQLColumnType.TEXT)
	@JSONField(name = "correlationUrl")
	private String correlationUrl;

	/** 多个模型Id */
	@SQLColumn(name = "models_id", type = SQLColumnType.TEXT)
	@JSONField(name = "modelsId")
	private String modelsId;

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

	/**
	 * descriptionPlates is a single text column holding what its comment calls a description list.
	 * This class neither splits nor joins entries, so the format is up to callers.
	 */
	public String getDescriptionPlates() {
		return descriptionPlates;
	}

	public Integer getId() {
		return id;
	}

	public Short getIsDelete() {
		return isDelete;
	}

	public String getMode() {
		return mode;
	}

	/**
	 * modelsId holds several model ids in one text column, as its comment says. The separator and
	 * order are not defined here, so readers and writers must agree on them.
	 */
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

	public String getProductId() {
		return productId;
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

	/**
	 * type defaults to 0 in the column, but the boxed field is null in an object built in code
	 * until it is set.
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * Setters store their argument unchecked, and passing null clears the field.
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

	public void setMode(String mode) {
		this.mode = mode;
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

	public void setProductId(String productId) {
		this.productId = productId;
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
