/*
 * Plain id-and-name holder for one hall of an exhibition zone.
 */
package com.galvinia.mobile.entity.exhibition;

/**
 * 展厅
 */
public class ExhibitionHall {
    public String id;
    public String hallName;
}
