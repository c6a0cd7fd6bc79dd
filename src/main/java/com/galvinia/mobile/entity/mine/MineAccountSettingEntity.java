package com.galvinia.mobile.entity.mine;

/**
 * One row of the account settings list, read from a bundled JSON asset. itemType 0 is a section
 * title; other rows are settings, and type picks the screen a click opens. value is the current
 * setting shown on the right.
 */
public class MineAccountSettingEntity {
    public int itemType;
    public int type;
    public String name;
    public String value;
    public boolean isCanClick;
}
