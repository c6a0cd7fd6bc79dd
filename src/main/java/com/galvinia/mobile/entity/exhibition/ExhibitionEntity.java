package com.galvinia.mobile.entity.exhibition;

import com.galvinia.mobile.entity.news.ImageEntity;

import java.util.Calendar;
import java.util.Locale;

/**
 * 展会列表项
 */
public class ExhibitionEntity {
    public String id;
    public String title;
    public String subTitle;
    public String scope;//展品范围
    public ImageEntity cover;
    public String coverStyle;//"10"-预约样式，其他-普通样式
    public Boolean topFlag;//热门
    public CityEntity countryInfo;
    public CityEntity cityInfo;
    public String buildingName;
    public String subBuildingName;
    public String holdDate;
    public String status;//40-未开展，50-已开展，60-已结束
    public long startTime;//开展时间(毫秒)
    public boolean isChecked;

    /**
     * Days since the start, counting the opening day as day 1; for example "3" two days after it.
     */
    public String getStartDay() {
        return String.valueOf(daysBetween(startTime, System.currentTimeMillis()) + 1);
    }

    /**
     * Whether the start lies more than six calendar months ahead.
     */
    public boolean isAfterSixMonth() {
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.MONTH, 6);
        return startTime > limit.getTimeInMillis();
    }

    /**
     * Time left until the start as {days, hours, minutes, seconds}; hours, minutes and seconds
     * have two digits. For example 1 day 2 h 3 min 4 s gives {"1", "02", "03", "04"}. Once the
     * start has passed, every part is zero.
     */
    public String[] getCountDate() {
        long seconds = Math.max(0L, startTime - System.currentTimeMillis()) / 1000L;
        return new String[]{
                String.valueOf(seconds / 86400L),
                String.format(Locale.US, "%02d", seconds / 3600L % 24L),
                String.format(Locale.US, "%02d", seconds / 60L % 60L),
                String.format(Locale.US, "%02d", seconds % 60L)};
    }

    /**
     * Calendar days from the day of from to the day of to in the device's time zone; negative
     * when to is earlier.
     */
    static long daysBetween(long from, long to) {
        return Math.round((startOfDay(to) - startOfDay(from)) / (double) (24L * 60L * 60L * 1000L));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
