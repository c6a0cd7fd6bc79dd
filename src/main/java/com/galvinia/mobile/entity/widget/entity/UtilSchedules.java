package com.galvinia.mobile.entity.widget.entity;

/**
 * 课程表的辅助类。
 */
public class UtilSchedules {
}
