/*
 * Plain holder of one brand contact's name, role and phone.
 */
package com.galvinia.mobile.entity.exhibition;

/**
 * 品牌联系人
 */
public class ContactsBean {
    public String name;
    public String position;//职位
    public String tel;
}
