/*
 * Converts a CalendarMonth to and from comma-separated text of year, month, day and week count for
 * storage as a string preference.
 */
package com.galvinia.mobile.entity.widget;

import app.calendar.CalendarMonth;

import com.dalvoro.prefs.text.Mapper;

public class MonthMapper implements Mapper<CalendarMonth> {

    @Override
    public String formatValue(CalendarMonth month) throws IllegalArgumentException {
        // The day is always written as 1. Parsing gives null unless the text has exactly four
        // parts.
        return String.format("%1$d,%2$d,%3$d,%4$d", month.getYear(), month.getMonth(), 1, month.getWeekCount());
    }

    @Override
    public CalendarMonth parseValue(String text) throws IllegalArgumentException {
        String[] ss = text.split(",");
        if(ss.length != 4) {
            return null;
        }
        int year = Integer.parseInt(ss[0]);
        int month = Integer.parseInt(ss[1]);
        int day = Integer.parseInt(ss[2]);
        int weekCount = Integer.parseInt(ss[3]);
        return new CalendarMonth(year, month, day, weekCount);
    }
}
