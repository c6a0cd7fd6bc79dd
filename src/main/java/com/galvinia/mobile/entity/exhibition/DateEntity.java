/*
 * Date filter node, in which a year entry lists its months as nested entries.
 */
package com.galvinia.mobile.entity.exhibition;

import java.util.List;

/**
 * 展期筛选项：年份下挂月份
 */
public class DateEntity {
    public String name;
    public String value;
    public List<DateEntity> months;
}
