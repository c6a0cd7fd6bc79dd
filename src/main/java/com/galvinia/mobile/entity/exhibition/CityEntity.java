package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * An area, city or filter entry, with its children in items.
 */
public class CityEntity {
    public String id;
    public String name;
    public String nameCn;
    public String nameEn;
    public String icon;
    public String sn;
    public String childDisplayStyle;//"2"-子项以宫格显示，其他-列表
    public boolean selectAble;//可否被选中
    public boolean initChecked;//初始化是否被选中
    public String locationId;
    public List<CityEntity> items;
    public List<DateEntity> dates;//该地区的展期

    /**
     * Returns the first entry of cities whose items hold one with this sn, or null.
     */
    public static CityEntity findCityByItemSN(List<CityEntity> cities, String sn) {
        for (int i = 0; cities != null && i < cities.size(); i++) {
            if (findBySN(cities.get(i).items, sn) != null) {
                return cities.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the first item with this sn among the items of the entries of cities, or null. The
     * entries themselves are not matched.
     */
    public static CityEntity findCityBySN(List<CityEntity> cities, String sn) {
        for (int i = 0; cities != null && i < cities.size(); i++) {
            CityEntity city = findBySN(cities.get(i).items, sn);
            if (city != null) {
                return city;
            }
        }
        return null;
    }

    private static CityEntity findBySN(List<CityEntity> items, String sn) {
        for (int i = 0; sn != null && items != null && i < items.size(); i++) {
            if (sn.equals(items.get(i).sn)) {
                return items.get(i);
            }
        }
        return null;
    }
}
