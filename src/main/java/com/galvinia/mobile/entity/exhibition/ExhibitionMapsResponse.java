/*
 * One hall on the exhibition map, with its zone, color and the brands inside it.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 展厅地图：一个展厅及其展商
 */
public class ExhibitionMapsResponse {
    public String id;
    public String hallName;
    public String zoneName;
    public String color;//如 "#3F51B5"
    public List<ContentBean> brands;
}
