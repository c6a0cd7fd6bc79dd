/*
 * Record for one birthday entry, mapped both to a database table and to JSON through annotations
 * on its private fields. Each field has a plain getter and setter. Every field gives its JSON name
 * and its column name separately, so a rename must change both. Times and the order id are Long
 * columns, while the remaining data, including the lunar and solar display flags, is stored as
 * text. The deletion flag is a SHORT column defaulting to 0 and is marked serialize = false for
 * JSON.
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
 * The table name, database file, schema version, content-provider authority and path are all fixed
 * in these annotations. BirthdayProvider is typed on this class, so changes here affect what that
 * provider exposes.
 */
@SQLEntity
@SQLTable(name = "table_birthday", databaseName = "birthday.db", version = 1, databaseType = SQLTable.DatabaseNameType.CONSTANT)
@SQLContentProvider(authorities = "com.gtr.everydayenglish.database.Birthday", contentPath = "birthday")
@JSONEntity
public class Birthday {

    /**
     * The id carries SQLId instead of an SQLColumn. Being an Integer rather than an int, it can be
     * null.
     */
    @JSONField(name = "id")
    @SQLId
    private Integer id;

    /**
     * The JSON key uses camelCase, as in idCard, while the column uses snake_case, as in id_card.
     * The other multiword fields follow the same split.
     */
    @JSONField(name = "idCard")
    @SQLColumn(name = "id_card", type = SQLColumnType.TEXT)
    private String idCard;

    @JSONField(name = "name")
    @SQLColumn(name = "name", type = SQLColumnType.TEXT)
    private String name;

    @JSONField(name = "sex")
    @SQLColumn(name = "sex", type = SQLColumnType.TEXT)
    private String sex;

    @JSONField(name = "emails")
    @SQLColumn(name = "emails", type = SQLColumnType.TEXT)
    private String emails;


    @JSONField(name = "phones")
    @SQLColumn(name = "phones", type = SQLColumnType.TEXT)
    private String phones;

    @JSONField(name = "relatives")
    @SQLColumn(name = "relatives", type = SQLColumnType.TEXT)
    private String relatives;

    @JSONField(name = "addresss")
    @SQLColumn(name = "addresss", type = SQLColumnType.TEXT)
    private String addresss;

    @JSONField(name = "character")
    @SQLColumn(name = "character", type = SQLColumnType.TEXT)
    private String character;


    @JSONField(name = "note")
    @SQLColumn(name = "note", type = SQLColumnType.TEXT)
    private String note;

    /**
     * showLunar and showSolar are text, not booleans; they hold whatever strings callers set.
     */
    @JSONField(name = "showLunar")
    @SQLColumn(name = "show_lunar", type = SQLColumnType.TEXT)
    private String showLunar;

    @JSONField(name = "showSolar")
    @SQLColumn(name = "show_solar", type = SQLColumnType.TEXT)
    private String showSolar;


    /**
     * Every Long field here (birthday, recordOrderId, createDateTime and recordDateTime) carries
     * JSONField type = 2 together with a LONG column.
     */
    @JSONField(name = "birthday", type = 2)
    @SQLColumn(name = "birthday", type = SQLColumnType.LONG)
    private Long birthday;


    @JSONField(name = "birthdayId")
    @SQLColumn(name = "birthday_id", type = SQLColumnType.TEXT)
    private String birthdayId;

    /**
     * birthdayLunar and birthdaySolar are text kept alongside the numeric birthday. Nothing in
     * this class keeps the three consistent.
     */
    @JSONField(name = "birthdayLunar")
    @SQLColumn(name = "birthday_lunar", type = SQLColumnType.TEXT)
    private String birthdayLunar;

    @JSONField(name = "birthdaySolar")
    @SQLColumn(name = "birthday_solar", type = SQLColumnType.TEXT)
    private String birthdaySolar;


    /**
     * In this class the value changes only through setRecordOrderId.
     */
    @JSONField(name = "recordOrderId", type = 2)
    @SQLColumn(name = "record_order_id", type = SQLColumnType.LONG)
    private Long recordOrderId;

    //创建时间
    @JSONField(name = "createDateTime", type = 2)
    @SQLColumn(name = "create_date_time", type = SQLColumnType.LONG)
    private Long createDateTime;

    //记录时间
    @JSONField(name = "recordDateTime", type = 2)
    @SQLColumn(name = "record_date_time", type = SQLColumnType.LONG)
    private Long recordDateTime;

    //是否删除
    @JSONField(serialize = false)
    @SQLColumn(name = "record_delete", type = SQLColumnType.SHORT, defaultValue = "0")
    private Short isDelete;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public String getRelatives() {
        return relatives;
    }

    public void setRelatives(String relatives) {
        this.relatives = relatives;
    }

    public String getAddresss() {
        return addresss;
    }

    public void setAddresss(String addresss) {
        this.addresss = addresss;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getShowLunar() {
        return showLunar;
    }

    public void setShowLunar(String showLunar) {
        this.showLunar = showLunar;
    }

    public String getShowSolar() {
        return showSolar;
    }

    public void setShowSolar(String showSolar) {
        this.showSolar = showSolar;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getBirthdayId() {
        return birthdayId;
    }

    public void setBirthdayId(String birthdayId) {
        this.birthdayId = birthdayId;
    }

    public String getBirthdayLunar() {
        return birthdayLunar;
    }

    public void setBirthdayLunar(String birthdayLunar) {
        this.birthdayLunar = birthdayLunar;
    }

    public String getBirthdaySolar() {
        return birthdaySolar;
    }

    public void setBirthdaySolar(String birthdaySolar) {
        this.birthdaySolar = birthdaySolar;
    }

    public Long getRecordOrderId() {
        return recordOrderId;
    }

    public void setRecordOrderId(Long recordOrderId) {
        this.recordOrderId = recordOrderId;
    }

    public Long getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Long createDateTime) {
        this.createDateTime = createDateTime;
    }

    public Long getRecordDateTime() {
        return recordDateTime;
    }

    public void setRecordDateTime(Long recordDateTime) {
        this.recordDateTime = recordDateTime;
    }

    public Short getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Short isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public String toString() {
        // Starts from Object's default class-name and hash string and appends only birthday, so an
        // unset value ends the text with " birthday=null".
        String result = super.toString();
        result += " birthday=" + birthday;
        return result;
    }
}
