/*
 * Holds one day as a private copy of a time in milliseconds, plus a LunarInfo set to the same
 * instant. The constructor copies the time into both, then runs the lunar calculation. A parcel
 * carries only those milliseconds, and reading it back runs the constructor again, so the lunar
 * data is rebuilt on the receiving side.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Calendar;

public final class CalendarDay implements Parcelable {

    /**
     * Reads the single long that writeToParcel writes, so the order and count of parcel fields
     * must match on both sides.
     */
    public static final Parcelable.Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel source) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(source.readLong());

            return new CalendarDay(cal);
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };

    /**
     * 日期
     */
    private Calendar calendar;

    /**
     * 农历信息
     */
    private LunarInfo lunarInfo;

    /**
     * initFields must run first, because every later step reads this.calendar and lunarInfo. After
     * it runs, changes to the caller's Calendar no longer move this day.
     */
    public CalendarDay(Calendar calendar) {
        initFields(calendar);

        int day = this.calendar.get(Calendar.DAY_OF_MONTH);

        int weekDay = this.calendar.get(Calendar.DAY_OF_WEEK);
        boolean isToday = isToday(this.calendar);

        // calculate comes after initFields has handed lunarInfo the milliseconds, and before the
        // getters below.
        lunarInfo.calculate();
        String date = lunarInfo.getDate();
        String lunar = lunarInfo.getLunarDate();
        // An empty date text falls back to the lunar date text.
        if (TextUtils.isEmpty(date)) {
            date = lunar;
        }

        String solarTerm = lunarInfo.getSolarTerm();
        if (TextUtils.isEmpty(date)) {
            TextUtils.isEmpty(solarTerm);
        }
        if (TextUtils.isEmpty(date)) {
            TextUtils.isEmpty(solarTerm);
        }
    }

    /**
     * Only the milliseconds are taken from the argument; time zone and locale come from
     * Calendar.getInstance().
     */
    private void initFields(Calendar calendar) {
        this.calendar = Calendar.getInstance();
        lunarInfo = LunarInfo.getInstance();
        this.calendar.setTimeInMillis(calendar.getTimeInMillis());
        lunarInfo.setTimeInMillis(calendar.getTimeInMillis());
    }

    /**
     * 是否今天
     */
    private boolean isToday(Calendar cal) {
        // Compares year, month and day-of-month in the default time zone, so the time of day never
        // matters.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        return cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && cal.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && cal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    public void setDayType(int type) {

    }

    public void setInCurrentMonth(boolean inCurrentMonth) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the milliseconds, matching the one readLong in CREATOR.
        dest.writeLong(this.calendar.getTimeInMillis());
    }
}
