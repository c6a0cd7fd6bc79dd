/*
 * Turns timestamps and the current calendar fields into display strings: a full date and time,
 * relative "ago" labels, a two-digit day of the month, an English month abbreviation and a Chinese
 * weekday name. Times are read through Calendar.getInstance and SimpleDateFormat, so they follow
 * the device's default time zone.
 */
package com.galvinia.mobile.comm.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final String[] monthNames = {
            "JAN", "FEB", "MAR", "APR", "MAY", "JUN",
            "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"
    };

    private static final String[] weekNames = {
            "星期日","星期一","星期二","星期三","星期四","星期五","星期六"
    };


    public static String currentDayOfMonth(){
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Pads single digits, so the 5th gives "05".
        return day.length() < 2 ? "0" + day : day;
    }

    public static String formatDateTime(long ticks){
        return dateFormat.format(new Date(ticks));
    }

    public static String formatRelativeTime(long ticks,long nowTicks){
        //超过1天,显示时间
        if ((nowTicks - ticks) / (60 * 60 * 1000 * 24) >= 1){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ticks);
            return String.format("%1$tY-%<tm-%<td",calendar);
        }else{
            // For example, a 30-second gap gives 0 minutes ("刚刚") and a 125-minute gap gives
            // "2小时前". A ticks value later than nowTicks gives negative minutes, which also yields
            // "刚刚".
            long minutes = (nowTicks - ticks) / (60 * 1000);

            //小于1分钟
            if (minutes < 1){
                return "刚刚";
            }

            //小于1小时
            if (minutes < 60){
                return (int) minutes + "分钟前";
            }else{
                //小于1天
                if (minutes / 60 < 24){
                    return (int) (minutes / 60) + "小时前";
                }
            }
        }

        return "";
    }

    public static String currentMonthAbbr(){
        int monthIndex = Calendar.getInstance().get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so it indexes the array directly: January is 0, giving
        // "JAN".
        return  monthNames[monthIndex];
    }

    public static String currentWeekdayName(){
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the minus one.
        return weekNames[day - 1];
    }
}
