/*
 * Holds the calendar widget's stored settings and the look of each theme. Two static preferences
 * keep the chosen SimpleTheme and a month, and init writes defaults through one editor. Each
 * SimpleTheme constant pairs its expanded and collapsed layouts and its style with a text colour
 * preference of its own. Its background resource ids and fallback text colours are read from that
 * style's attributes through a themed context. TextColorMapper and MonthMapper turn stored values
 * to and from comma-separated text, and Background holds the twelve resolved resource ids.
 */
package com.galvinia.mobile.entity.widget;

import android.support.v7.view.ContextThemeWrapper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;

import app.calendar.CalendarMonth;

import com.jjrw.mobile.R;
import com.dalvoro.prefs.BooleanPreference;
import com.dalvoro.prefs.Preference;
import com.dalvoro.prefs.StringPreference;
import com.dalvoro.prefs.text.Mapper;

public class CalendarTheme {

    public static final Preference<SimpleTheme> theme;
    public static final Preference<CalendarMonth> currentMonth;

    /**
     * Throws so that no instance can exist, even if the private constructor is reached by
     * reflection; every member is static.
     */
    private CalendarTheme() {
        throw new AssertionError();
    }

    public static SimpleTheme getTheme(SharedPreferences prefs) {
        return theme.getPreferenceNoError(prefs);
    }

    /**
     * Collects the default writes in one editor and applies them once. apply() updates memory at
     * once and writes to disk in the background, so all defaults land together.
     */
    public static void init(Application app, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        setInitialDefaultValues(app, prefs, editor);
        editor.apply();
    }

    private static void setInitialDefaultValues(Application app, SharedPreferences prefs, SharedPreferences.Editor editor) {
        // Only the theme key gets a default here. currentMonth and the per-theme text colours are
        // left to their later lookups.
        theme.tryPutDefault(prefs, editor);
    }

    static {
        // The static finals are assigned here. The block runs at class initialization, before any
        // static method such as getTheme can read them. The theme key stores a SimpleTheme
        // constant and falls back to light_Theme.
        theme = StringPreference.ofEnum("calendar.widget.Theme",
                SimpleTheme.light_Theme,
                SimpleTheme.class);

        // The month is kept as text through MonthMapper, with a fixed month as its default.
        currentMonth = StringPreference.ofTypedValue("calendar.widget.Month",
                new CalendarMonth(2019, 1, 1),
                new MonthMapper());
    }

    public enum SimpleTheme {
        /**
         * Both constants default their text colour to TextColor.BLACK under a key that ends in the
         * constant's own name. The real theme colours replace that default on the first
         * getTextColorFor call.
         */
        light_Theme(R.layout.widget_calendar_layout, R.layout.widget_calendar_layout_collapsed, R.style.Widget_Calendar_Theme,
                StringPreference.ofTypedValue("calendar.widget.Theme.TextColor.light_Theme", TextColor.BLACK, TextColorMapper.INSTANCE)),
        dark_Theme(R.layout.widget_calendar_layout_dark, R.layout.widget_calendar_layout_dark_collapsed, R.style.Widget_Calendar_Theme_Dark,
                StringPreference.ofTypedValue("calendar.widget.Theme.TextColor.dark_Theme", TextColor.BLACK, TextColorMapper.INSTANCE));

        /**
         * Filled lazily by getBackground and kept on the constant, so it is shared by every caller
         * for the life of the process. The Context passed on the first call decides its values.
         */
        private Background background;
        private final int widgetLayout;
        private final int widgetLayoutCollapsed;
        private final int widgetTheme;
        private final Preference<TextColor> textColor;
        /** Whether a narrow class schedule widget shortens its texts; stored per theme. */
        public final Preference<Boolean> autoWrap = BooleanPreference.of("calendar.widget.Theme.autoWrap." + name(), false);

        SimpleTheme(int widgetLayout, int widgetLayoutCollapsed, int widgetTheme, Preference<TextColor> textColor) {
            this.widgetLayout = widgetLayout;
            this.widgetLayoutCollapsed = widgetLayoutCollapsed;
            this.widgetTheme = widgetTheme;
            this.textColor = textColor;
        }

        /**
         * Returns the cached ids after the first call. Otherwise it wraps ctx in the widget style
         * and reads the twelve background attributes from that style. The position of each
         * attribute in the array is the index read below, so the array and the getResourceId calls
         * must change together. An attribute the style lacks gives id 0.
         */
        public Background getBackground(Context ctx) {
            if(background != null) {
                return background;
            }
            ContextThemeWrapper c = new ContextThemeWrapper(ctx, widgetTheme);

            TypedArray ta = c.obtainStyledAttributes(widgetTheme, new int[]{R.attr.calendar_bg_day, R.attr.calendar_bg_day_b, R.attr.calendar_bg_day_hr, R.attr.calendar_bg_day_hrb, R.attr.calendar_bg_day_hw, R.attr.calendar_bg_day_hwb, R.attr.calendar_bg_today, R.attr.calendar_bg_today_b, R.attr.calendar_bg_today_hr, R.attr.calendar_bg_today_hrb, R.attr.calendar_bg_today_hw, R.attr.calendar_bg_today_hwb});
            background = new Background();
            background.bgDay = ta.getResourceId(0, 0);
            background.bgDayB = ta.getResourceId(1, 0);
            background.bgDayHR = ta.getResourceId(2, 0);
            background.bgDayHRB = ta.getResourceId(3, 0);
            background.bgDayHW = ta.getResourceId(4, 0);
            background.bgDayHWB = ta.getResourceId(5, 0);
            background.bgToday = ta.getResourceId(6, 0);
            background.bgTodayB = ta.getResourceId(7, 0);
            background.bgTodayHR = ta.getResourceId(8, 0);
            background.bgTodayHRB = ta.getResourceId(9, 0);
            background.bgTodayHW = ta.getResourceId(10, 0);
            background.bgTodayHWB = ta.getResourceId(11, 0);

            // Recycle only after every value has been read; the TypedArray must not be used
            // afterwards.
            ta.recycle();

            return background;
        }

        public int getBgDay(Context ctx, boolean isR, boolean isW, boolean isB) {
            Background background = getBackground(ctx);
            // Packs the three flags into an index from 0 to 7: isR adds 1, isW adds 2 and isB adds
            // 4. Example: isR and isW set with isB clear gives 3, which returns bgDayHRB. With isB
            // set, isW makes no difference: the result is HWB when isR is set and HW otherwise.
            int at = (isR ? 1 : 0) + (isW ? 2 : 0) + (isB ? 4 : 0);
            switch (at) {
                //普通
                case 0: return background.bgDay;
                //payday
                case 1: return background.bgDayB;
                //休息日
                case 2: return background.bgDayHR;
                //休息日 payday
                case 3: return background.bgDayHRB;
                //周末
                case 4:
                //休息日 周末
                case 6: return background.bgDayHW;
                //周末 payday
                case 5:
                //休息日 周末 payday
                case 7: return background.bgDayHWB;
            }
            return 0;
        }

        public int getBgToday(Context ctx, boolean isR, boolean isW, boolean isB) {
            Background background = getBackground(ctx);
            // Uses the same bit packing and case mapping as getBgDay but picks from the today ids.
            // For example, only isW set gives 2 and returns bgTodayHR.
            int at = (isR ? 1 : 0) + (isW ? 2 : 0) + (isB ? 4 : 0);
            switch (at) {
                //普通
                case 0: return background.bgToday;
                //payday
                case 1: return background.bgTodayB;
                //休息日
                case 2: return background.bgTodayHR;
                //休息日 payday
                case 3: return background.bgTodayHRB;
                //周末
                case 4:
                //休息日 周末
                case 6: return background.bgTodayHW;
                //周末 payday
                case 5:
                //休息日 周末 payday
                case 7: return background.bgTodayHWB;
            }
            return 0;
        }

        /**
         * A stored value wins. Otherwise the colours are read from the style, saved and returned,
         * so later calls take the first branch. An attribute the style lacks falls back to
         * Color.BLACK.
         */
        public TextColor getTextColorFor(SharedPreferences prefs, Context ctx) {
            if(textColor.isSet(prefs)) {
                return textColor.getPreferenceNoError(prefs);
            }

            ContextThemeWrapper c = new ContextThemeWrapper(ctx, widgetTheme);
            // Index i in the getColor calls must match position i in this attribute array, and
            // resetTextColor uses the same order.
            TypedArray ta = c.obtainStyledAttributes(widgetTheme, new int[]{R.attr.calendar_text_normal, R.attr.calendar_text_title, R.attr.calendar_text_holiday, R.attr.calendar_text_weekend, R.attr.calendar_text_weekTitle, R.attr.calendar_text_otherMonth});
            int colorNormal = ta.getColor(0, Color.BLACK);
            int colorTitle = ta.getColor(1, Color.BLACK);
            int colorHoliday = ta.getColor(2, Color.BLACK);
            int colorWeekend = ta.getColor(3, Color.BLACK);
            int colorWeekTitle = ta.getColor(4, Color.BLACK);
            int colorOtherMonth = ta.getColor(5, Color.BLACK);
            ta.recycle();

            TextColor textColor = new TextColor(colorNormal, colorTitle, colorHoliday, colorWeekend, colorWeekTitle, colorOtherMonth);
            // The this. prefix is needed because the local textColor shadows the field.
            this.textColor.putPreference(prefs, textColor);
            return textColor;
        }

        public int getWidgetLayout(boolean isExpand) {
            return isExpand ? widgetLayout : widgetLayoutCollapsed;
        }

        /**
         * Unlike getTextColorFor, this always rereads the style and overwrites the stored value,
         * replacing any colour saved earlier.
         */
        public void resetTextColor(SharedPreferences prefs, Context ctx) {
            ContextThemeWrapper c = new ContextThemeWrapper(ctx, widgetTheme);
            TypedArray ta = c.obtainStyledAttributes(widgetTheme, new int[]{R.attr.calendar_text_normal, R.attr.calendar_text_title, R.attr.calendar_text_holiday, R.attr.calendar_text_weekend, R.attr.calendar_text_weekTitle, R.attr.calendar_text_otherMonth});
            int colorNormal = ta.getColor(0, Color.BLACK);
            int colorTitle = ta.getColor(1, Color.BLACK);
            int colorHoliday = ta.getColor(2, Color.BLACK);
            int colorWeekend = ta.getColor(3, Color.BLACK);
            int colorWeekTitle = ta.getColor(4, Color.BLACK);
            int colorOtherMonth = ta.getColor(5, Color.BLACK);
            ta.recycle();

            TextColor textColor = new TextColor(colorNormal, colorTitle, colorHoliday, colorWeekend, colorWeekTitle, colorOtherMonth);
            this.textColor.putPreference(prefs, textColor);
        }
    }

    public static class TextColorMapper implements Mapper<TextColor> {

        public static final TextColorMapper INSTANCE = new TextColorMapper();

        private TextColorMapper() {
        }

        @Override
        public String formatValue(TextColor color) throws IllegalArgumentException {
            // Writes six decimal ints in the order normal, title, holiday, weekend, weekTitle,
            // otherMonth. group is not stored; it comes back from weekTitle through the
            // constructor. All black gives -16777216 six times.
            return String.format("%1$d,%2$d,%3$d,%4$d,%5$d,%6$d", color.normal, color.title, color.holiday, color.weekend, color.weekTitle, color.otherMonth);
        }

        @Override
        public TextColor parseValue(String text) throws IllegalArgumentException {
            // A value without exactly six parts falls back to all black. A part that is not an int
            // makes Integer.parseInt throw NumberFormatException, which is an
            // IllegalArgumentException.
            String[] ss = text.split(",");
            if(ss.length != 6) {
                return TextColor.BLACK;
            }
            int normal   = Integer.parseInt(ss[0]);
            int title    = Integer.parseInt(ss[1]);
            int holiday  = Integer.parseInt(ss[2]);
            int weekend  = Integer.parseInt(ss[3]);
            int weekTitle = Integer.parseInt(ss[4]);
            int otherMonth = Integer.parseInt(ss[5]);
            return new TextColor(normal, title, holiday, weekend, weekTitle, otherMonth);
        }
    }

    /**
     * Holds six colours as packed ARGB ints, plus group, which the constructor copies from
     * weekTitle.
     */
    public static class TextColor {
        public static final TextColor BLACK = new TextColor(Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK);
        public int normal, title, holiday, weekend, weekTitle, otherMonth, group;

        public TextColor(int normal, int title, int holiday, int weekend, int weekTitle, int otherMonth) {
            this.normal = normal;
            this.title = title;
            this.holiday = holiday;
            this.weekend = weekend;
            this.weekTitle = weekTitle;
            this.otherMonth = otherMonth;
            // The class schedule's day-part and period labels are headers like the week titles.
            this.group = weekTitle;
        }

        private String formatColor(int color) {
            // Formats the colour as #AARRGGBB with two uppercase hex digits per channel;
            // Color.BLACK gives #FF000000.
            return String.format("#%1$02X%2$02X%3$02X%4$02X", Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }

        @Override
        public String toString() {
            // Prints the raw ints in decimal, in a different order from the constructor: weekTitle
            // comes before weekend and holiday.
            return String.format("{normal:%1$s, title:%2$s, weekTitle:%3$s, weekend:%4$s, holiday:%5$s, otherMonth:%6$s}",
                    normal, title, weekTitle, weekend, holiday, otherMonth);
        }
    }

    /**
     * Holds the resource ids resolved by SimpleTheme.getBackground. The B, HR, HRB, HW and HWB
     * suffixes are the variants that getBgDay and getBgToday pick, and 0 means the style lacked
     * that attribute.
     */
    public static class Background {
        public int bgDay;   //日单元 背景
        public int bgDayB;
        public int bgDayHR;
        public int bgDayHRB;
        public int bgDayHW;
        public int bgDayHWB;
        public int bgToday; //当日 背景
        public int bgTodayB;
        public int bgTodayHR;
        public int bgTodayHRB;
        public int bgTodayHW;
        public int bgTodayHWB;
    }
}
