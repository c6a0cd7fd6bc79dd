/*
 * Holds the id, title and subtitle that identify one related exhibition.
 */
package com.galvinia.mobile.entity.exhibition;

/**
 * 关联展会
 */
public class RelationsEntity {
    public String id;
    public String title;
    public String subTitle;
}
