package com.galvinia.mobile.entity.comment;

/**
 * A place to navigate to or to mark on a map.
 */
public class NavigationEntity {
    public String buildingName;
    public String buildingAddress;
    public String latitude;
    public String longitude;
}
