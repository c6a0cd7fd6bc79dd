/*
 * One exhibition zone, with its display names, color and the halls inside it.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 展区及其展厅
 */
public class ExhibitionZone {
    public String name;
    public String subName;
    public String color;//如 "#3F51B5"
    public List<ExhibitionHall> halls;
}
