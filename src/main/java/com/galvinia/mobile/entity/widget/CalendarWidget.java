package com.galvinia.mobile.entity.widget;

import android.appwidget.AppWidgetProvider;

/**
 * 日历小组件
 */

public class CalendarWidget extends AppWidgetProvider {

}
