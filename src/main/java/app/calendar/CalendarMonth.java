/*
 * Builds a month grid for a calendar view, Sunday first, with weekCount rows of seven CalendarDay
 * cells. The cells start on the Sunday on or before the 1st, and cells outside the month are
 * flagged as previous-month or next-month days. initMonth must run before the loops, because it
 * sets daysInMonth, firstWeekdayOffset and, if it is still 0, weekCount. Only year, month and day
 * go into a parcel, so a rebuilt month always recomputes weekCount from the month itself.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarMonth implements Parcelable {

    public static final Creator<CalendarMonth> CREATOR = new Creator<CalendarMonth>() {
        @Override
        public CalendarMonth createFromParcel(Parcel in) {
            return new CalendarMonth(in);
        }

        @Override
        public CalendarMonth[] newArray(int size) {
            return new CalendarMonth[size];
        }
    };

    private final int year;
    private final int month;
    private final int day;
    private int daysInMonth;
    /**
     * Filled row by row: weekCount * 7 entries, where index = week * 7 + weekday column.
     */
    private List<CalendarDay> days = new ArrayList<>();
    /**
     * 0 means initMonth derives it; the four-argument constructor can fix it beforehand.
     */
    private int weekCount;
    /**
     * Cells taken by the previous month: 0 when the 1st is a Sunday, up to 6 when it is a
     * Saturday.
     */
    private int firstWeekdayOffset;

    public CalendarMonth(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        fillDays(year, month, day);
    }

    /**
     * A nonzero weekCount is used as is. The grid then holds exactly weekCount * 7 cells, which
     * can cut off the month's end or add extra next-month days.
     */
    public CalendarMonth(int year, int month, int day, int weekCount) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.weekCount = weekCount;
        fillDays(year, month ,day);
    }

    private CalendarMonth(Parcel in) {
        // Java evaluates arguments left to right, so year, month and day are read in the order
        // writeToParcel writes them. A custom weekCount is lost here.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    /**
     * One Calendar is advanced a day per cell. This works because each CalendarDay copies the time
     * it is given, so later advances do not change earlier cells.
     */
    private void fillDays(int year, int month, int day) {
        Calendar cal = initMonth(year, month, day);
        for (int weekIndex = 0; weekIndex < weekCount; weekIndex++) {
            for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                CalendarDay calendarDay = new CalendarDay(cal);
                // Example: a 30-day month whose 1st is a Wednesday has offset 3. Offsets 0 to 2
                // are previous-month cells, 3 to 32 are in the month, and 33 onward are next-month
                // cells.
                int daysOffset = weekIndex * 7 + dayIndex;
                calendarDay.setInCurrentMonth(daysOffset >= firstWeekdayOffset &&
                        daysOffset < (daysInMonth + firstWeekdayOffset));
                if (daysOffset < firstWeekdayOffset) {
                    // day of the previous month
                    calendarDay.setDayType(1);
                } else if (daysOffset >= (daysInMonth + firstWeekdayOffset)) {
                    // day of the next month
                    calendarDay.setDayType(2);
                }

                days.add(calendarDay);
                // Calendar.add rolls over month and year ends, so cells past the month's last day
                // get next month's dates.
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /**
     * 判断是否是当前月
     */
    private boolean isCurrentMonth(Calendar calendar) {
        // Compares year and month only, against the current clock in the default time zone.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH);
    }

    /**
     * Sets daysInMonth and firstWeekdayOffset, fills weekCount when it is 0, and returns a
     * Calendar on the grid's first cell. The month is read from its first day, so day does not
     * move it.
     */
    private Calendar initMonth(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // getInstance keeps the current time of day; only the date fields are set here.
        cal.set(year, month, 1);

        // 判断是否是当前月
        boolean isCurrentMonth = isCurrentMonth(cal);

        // 获取当月天数
        daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 获取当月的第一天的"天"偏移量
        cal.set(year, month, 1);

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting SUNDAY gives column 0
        // to 6.
        firstWeekdayOffset = dayOfWeek - Calendar.SUNDAY;  // 列表第一天偏移

        // 倒推到列表的第一天
        cal.add(Calendar.DAY_OF_MONTH, -firstWeekdayOffset);

        // week
        if (weekCount == 0) {
            // Rounds the needed cells up to whole weeks. For example, 31 days with offset 5 is 36
            // cells, which gives 5 full weeks plus 1 for the remainder, so 6. 28 days with offset
            // 0 is exactly 4.
            weekCount = (daysInMonth + firstWeekdayOffset) / 7 +
                    (((daysInMonth + firstWeekdayOffset) % 7 == 0) ? 0 : 1);
        }

        return cal;
    }

    public int getMonth() {
        return month;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public int getYear() {
        return year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }
}
