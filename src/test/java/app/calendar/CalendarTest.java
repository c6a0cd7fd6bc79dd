package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.preference.PreferenceManager;

import com.galvinia.mobile.entity.widget.CalendarTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The month the calendar widget keeps (CalendarTheme.currentMonth, stored by MonthMapper), laid
 * out in whole weeks, and the lunar texts of its days.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static void assertMonth(int year, int month, int weeks, CalendarMonth actual) {
        assertEquals(year, actual.getYear());
        assertEquals(month, actual.getMonth());
        assertEquals(weeks, actual.getWeekCount());
    }

    @Test
    public void theWidgetsMonthIsStoredWithItsWeekRows() {
        // February 2019 starts on a Friday: 5 + 28 cells make five weeks.
        assertMonth(2019, Calendar.FEBRUARY, 5, CalendarTheme.currentMonth.getPreference(prefs));

        // February 2015 starts on a Sunday: four weeks; the day is stored as 1.
        CalendarTheme.currentMonth.putPreference(prefs, new CalendarMonth(2015, Calendar.FEBRUARY, 10));
        assertEquals("2015,1,1,4", prefs.getString("calendar.widget.Month", null));
        assertMonth(2015, Calendar.FEBRUARY, 4, CalendarTheme.currentMonth.getPreference(prefs));

        // A fixed row count is kept as given.
        CalendarTheme.currentMonth.putPreference(prefs, new CalendarMonth(2024, Calendar.APRIL, 1, 6));
        assertMonth(2024, Calendar.APRIL, 6, CalendarTheme.currentMonth.getPreference(prefs));

        // A record of another shape reads as no month, and the widget falls back to the default.
        prefs.edit().putString("calendar.widget.Month", "2024,3").commit();
        assertNull(CalendarTheme.currentMonth.getPreference(prefs));
        assertMonth(2019, Calendar.FEBRUARY, 5, CalendarTheme.currentMonth.getPreferenceNoError(prefs));
        prefs.edit().putString("calendar.widget.Month", "2024,x,1,5").commit();
        try {
            CalendarTheme.currentMonth.getPreference(prefs);
            fail();
        } catch (NumberFormatException expected) {
            assertMonth(2019, Calendar.FEBRUARY, 5, CalendarTheme.currentMonth.getPreferenceNoError(prefs));
        }
    }

    @Test
    public void aParcelledMonthRecountsItsWeeks() {
        Parcel parcel = Parcel.obtain();
        new CalendarMonth(2024, Calendar.APRIL, 1, 6).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // April 2024 starts on a Monday: 1 + 30 cells make five weeks.
        assertMonth(2024, Calendar.APRIL, 5, CalendarMonth.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    private static LunarInfo day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 12, 0, 0);
        LunarInfo info = LunarInfo.getInstance();
        info.setTimeInMillis(calendar.getTimeInMillis());
        info.calculate();
        return info;
    }

    private static void assertDay(String festival, String lunar, String term, LunarInfo info) {
        assertEquals(festival, info.getDate());
        assertEquals(lunar, info.getLunarDate());
        assertEquals(term, info.getSolarTerm());
    }

    @Test
    public void lunarInfoNamesTheFestivalLunarDayAndSolarTermOfADay() {
        assertDay("春节", "正月", "", day(2024, Calendar.FEBRUARY, 10));
        assertEquals("除夕", day(2024, Calendar.FEBRUARY, 9).getDate());
        assertDay("中秋节", "十五", "", day(2024, Calendar.SEPTEMBER, 17));
        assertDay("国庆节", "廿九", "", day(2024, Calendar.OCTOBER, 1));
        assertDay("", "廿一", "冬至", day(2024, Calendar.DECEMBER, 21));
        assertDay("", "闰二月", "", day(2023, Calendar.MARCH, 22));   // a leap month has no festivals
        assertDay("", "", "", day(1899, Calendar.DECEMBER, 30));      // before the years covered
    }
}
