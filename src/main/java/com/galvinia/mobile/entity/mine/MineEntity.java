package com.galvinia.mobile.entity.mine;

/**
 * One entry of the "mine" menu, read from a bundled JSON asset. icon is the name of a mipmap.
 */
public class MineEntity {
    public String name;
    public String icon;
}
