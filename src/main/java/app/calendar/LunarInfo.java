package app.calendar;

import java.util.Calendar;

/**
 * The Chinese lunar calendar for the day (in the default time zone) that holds an instant: the
 * lunar date, the solar term that starts on that day and the festival of the day. Call
 * setTimeInMillis, then calculate, then read the results. The lunar dates cover lunar years 1900
 * to 2100 (1900-01-31 to early 2101); outside them the lunar texts are empty. Solar terms are dated
 * in China Standard Time (UTC+8), as the lunar calendar is.
 */
public final class LunarInfo {

    /**
     * One entry per lunar year from 1900: bits 0-3 the leap month (0 for none), bit (16 - m) set
     * when month m has 30 days instead of 29, bit 16 set when the leap month has 30 days.
     */
    private static final int[] LUNAR_YEARS = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };
    private static final int FIRST_YEAR = 1900;
    /** Days from 1970-01-01 to 1900-01-31, the first day of lunar 1900. */
    private static final long FIRST_DAY = daysFromEpoch(1900, 1, 31);

    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /** Solar terms by the sun's apparent longitude, 0° (春分) onwards in steps of 15°. */
    private static final String[] SOLAR_TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑",
            "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒",
            "立春", "雨水", "惊蛰"};

    private long timeInMillis;

    private int lunarYear;
    private int lunarMonth;
    private int lunarDay;
    private boolean leapMonth;
    private boolean lastDayOfYear;
    private String lunarDate = "";
    private String solarTerm = "";
    private String date = "";

    private LunarInfo() {
    }

    /**
     * A new LunarInfo, not yet calculated.
     */
    public static LunarInfo getInstance() {
        return new LunarInfo();
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    /**
     * Works out the lunar date, solar term and festival of the day of the instant set.
     */
    public void calculate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        lunarYear = 0;
        lunarDate = "";
        if (calculateLunar(daysFromEpoch(year, month, day) - FIRST_DAY)) {
            lunarDate = lunarDay == 1 ? monthName() : dayName(lunarDay);
        }
        solarTerm = solarTermOf(year, month, day);
        String festival = lunarYear != 0 ? lunarFestival() : "";
        date = !festival.isEmpty() ? festival : solarFestival(month, day);
    }

    /**
     * The festival of the day (lunar festivals first, then fixed solar ones), or "" for none.
     */
    public String getDate() {
        return date;
    }

    /**
     * The lunar day as written on a calendar, e.g. "初五" or "廿三"; on the first day of a month its
     * name instead, e.g. "正月" or "闰四月". "" outside the years covered.
     */
    public String getLunarDate() {
        return lunarDate;
    }

    /**
     * The solar term that begins on the day, e.g. "冬至", or "" for none.
     */
    public String getSolarTerm() {
        return solarTerm;
    }

    private boolean calculateLunar(long offset) {
        if (offset < 0) {
            return false;
        }
        for (int i = 0; i < LUNAR_YEARS.length; i++) {
            int yearDays = yearDays(LUNAR_YEARS[i]);
            if (offset >= yearDays) {
                offset -= yearDays;
                continue;
            }
            int info = LUNAR_YEARS[i];
            int leap = info & 0xF;
            for (int m = 1; m <= 12; m++) {
                int days = (info & (0x8000 >> (m - 1))) != 0 ? 30 : 29;
                if (offset < days) {
                    setLunar(FIRST_YEAR + i, m, false, (int) offset + 1, m == 12 && leap != 12 && offset == days - 1);
                    return true;
                }
                offset -= days;
                if (m == leap) {
                    int leapDays = (info & 0x10000) != 0 ? 30 : 29;
                    if (offset < leapDays) {
                        setLunar(FIRST_YEAR + i, m, true, (int) offset + 1, m == 12 && offset == leapDays - 1);
                        return true;
                    }
                    offset -= leapDays;
                }
            }
        }
        return false;
    }

    private void setLunar(int year, int month, boolean leap, int day, boolean lastDayOfYear) {
        this.lunarYear = year;
        this.lunarMonth = month;
        this.leapMonth = leap;
        this.lunarDay = day;
        this.lastDayOfYear = lastDayOfYear;
    }

    private static int yearDays(int info) {
        int days = 12 * 29;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((info & bit) != 0) {
                days++;
            }
        }
        if ((info & 0xF) != 0) {
            days += (info & 0x10000) != 0 ? 30 : 29;
        }
        return days;
    }

    private String monthName() {
        return (leapMonth ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
    }

    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    private String lunarFestival() {
        if (leapMonth) {
            return "";
        }
        if (lastDayOfYear) {
            return "除夕";
        }
        switch (lunarMonth * 100 + lunarDay) {
            case 101: return "春节";
            case 115: return "元宵节";
            case 505: return "端午节";
            case 707: return "七夕";
            case 815: return "中秋节";
            case 909: return "重阳节";
            case 1208: return "腊八";
            default: return "";
        }
    }

    private static String solarFestival(int month, int day) {
        switch (month * 100 + day) {
            case 101: return "元旦";
            case 214: return "情人节";
            case 308: return "妇女节";
            case 312: return "植树节";
            case 501: return "劳动节";
            case 504: return "青年节";
            case 601: return "儿童节";
            case 701: return "建党节";
            case 801: return "建军节";
            case 910: return "教师节";
            case 1001: return "国庆节";
            case 1225: return "圣诞节";
            default: return "";
        }
    }

    /**
     * The term whose longitude the sun passes between 00:00 and 24:00 UTC+8 of the day, if any.
     */
    private static String solarTermOf(int year, int month, int day) {
        double start = daysFromEpoch(year, month, day) + 2440587.5 - 8.0 / 24;
        int before = (int) Math.floor(sunLongitude(start) / 15);
        int after = (int) Math.floor(sunLongitude(start + 1) / 15);
        return before == after ? "" : SOLAR_TERMS[after % 24];
    }

    /**
     * The sun's apparent longitude in degrees [0, 360) at Julian day jd, by the low-accuracy
     * method of Meeus, Astronomical Algorithms, ch. 25 (about 0.01°, a quarter of an hour).
     */
    private static double sunLongitude(double jd) {
        double t = (jd - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
                + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        lambda %= 360;
        return lambda < 0 ? lambda + 360 : lambda;
    }

    /**
     * Days from 1970-01-01 to the given proleptic Gregorian date (month 1-12).
     */
    private static long daysFromEpoch(int year, int month, int day) {
        long y = month <= 2 ? year - 1 : year;
        long era = (y >= 0 ? y : y - 399) / 400;
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }
}
