/*
 * A user's note, whose getTypeName turns the type code into its label.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 笔记
 */
public class ExhibitionNote {
    public String id;
    public String type;//1-展会笔记，2-工厂笔记，3-看店笔记
    public String companyName;
    public String brandName;
    public String style;
    public String buildingAddress;
    public int rating;//星级 0-5
    public List<String> tags;
    public String content;
    public List<ImagesBean> images;
    public String addTime;
    public boolean isCanDelete;

    /**
     * The label of type, or "" for an unknown type.
     */
    public String getTypeName() {
        // Switching on a null String throws NullPointerException, so null is caught first and
        // gives "", the same as an unknown code.
        if (type == null) {
            return "";
        }
        switch (type) {
            case "1":
                return "展会笔记";
            case "2":
                return "工厂笔记";
            case "3":
                return "看店笔记";
            default:
                return "";
        }
    }
}
