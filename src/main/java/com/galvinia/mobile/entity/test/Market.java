/*
 * Describes one market as a record annotated for two uses: a row of table_market in market.db and
 * a JSON object, with each field's column name, column type and JSON key given in its annotations.
 * A static helper turns two longitude/latitude pairs in degrees into a straight-line distance in
 * metres using the haversine formula and a fixed earth radius. Fields marked serialize = false,
 * such as the delete flag and the click, display, visit and favourite data, are kept out of the
 * JSON form. updateType is marked persistent = false, so it has no column and lives only in memory
 * and JSON.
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
 * 市场
 */
@SQLEntity
@SQLTable(name = "table_market", version = 1, databaseName = "market.db", databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.Market", contentPath = "market")
@JSONEntity
public class Market {

    /**
     * 两点间的直线距离（单位：米）
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // Arguments come longitude first, then latitude, for each point, so swapping them silently
        // gives a wrong distance. Both latitudes are converted to radians once because they feed
        // both the difference a and the two cosine terms. The stored latitude and longitude are
        // Strings, so they must be parsed to double before they are passed in here.
        double lat1 = Market.rad(latitude1);
        double lat2 = Market.rad(latitude2);
        // a is the latitude difference already in radians; b converts the longitude difference in
        // one step, which equals converting each longitude first because rad is a plain
        // multiplication.
        double a = lat1 - lat2;
        double b = Market.rad(longitude1 - longitude2);
        // Haversine formula: s = 2·asin(sqrt(sin²(a/2) + cos(lat1)·cos(lat2)·sin²(b/2))) is the
        // central angle in radians. Example (0°,0°) to (1°,0°): a = 0, b ≈ 0.0174533, sin(b/2) ≈
        // 0.0087265, so s ≈ 0.0174533.
        double s = 2 * Math.asin(Math.sqrt(
                        Math.sin(a / 2) * Math.sin(a / 2) + Math.cos(lat1) *
                        Math.cos(lat2) * Math.sin(b / 2) * Math.sin(b / 2)
                )
        );
        // EARTH_RADIUS is in kilometres, so this gives the arc length in kilometres; the example
        // becomes about 111.3195 km.
        s = s * EARTH_RADIUS;
        // Converts kilometres to metres, so the example returns about 111319.5; two identical
        // points return 0.
        return s * 1000;
    }

    /**
     * Degrees to radians, e.g. 180 becomes π and 1 becomes about 0.0174533.
     */
    private static double rad(double d)
    {
        return d * Math.PI / 180.0;
    }

    /**
     * 地球半徑
     */
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * 市场地址
     */
    @SQLColumn(name = "address", type = SQLColumnType.TEXT)
    @JSONField(name = "address")
    private String address;

    /**
     * 市场百度ID
     */
    @SQLColumn(name = "bd_poi_uid", type = SQLColumnType.TEXT)
    @JSONField(name = "bdPoiUid")
    private String bdPoiUid;

    /**
     * 营业执照文字信息
     */
    @SQLColumn(name = "business_license", type = SQLColumnType.TEXT)
    @JSONField(name = "businessLicense")
    private String businessLicense;

    /**
     * 营业执照号码
     */
    @SQLColumn(name = "business_license_cid", type = SQLColumnType.TEXT)
    @JSONField(name = "businessLicenseCID")
    private String businessLicenseCID;

    /**
     * 营业执照注册时间
     */
    @SQLColumn(name = "business_license_date", type = SQLColumnType.TEXT)
    @JSONField(name = "businessLicenseDate")
    private String businessLicenseDate;

    /**
     * 营业执照法人
     */
    @SQLColumn(name = "business_license_person", type = SQLColumnType.TEXT)
    @JSONField(name = "businessLicensePerson")
    private String businessLicensePerson;

    /**
     * 营业执照公司名称
     */
    @SQLColumn(name = "business_license_plates", type = SQLColumnType.TEXT)
    @JSONField(name = "businessLicensePlates")
    private String businessLicensePlates;

    /**
     * 营业执照经营范围
     */
    @SQLColumn(name = "business_scope", type = SQLColumnType.TEXT)
    @JSONField(name = "businessScope")
    private String businessScope;

    /**
     * 联系人名称
     */
    @SQLColumn(name = "contacts", type = SQLColumnType.TEXT)
    @JSONField(name ="contacts")
    private String contacts;

    /**
     * 关联打开的URL
     */
    @SQLColumn(name = "correlation_url", type = SQLColumnType.TEXT)
    @JSONField(name = "correlationUrl")
    private String correlationUrl;

    /**
     * 市场的封面照片
     */
    @SQLColumn(name = "cover", type = SQLColumnType.TEXT)
    @JSONField(name = "cover")
    private String cover;

    /**
     * 市场的介绍
     */
    @SQLColumn(name = "description", type = SQLColumnType.TEXT)
    @JSONField(name = "description")
    private String description;

    /**
     * 评价的时间
     */
    @SQLColumn(name = "evaluate_time", type = SQLColumnType.LONG)
    @JSONField(name = "evaluateTime", type = 2)
    private Long evaluateTime;

    /**
     * 市场评价的分数
     */
    @SQLColumn(name = "evaluate_score", type = SQLColumnType.INTEGER)
    @JSONField(name = "evaluateScore", type = 5)
    private Integer evaluateScore;

    /**
     * 展销
     */
    @SQLColumn(name = "exchange_show", type = SQLColumnType.INTEGER)
    @JSONField(name = "exchangeShow", type = 5)
    private Integer exchangeShow;

    /**
     * 市场的纬度
     */
    @SQLColumn(name = "latitude", type = SQLColumnType.TEXT)
    @JSONField(name = "latitude")
    private String latitude;

    /**
     * 市场的经度
     */
    @SQLColumn(name = "longitude", type = SQLColumnType.TEXT)
    @JSONField(name = "longitude")
    private String longitude;

    /**
     * 服务器上的唯一标识
     */
    @SQLColumn(name = "market_id", type = SQLColumnType.TEXT)
    @JSONField(name = "marketId")
    private String marketId;

    /**
     * 市场名称
     */
    @SQLColumn(name = "name", type = SQLColumnType.TEXT)
    @JSONField(name = "name")
    private String name;

    /**
     * Free-text note, held in the note column and written under the JSON key note; unlike its
     * neighbours it carries no doc comment.
     */
    @SQLColumn(name = "note", type = SQLColumnType.TEXT)
    @JSONField(name = "note")
    private String note;

    /**
     * 联系人电话
     */
    @SQLColumn(name = "phone", type = SQLColumnType.TEXT)
    @JSONField(name = "phone")
    private String phone;

    /**
     * 市场记录时间( 毫秒)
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
     * 临时保存在内存中
     */
    @SQLColumn(persistent = false)
    @JSONField("updateType")
    private String updateType;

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
     * 市场档口仓库ID
     */
    @SQLColumn(name = "storage_id", type = SQLColumnType.TEXT)
    @JSONField(name = "storageId")
    private String storageId;

    /**
     * 市场档口仓库新增时间
     */
    @SQLColumn(name = "storage_refresh", type = SQLColumnType.LONG)
    @JSONField(name = "storageRefresh", type = 2)
    private Long storageRefresh;

    /**
     * 市场档口仓库显示状态
     */
    @SQLColumn(name = "storage_show", type = SQLColumnType.INTEGER)
    @JSONField(name = "storageShow", type = 5)
    private Integer storageShow;

    /**
     * 联系人座机
     */
    @SQLColumn(name = "telephone", type = SQLColumnType.TEXT)
    @JSONField(name = "telephone")
    private String telephone;

    /**
     * 市场里边的记录状态
     */
    @SQLColumn(name = "type", type = SQLColumnType.INTEGER, defaultValue = "0")
    @JSONField(name = "type", type = 5)
    private Integer type;

    /**
     * 供应商审核营业执照状态
     */
    @SQLColumn(name = "business_license", type = SQLColumnType.INTEGER)
    @JSONField(name = "verifyBusinessLicense", type = 5)
    private Integer verifyBusinessLicense;

    /**
     * Click counter with column default 0; serialize = false keeps it out of JSON, as with every
     * field from here down to visitCount.
     */
    @SQLColumn(name = "click_count", type = SQLColumnType.LONG, defaultValue = "0")
    @JSONField(serialize = false)
    private Long clickCount;

    /**
     * Display counter, column default 0, local-only like clickCount.
     */
    @SQLColumn(name = "display_count", type = SQLColumnType.LONG, defaultValue = "0")
    @JSONField(serialize = false)
    private Long displayCount;

    /**
     * Favourite flag held as a SHORT with default 0 rather than a boolean column; isFeedback and
     * isShared below follow the same pattern.
     */
    @SQLColumn(name = "is_favorite", type = SQLColumnType.SHORT, defaultValue = "0")
    @JSONField(serialize = false)
    private Short isFavorite;

    @SQLColumn(name = "is_feedback", type = SQLColumnType.SHORT, defaultValue = "0")
    @JSONField(serialize = false)
    private Short isFeedback;

    @SQLColumn(name = "is_shared", type = SQLColumnType.SHORT, defaultValue = "0")
    @JSONField(serialize = false)
    private Short isShared;

    /**
     * The two date columns default to -1 while the counters default to 0, so a freshly inserted
     * row carries a negative date instead of a zero one.
     */
    @SQLColumn(name = "last_display_date", type = SQLColumnType.LONG, defaultValue = "-1")
    @JSONField(serialize = false)
    private Long lastDisplayDate;

    /**
     * Last visit time, column default -1, local-only.
     */
    @SQLColumn(name = "last_visit_date", type = SQLColumnType.LONG, defaultValue = "-1")
    @JSONField(serialize = false)
    private Long lastVisitDate;

    /**
     * Visit counter, column default 0, local-only.
     */
    @SQLColumn(name = "visit_count", type = SQLColumnType.LONG, defaultValue = "0")
    @JSONField(serialize = false)
    private Long visitCount;

    /**
     * Plain accessor with no checks; it returns null until the field is set.
     */
    public String getAddress() {
        return this.address;
    }

    public String getBdPoiUid() {
        return this.bdPoiUid;
    }

    public String getBusinessLicense() {
        return this.businessLicense;
    }

    public String getBusinessLicenseCID() {
        return this.businessLicenseCID;
    }

    public String getBusinessLicenseDate() {
        return this.businessLicenseDate;
    }

    public String getBusinessLicensePerson() {
        return this.businessLicensePerson;
    }

    public String getBusinessLicensePlates() {
        return this.businessLicensePlates;
    }

    public String getBusinessScope() {
        return this.businessScope;
    }

    public String getContacts() {
        return this.contacts;
    }

    public String getCover() {
        return this.cover;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * Latitude is kept as text, so parse it to double before handing it to getDistance;
     * getLongitude below has the same form.
     */
    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getMarketId() {
        return this.marketId;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getTelephone() {
        return this.telephone;
    }

    /**
     * On a newly built object this returns null, because the column default of 0 applies to stored
     * rows, not to the Java field.
     */
    public Integer getType() {
        return this.type;
    }

    public Integer getVerifyBusinessLicense() {
        return this.verifyBusinessLicense;
    }

    /**
     * Plain setter with no checks; null and empty values are accepted as given.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBdPoiUid(String bdPoiUid) {
        this.bdPoiUid = bdPoiUid;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setBusinessLicenseCID(String businessLicenseCID) {
        this.businessLicenseCID = businessLicenseCID;
    }

    public void setBusinessLicenseDate(String businessLicenseDate) {
        this.businessLicenseDate = businessLicenseDate;
    }

    public void setBusinessLicensePerson(String businessLicensePerson) {
        this.businessLicensePerson = businessLicensePerson;
    }

    public void setBusinessLicensePlates(String businessLicensePlates) {
        this.businessLicensePlates = businessLicensePlates;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Takes the latitude as text; nothing here checks that it parses as a number, so a bad value
     * shows up only when it is parsed for getDistance.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVerifyBusinessLicense(Integer verifyBusinessLicense) {
        this.verifyBusinessLicense = verifyBusinessLicense;
    }

}
