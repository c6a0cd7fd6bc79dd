/*
 * Renders a home-screen class timetable for one teaching week and handles the broadcasts that
 * drive it. onReceive and onUpdate choose the week, store it in the shared currentWeek preference
 * and call updateWidget. updateWidget fills each widget instance's RemoteViews from the stored
 * schedules and theme through the setupRemote helpers. Click PendingIntents are built once, cached
 * in the static Intents object, and every press returns to onReceive as ACTION_ITEM_PRESSED. An
 * alarm at the next local midnight sends ACTION_UPDATE_MONTH so the week and date roll over, and
 * full refreshes re-arm that alarm.
 */
package com.galvinia.mobile.entity.widget;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.widget.entity.Preferences;
import com.galvinia.mobile.entity.widget.entity.Schedules;
import com.galvinia.mobile.entity.widget.entity.Sequence;
import com.galvinia.mobile.entity.widget.entity.Title;
import com.galvinia.mobile.entity.widget.entity.Week;
import com.dalvoro.Check;
import com.dalvoro.common.Mylog;
import com.dalvoro.prefs.IntegerPreference;

import java.util.Calendar;
import java.util.List;

public class ClassScheduleWidget extends AppWidgetProvider {
    private static final String TAG = "ClassScheduleWidget";

    /**
     * Custom actions reach this provider as explicit broadcasts and are handled in onReceive:
     * theme change and init trigger a full redraw at the current week, UPDATE_MONTH a partial one,
     * and ITEM_PRESSED a navigation step or a cell press.
     */
    public static final String ACTION_INIT = "com.gtr.classschedule.widget.class.ACTION_INIT";
    public static final String ACTION_ITEM_PRESSED = "com.gtr.classschedule.widget.class.ACTION_ITEM_PRESSED";
    public static final String ACTION_THEME_CHANGED = "com.gtr.classschedule.widget.class.ACTION_THEME_CHANGE";
    public static final String ACTION_UPDATE_MONTH = "com.gtr.classschedule.widget.class.ACTION_UPDATE_MONTH";

    /**
     * View ids of the grid, indexed by row. Row 0 holds the header container and the seven day
     * labels. Rows whose first entry is 0 have only a group title at index 1. Every other row
     * holds its container at index 0, the time cell at index 1 and the seven day cells at indexes
     * 2 to 8, so the weeks and curriculum lists each need at least seven entries.
     */
    public static final int[][] IDS_CLASS = {
            {R.id.llc_t, R.id.tv_w_0, R.id.tv_w_1, R.id.tv_w_2, R.id.tv_w_3, R.id.tv_w_4, R.id.tv_w_5, R.id.tv_w_6},
            {0, R.id.tv_t_0,},
            {R.id.llc_0, R.id.tv_0_0, R.id.tv_0_1, R.id.tv_0_2, R.id.tv_0_3, R.id.tv_0_4, R.id.tv_0_5, R.id.tv_0_6, R.id.tv_0_7},
            {R.id.llc_1, R.id.tv_1_0, R.id.tv_1_1, R.id.tv_1_2, R.id.tv_1_3, R.id.tv_1_4, R.id.tv_1_5, R.id.tv_1_6, R.id.tv_1_7},
            {R.id.llc_2, R.id.tv_2_0, R.id.tv_2_1, R.id.tv_2_2, R.id.tv_2_3, R.id.tv_2_4, R.id.tv_2_5, R.id.tv_2_6, R.id.tv_2_7},
            {0, R.id.tv_t_1,},
            {R.id.llc_3, R.id.tv_3_0, R.id.tv_3_1, R.id.tv_3_2, R.id.tv_3_3, R.id.tv_3_4, R.id.tv_3_5, R.id.tv_3_6, R.id.tv_3_7},
            {R.id.llc_4, R.id.tv_4_0, R.id.tv_4_1, R.id.tv_4_2, R.id.tv_4_3, R.id.tv_4_4, R.id.tv_4_5, R.id.tv_4_6, R.id.tv_4_7},
            {R.id.llc_5, R.id.tv_5_0, R.id.tv_5_1, R.id.tv_5_2, R.id.tv_5_3, R.id.tv_5_4, R.id.tv_5_5, R.id.tv_5_6, R.id.tv_5_7},
            {R.id.llc_6, R.id.tv_6_0, R.id.tv_6_1, R.id.tv_6_2, R.id.tv_6_3, R.id.tv_6_4, R.id.tv_6_5, R.id.tv_6_6, R.id.tv_6_7},
            {R.id.llc_7, R.id.tv_7_0, R.id.tv_7_1, R.id.tv_7_2, R.id.tv_7_3, R.id.tv_7_4, R.id.tv_7_5, R.id.tv_7_6, R.id.tv_7_7},
            {0, R.id.tv_t_2,},
            {R.id.llc_8, R.id.tv_8_0, R.id.tv_8_1, R.id.tv_8_2, R.id.tv_8_3, R.id.tv_8_4, R.id.tv_8_5, R.id.tv_8_6, R.id.tv_8_7},
            {R.id.llc_9, R.id.tv_9_0, R.id.tv_9_1, R.id.tv_9_2, R.id.tv_9_3, R.id.tv_9_4, R.id.tv_9_5, R.id.tv_9_6, R.id.tv_9_7},
            {R.id.llc_10, R.id.tv_10_0, R.id.tv_10_1, R.id.tv_10_2, R.id.tv_10_3, R.id.tv_10_4, R.id.tv_10_5, R.id.tv_10_6, R.id.tv_10_7},
            {R.id.llc_11, R.id.tv_11_0, R.id.tv_11_1, R.id.tv_11_2, R.id.tv_11_3, R.id.tv_11_4, R.id.tv_11_5, R.id.tv_11_6, R.id.tv_11_7},
            {R.id.llc_12, R.id.tv_12_0, R.id.tv_12_1, R.id.tv_12_2, R.id.tv_12_3, R.id.tv_12_4, R.id.tv_12_5, R.id.tv_12_6, R.id.tv_12_7},
            {0, R.id.tv_t_3,},
            {R.id.llc_13, R.id.tv_13_0, R.id.tv_13_1, R.id.tv_13_2, R.id.tv_13_3, R.id.tv_13_4, R.id.tv_13_5, R.id.tv_13_6, R.id.tv_13_7},
            {R.id.llc_14, R.id.tv_14_0, R.id.tv_14_1, R.id.tv_14_2, R.id.tv_14_3, R.id.tv_14_4, R.id.tv_14_5, R.id.tv_14_6, R.id.tv_14_7},
            {R.id.llc_15, R.id.tv_15_0, R.id.tv_15_1, R.id.tv_15_2, R.id.tv_15_3, R.id.tv_15_4, R.id.tv_15_5, R.id.tv_15_6, R.id.tv_15_7},
    };

    /**
     * IDS_CLASS rows for each part of the day, with the group title rows 1, 5, 11 and 17 between
     * them. Position j pairs with sequence j of that group, so a group needs at least as many
     * sequences as its array has rows (3, 5, 5 and 3).
     */
    public static final int[] ROW_MORNING = {2, 3, 4};
    public static final int[] ROW_FORENOON = {6, 7, 8, 9, 10};
    public static final int[] ROW_AFTERNOON = {12, 13, 14, 15, 16};
    public static final int[] ROW_EVENING = {18, 19, 20};

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
     */
    private static final String[] ALL_WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] ALL_MONTH = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    /**
     * One cache shared by all widget instances and broadcasts for as long as the process lives, so
     * redraws reuse PendingIntents instead of rebuilding them.
     */
    private static final Intents intents = new Intents();

    /**
     * Only updated when isClickFast lets a press through.
     */
    private static long currentTime = 0;/*当前点击时间*/

    /**
     * Week currently on display, stored under a single preference key with -1 as default, so every
     * widget instance shows the same week. The previous and next buttons step it, and refreshes
     * reset it to the current teaching week.
     */
    public static IntegerPreference currentWeek = IntegerPreference.of(ClassScheduleWidget.class.getName() + ".week", -1);

    /**
     * 缓存各控件的点击PendingIntent
     */
    static class Intents {
        /**
         * Built lazily once per process; startAlarmEvery24H always cancels and sets this same
         * intent, so a new call replaces the previous alarm instead of adding one.
         */
        private static PendingIntent alarmIntent;
        /**
         * Keyed by view id, which is also the request code, so each view gets its own
         * PendingIntent and no view's extras overwrite another's.
         */
        private final SparseArray<PendingIntent> pendingIntents = new SparseArray<>();

        static PendingIntent getAlarm(Context context) {
            if (alarmIntent == null) {
                Intent intent = new Intent(context, ClassScheduleWidget.class);
                intent.setAction(ACTION_UPDATE_MONTH);
                // Marks the broadcast as coming from the alarm, so onReceive knows to re-arm it.
                intent.putExtra("alarmIntent", true);
                alarmIntent = PendingIntent.getBroadcast(context, 999, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            return alarmIntent;
        }

        /**
         * Returns the click intent for a view, creating it on first use. The cache is keyed by id
         * alone, so the i and j of the first call stick; every caller passes the same pair for a
         * given id, e.g. the third day cell of row 6 always comes with (6, 4).
         */
        PendingIntent get(Context context, int id, int i, int j) {
            Check.isMainThread();
            PendingIntent intent = pendingIntents.get(id);
            if (intent != null)
                return intent;

            Intent intentItem = new Intent(context, ClassScheduleWidget.class);
            intentItem.setAction(ACTION_ITEM_PRESSED);
            intentItem.putExtra("id", id);
            intentItem.putExtra("i", i);
            intentItem.putExtra("j", j);
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
            // request code and action, so id, i and j always match this intent.
            intent = PendingIntent.getBroadcast(context, id, intentItem, PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntents.append(id, intent);

            return intent;
        }
    }

    /**
     * 默认长方形Layout
     *
     * @param simpleTheme 主题
     * @return R.layout.xxxx
     */
    private int getDefaultLayout(CalendarTheme.SimpleTheme simpleTheme) {
        // Uses the same layout a widget below the expanded height would get.
        return simpleTheme.getWidgetLayout(false);
    }

    private int getLayout(AppWidgetManager appMgr, int id, Resources res, CalendarTheme.SimpleTheme simpleTheme) {
        // Host size options exist only from API 16, so older platforms always get the default
        // layout.
        if (Build.VERSION.SDK_INT < 16) return getDefaultLayout(simpleTheme);

        return getLayoutJellyBean(appMgr, id, res, simpleTheme);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int getLayoutJellyBean(AppWidgetManager appMgr, int id, Resources res, CalendarTheme.SimpleTheme simpleTheme) {
        //<editor-fold desc="Flow">
        Bundle options = appMgr.getAppWidgetOptions(id);
        if (options == null)
            return getDefaultLayout(simpleTheme);

        // A host that reports no category is treated like a missing options bundle.
        int category = options.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, -1);
        if (category == -1) {
            return getDefaultLayout(simpleTheme);
        }

        // OPTION_APPWIDGET_MIN_HEIGHT is in dp, so it is converted to pixels before the
        // comparison; a missing value reads as 0 and picks the smaller layout. At density 2.0, 150
        // dp becomes 300 px, and the expanded layout is chosen only if
        // min_expanded_height_calendar is at most 300 px.
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0);
        return simpleTheme.getWidgetLayout(toPixels(res.getDisplayMetrics(), minHeight) >= res.getDimensionPixelSize(R.dimen.min_expanded_height_calendar));
        //</editor-fold>
    }

    /**
     * True when the widget is shorter than min_expanded_height_class, which makes updateWidget
     * hide every group title. Before API 16 or without options it returns false, so the widget
     * counts as full size.
     */
    private boolean getSampleHeight(AppWidgetManager appMgr, int id, Resources res, CalendarTheme.SimpleTheme simpleTheme) {
        if (Build.VERSION.SDK_INT < 16) return false;

        Bundle options = appMgr.getAppWidgetOptions(id);
        if (options == null) return false;

        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0);
        minHeight = toPixels(res.getDisplayMetrics(), minHeight);

        return minHeight < res.getDimensionPixelSize(R.dimen.min_expanded_height_class);
    }

    /**
     * True when the widget is narrower than min_expanded_width_class. The title then shrinks, and
     * with autoWrap on the text helpers also shorten every cell. Before API 16 or without options
     * it returns false.
     */
    private boolean getSampleWidth(AppWidgetManager appMgr, int id, Resources res, CalendarTheme.SimpleTheme simpleTheme) {
        if (Build.VERSION.SDK_INT < 16) return false;

        Bundle options = appMgr.getAppWidgetOptions(id);
        if (options == null) return false;

        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0);
        minWidth = toPixels(res.getDisplayMetrics(), minWidth);

        return minWidth < res.getDimensionPixelSize(R.dimen.min_expanded_width_class);
    }

    /**
     * Counts teaching weeks by the number of calendar weeks between the start date and now. A
     * week before the start is returned as is, and the start week itself counts as 1. So 0 is
     * never returned. Example: start in week 10 and now week 12 gives 12 - 10 + 1 = 3; now week 8
     * gives -2.
     */
    private int getWeekOfStart(SharedPreferences preferences) {
        Calendar calendar = Calendar.getInstance();
        //<editor-fold desc="计算开学周">
        long dateStart = Preferences.dateStart.getPreference(preferences);
        // Both dates are moved to the start of their week, so only whole calendar weeks count,
        // whatever weekday the term starts on.
        long weekStart = startOfWeek(calendar, dateStart);

        long weekNow = startOfWeek(calendar, System.currentTimeMillis());

        // The gap is divided by one week in milliseconds and rounded, so a daylight-saving shift
        // of an hour still lands on a whole week: 7 days minus 1 hour rounds to 1.
        int week = (int) Math.round((weekNow - weekStart) / (7 * 24 * 60 * 60 * 1000.0));
        calendar.add(Calendar.MONTH, 7);
        //</editor-fold>

        return week < 0 ? week : week + 1;
    }

    /**
     * Moves calendar to midnight on the first day of the week holding millis, using the calendar's
     * own first day of week, and returns that time. With Monday first, a Sunday goes back (1 - 2 +
     * 7) % 7 = 6 days; with Sunday first, a Wednesday goes back (4 - 1 + 7) % 7 = 3. The passed
     * calendar is left changed.
     */
    private static long startOfWeek(Calendar calendar, long millis) {
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));
        return calendar.getTimeInMillis();
    }

    /**
     * Rejects a press within 200 ms of the last accepted one. A rejected press doesn't move the
     * timestamp, so of presses at 0, 150 and 250 ms, the ones at 0 and 250 get through.
     */
    private boolean isClickFast() {
        if (System.currentTimeMillis() - currentTime < 200) {
            return true;
        }
        currentTime = System.currentTimeMillis();
        return false;
    }

    private boolean isOddWeek(int week) {
        return week % 2 == 1;
    }

    /**
     * On API 23 and later, opens the system request to exempt this app from battery optimization
     * if it isn't exempt yet. A failure to start the activity is only printed, and older platforms
     * do nothing.
     */
    public static void openBattery(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                if (!powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Asks for the same partial redraw at the current week that the midnight alarm triggers, but
     * without the alarm extra, so the alarm is re-armed directly here.
     */
    public static void sendBroadcastChange24H(Context context) {
        Check.isMainThread();

        Intent intent = new Intent(context, ClassScheduleWidget.class);
        intent.setPackage(context.getPackageName());
        intent.setAction(ACTION_UPDATE_MONTH);
        context.sendBroadcast(intent);
        startAlarmEvery24H(context);
    }

    /**
     * onReceive answers ACTION_THEME_CHANGED with a full redraw, which also rebinds every click
     * intent. This intent names the provider class as its component but sets no package.
     */
    public static void sendBroadcastChangeTheme(Context context) {
        Check.isMainThread();
        Intent intent = new Intent(context, ClassScheduleWidget.class);
        intent.setAction(ACTION_THEME_CHANGED);
        context.sendBroadcast(intent);
        startAlarmEvery24H(context);
    }

    /**
     * Partial redraw at the current teaching week; the alarm is left as it is.
     */
    public static void sendBroadcastChangeUpdate(Context context) {
        Check.isMainThread();

        Intent intent = new Intent(context, ClassScheduleWidget.class);
        intent.setPackage(context.getPackageName());
        intent.setAction(ACTION_UPDATE_MONTH);
        context.sendBroadcast(intent);
    }

    /**
     * Shows a group title such as the morning header, or collapses it when hidden is set, or when
     * autoWrap is on and the widget is short.
     */
    private void setupRemoteGroupView(RemoteViews remoteViews, int id, boolean hidden, boolean autoWrap, boolean sampleHeight, Title title, CalendarTheme.TextColor color) {
        if (hidden || autoWrap && sampleHeight) {
            remoteViews.setViewVisibility(id, View.GONE);
            return;
        }

        remoteViews.setViewVisibility(id, View.VISIBLE);
        remoteViews.setTextViewText(id, title.name);
        remoteViews.setTextColor(id, title.getColorText(color.group));
        remoteViews.setInt(id, "setBackgroundColor", title.colorBackground);

    }

    /**
     * Fills one timetable row: the time cell gets the sequence name, and the seven day cells get
     * the class each day holds in the given week. i is the row's IDS_CLASS index and goes into
     * every cell's click intent together with the cell's column. If the group or the sequence is
     * hidden, the whole row container collapses and nothing else is set.
     */
    private void setupRemoteSequenceView(Context context, RemoteViews remoteViews, int[] ids, int i, boolean autoWrap, boolean sampleWidth, int week, List<Week> weeks, Title title, Sequence sequence, CalendarTheme.TextColor color) {
        //<editor-fold desc="课程组">
        if (title.hidden || sequence.hidden) {
            remoteViews.setViewVisibility(ids[0], View.GONE);
            return;
        }

        remoteViews.setViewVisibility(ids[0], View.VISIBLE);

        //<editor-fold desc="上课时间">
        PendingIntent pendingIntent = intents.get(context, ids[1], i, 1);
        if (pendingIntent != null)
            remoteViews.setOnClickPendingIntent(ids[1], pendingIntent);

        remoteViews.setTextViewText(ids[1], wrapCenterClass(autoWrap, sampleWidth, sequence.name));

        // When the group's applyToClass is set, its text and background colors are passed to the
        // sequence along with the theme color; otherwise only the theme's group color and the
        // sequence's own background are used.
        if (title.applyToClass) {
            //Title的样式优先级最高
            remoteViews.setTextColor(ids[1], sequence.getColorText(title.colorText, color.group));
            remoteViews.setInt(ids[1], "setBackgroundColor", sequence.getColorBackground(title.colorBackground));
        } else {
            remoteViews.setTextColor(ids[1], sequence.getColorText(color.group));
            remoteViews.setInt(ids[1], "setBackgroundColor", sequence.colorBackground);
        }
        //</editor-fold>

        //<editor-fold desc="所有课程">
        for (int j = 2; j < ids.length; j++) {
            final int index = j - 2;
            // index runs from 0 to 6 as j runs from 2 to 8, the same day in weeks and in the
            // sequence's curriculum.
            Week weekDay = weeks.get(index);
            // updateWidget never passes a week below 1 here.
            com.galvinia.mobile.entity.widget.entity.Class aClass = sequence.curriculum.get(index).getCurrentClass(week);

            // Day and group colors count only when their applyToClass flag is set. Otherwise
            // opaque dark gray text and a transparent background are passed to the class's color
            // choice instead.
            int colorText = weekDay.applyToClass ? weekDay.colorText : 0xFF333333;
            int colorTitle = title.applyToClass ? title.colorText : 0xFF333333;//当前课程的字体颜色

            int colorBackgroundWeek = weekDay.applyToClass ? weekDay.colorBackground : Color.TRANSPARENT;
            int colorBackgroundTitle = title.applyToClass ? title.colorBackground : Color.TRANSPARENT;

            PendingIntent intentCurriculum = intents.get(context, ids[j], i, j);
            if (intentCurriculum != null) {
                remoteViews.setOnClickPendingIntent(ids[j], intentCurriculum);
            }

            remoteViews.setTextViewText(ids[j], getFirstChar(autoWrap, sampleWidth, aClass.name));
            remoteViews.setTextColor(ids[j], aClass.getColorText(colorTitle, colorText, color.group));

            remoteViews.setInt(ids[j], "setBackgroundColor", aClass.getColorBackground(colorBackgroundTitle, colorBackgroundWeek));
        }
        //</editor-fold>

        //</editor-fold>
    }

    /**
     * Fills one header day label; on a narrow widget with autoWrap on, only its last character is
     * kept.
     */
    private void setupRemoteWeekView(RemoteViews remoteViews, int id, boolean autoWrap, boolean sampleWidth, Week week, CalendarTheme.TextColor color) {
        remoteViews.setTextViewText(id, getLastChar(autoWrap, sampleWidth, week.name));
        remoteViews.setTextColor(id, week.getColorText(color.title));
        remoteViews.setInt(id, "setBackgroundColor", week.colorBackground);
    }

    /**
     * 启用次日零点的闹钟
     */
    public static void startAlarmEvery24H(Context context) {
        // Computes the next local midnight as today's midnight plus one day: 23:59 on the 5th
        // gives 00:00 on the 6th, and adding the day rolls the month and year over.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarm = Intents.getAlarm(context);
        // Cancelling first drops any pending alarm for this same intent before the new time is
        // set.
        alarmManager.cancel(alarm);
        // RTC doesn't wake the device; the broadcast comes when the device is next awake. From API
        // 23 the alarm may also fire during Doze idle. From API 19 it is exact but fires only
        // once, which is why onReceive re-arms it after each alarm. Older platforms get a daily
        // repeating alarm that needs no re-arming.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, calendar.getTimeInMillis(), alarm);
        } else if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.RTC, calendar.getTimeInMillis(), alarm);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm);
        }
    }

    /**
     * Scales dp by the screen density and truncates the fraction: at density 1.5, 45 dp gives 67.5
     * and returns 67.
     */
    public static int toPixels(DisplayMetrics metrics, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Only on a narrow widget with autoWrap on, removes every 第 and 节 from the time cell text,
     * e.g. 第3节 becomes 3; null or empty text then gives an empty string. In every other case text
     * is returned unchanged, null included.
     */
    public String wrapCenterClass(boolean autoWrap, boolean sampleWidth, String text) {
        //<editor-fold desc="判空">
        if (!sampleWidth || !autoWrap) return text;
        if (text == null || text.isEmpty()) return "";
        //</editor-fold>

        return text.replaceAll("[第节]", "");
    }

    /**
     * On a narrow widget with autoWrap on, keeps only the first UTF-16 char, and null or empty
     * gives an empty string; otherwise text is returned unchanged.
     */
    public String getFirstChar(boolean autoWrap, boolean sampleWidth, String text) {
        return sampleWidth && autoWrap ? ((text == null || text.isEmpty()) ? "" : text.substring(0, 1)) : text;
    }

    /**
     * Same rule as getFirstChar but keeps the last char, e.g. 星期三 becomes 三.
     */
    public String getLastChar(boolean autoWrap, boolean sampleWidth, String text) {
        return sampleWidth && autoWrap ? ((text == null || text.isEmpty()) ? "" : text.substring(text.length() - 1)) : text;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Mylog.info(TAG, "onDeleted: 移除插件");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Mylog.info(TAG, "onDisabled: 关闭插件");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Mylog.info(TAG, "onEnabled: 开启插件,初始化数据");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Stores the current teaching week when the first instance is added, so navigation starts
        // from it.
        ClassScheduleWidget.currentWeek.putPreference(preferences, getWeekOfStart(preferences));
    }

    /**
     * Moves the viewed week back to the current teaching week and redraws the widget with it.
     */
    private void showCurrentWeek(Context context, SharedPreferences preferences, boolean partiallyUpdate) {
        int week = getWeekOfStart(preferences);
        ClassScheduleWidget.currentWeek.putPreference(preferences, week);
        updateWidget(context, partiallyUpdate, week);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider dispatches the standard widget broadcasts to onUpdate, onEnabled and
        // the other callbacks before the custom handling below.
        super.onReceive(context, intent);
        //<editor-fold desc="判空">
        final String action = intent.getAction();
        // Broadcasts without an action are ignored.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Mylog.info(TAG, "onReceive: 插件接收到事件:" + action);
        //</editor-fold>

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        switch (action) {
            // Theme, init, configuration, update and resize events all redraw in full at the
            // current teaching week, which rebinds the click intents, and then re-arm the midnight
            // alarm. A resize can also change the layout and the narrow and short flags.
            case ACTION_THEME_CHANGED:
            case ACTION_INIT:
            case Intent.ACTION_CONFIGURATION_CHANGED:
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
            case AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED:
                showCurrentWeek(context, preferences, false);
                startAlarmEvery24H(context);
                break;
            // The midnight alarm and the sendBroadcast helpers land here; a partial redraw moves
            // the view back to the current week and refreshes the dates.
            case ACTION_UPDATE_MONTH:
                showCurrentWeek(context, preferences, true);
                // Exact alarms on API 19 and later fire once, so only an alarm-originated
                // broadcast re-arms here; below 19 the repeating alarm keeps going on its own.
                if (intent.getBooleanExtra("alarmIntent", false) && Build.VERSION.SDK_INT >= 19) {
                    startAlarmEvery24H(context);
                }
                break;
            case ACTION_ITEM_PRESSED:
                //<editor-fold desc="点击反复">
                if (isClickFast()) {
                    // A press too soon after the last accepted one is dropped with no redraw.
                    return;
                }
                //</editor-fold>

                int id = intent.getIntExtra("id", -1);
                //<editor-fold desc="点击更新">
                if (id == R.id.iv_pre) {
                    // Stops at week 1: from 5 it shows 4, while at 1 or at a pre-term negative
                    // week the press does nothing.
                    final int currentWeekNum = currentWeek.getPreference(preferences);
                    if (currentWeekNum < 2) {
                        return;
                    }

                    int week = currentWeekNum - 1;
                    ClassScheduleWidget.currentWeek.putPreference(preferences, week);
                    updateWidget(context, true, week);
                } else if (id == R.id.iv_today) {
                    // Works like a refresh: back to the current teaching week with a partial
                    // redraw, then the alarm is re-armed.
                    int week = getWeekOfStart(preferences);
                    ClassScheduleWidget.currentWeek.putPreference(preferences, week);
                    updateWidget(context, true, week);
                    startAlarmEvery24H(context);
                } else if (id == R.id.iv_setter) {
                    return;
                } else if (id == R.id.iv_next) {
                    int currentWeekNum = currentWeek.getPreference(preferences);
                    // A pre-term negative week counts as week 1, so next from -3 shows week 2;
                    // there is no upper bound.
                    if (currentWeekNum < 0) {
                        currentWeekNum = 1;
                    }
                    int week = currentWeekNum + 1;
                    ClassScheduleWidget.currentWeek.putPreference(preferences, week);
                    updateWidget(context, true, week);
                } else {
                    //<editor-fold desc="点击位置">
                    int week = ClassScheduleWidget.currentWeek.getPreference(preferences);
                    // Any other id, such as a grid cell or a title, only logs the stored week and
                    // the cell's row and column; a missing id reads as -1 and also lands here.
                    int i = intent.getIntExtra("i", 0);
                    int j = intent.getIntExtra("j", 0);
                    Mylog.info("week:" + week + " " + i + " " + j);
                    //</editor-fold>
                    return;
                }
                //</editor-fold>
                break;
            // Other actions were already handled by super.onReceive and need nothing more.
            default:
                return;
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Draws only the instances the platform names, at the current teaching week; unlike
        // showCurrentWeek, this doesn't store the week in currentWeek.
        updateWidget(context, appWidgetManager, appWidgetIds, false, getWeekOfStart(preferences));
        Mylog.info(TAG, "onUpdate: 更新插件");
    }

    /**
     * Builds and pushes RemoteViews for each given instance. A partial update merges into what the
     * host already shows, so click intents are bound only on a full update, or below Honeycomb
     * where partial updates don't exist.
     */
    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, boolean partiallyUpdate, int week) {
        Mylog.info(TAG, "updateWidget: 更新插件");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        CalendarTheme.SimpleTheme simpleTheme = CalendarTheme.getTheme(sharedPreferences);
        CalendarTheme.TextColor textColor = simpleTheme.getTextColorFor(sharedPreferences, context);
        // The schedules are read from the preference selected by the stored schedules type.
        Schedules schedules = Preferences.schedulesType.getPreference(sharedPreferences).schedules.getPreference(sharedPreferences);

        boolean autoWrap = simpleTheme.autoWrap.getPreference(sharedPreferences);

        //<editor-fold desc="更新课表">
        int classWeek = week < 1 ? 1 : week;//计算开学前,默认按第一周
        // classWeek clamps a pre-term week to 1 for choosing classes, while week itself still
        // drives the title text.
        for (int appWidgetId : appWidgetIds) {
            // Layout and the narrow and short flags are read per instance, since instances can
            // differ in size.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayout(appWidgetManager, appWidgetId, context.getResources(), simpleTheme));
            boolean sampleWidth = getSampleWidth(appWidgetManager, appWidgetId, context.getResources(), simpleTheme);
            boolean sampleHeight = getSampleHeight(appWidgetManager, appWidgetId, context.getResources(), simpleTheme);

            if (!partiallyUpdate || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                //<editor-fold desc="控制部分">
                PendingIntent pid;

                pid = intents.get(context, R.id.iv_pre, 0, 0);
                if (pid != null)
                    remoteViews.setOnClickPendingIntent(R.id.iv_pre, pid);

                pid = intents.get(context, R.id.iv_today, 0, 0);
                if (pid != null)
                    remoteViews.setOnClickPendingIntent(R.id.iv_today, pid);

                pid = intents.get(context, R.id.iv_setter, 0, 0);
                if (pid != null)
                    remoteViews.setOnClickPendingIntent(R.id.iv_setter, pid);

                pid = intents.get(context, R.id.iv_next, 0, 0);
                if (pid != null)
                    remoteViews.setOnClickPendingIntent(R.id.iv_next, pid);

                pid = intents.get(context, R.id.tv_t_t, 0, 0);
                if (pid != null)
                    remoteViews.setOnClickPendingIntent(R.id.tv_t_t, pid);

                pid = intents.get(context, R.id.tv_title, 0, 0);
                if (pid != null)
                    remoteViews.setOnClickPendingIntent(R.id.tv_title, pid);

                //</editor-fold>
            }

            //<editor-fold desc="课程">
            remoteViews.setTextColor(R.id.tv_title, textColor.title);
            // A narrow widget gets the smaller title.
            remoteViews.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_SP, sampleWidth ? 16f : 23f);

            List<Week> weeks = schedules.weeks;
            // Header cells 1 to 7 show days 0 to 6 of weeks, with click intents for row 0 and
            // column i.
            for (int i = 1; i < IDS_CLASS[0].length; i++) {
                PendingIntent pid = intents.get(context, IDS_CLASS[0][i], 0, i);
                if (pid != null)
                    remoteViews.setOnClickPendingIntent(IDS_CLASS[0][i], pid);
                setupRemoteWeekView(remoteViews, IDS_CLASS[0][i], autoWrap, sampleWidth, weeks.get(i - 1), textColor);
            }

            int i;
            Title title;
            boolean hidden;

            //<editor-fold desc="上午">
            title = schedules.morning;
            // A short widget hides every group title whatever autoWrap says, and so does the
            // group's own hidden or hiddenText flag.
            hidden = sampleHeight || title.hidden || title.hiddenText;
            // The title cell's click intent carries its IDS_CLASS row, 1 here, and column 1.
            PendingIntent pid = intents.get(context, IDS_CLASS[1][1], 1, 1);
            if (pid != null)
                remoteViews.setOnClickPendingIntent(IDS_CLASS[1][1], pid);
            setupRemoteGroupView(remoteViews, IDS_CLASS[1][1], hidden, autoWrap, sampleHeight, title, textColor);

            for (int j = 0; j < ROW_MORNING.length; j++) {
                i = ROW_MORNING[j];
                setupRemoteSequenceView(context, remoteViews, IDS_CLASS[i], i, autoWrap, sampleWidth, classWeek, weeks, title, schedules.morning.sequence.get(j), textColor);
            }
            //</editor-fold>

            //<editor-fold desc="中午">
            title = schedules.forenoon;
            // Same steps for the five forenoon rows, under the title in row 5.
            hidden = sampleHeight || title.hidden || title.hiddenText;
            pid = intents.get(context, IDS_CLASS[5][1], 5, 1);
            if (pid != null)
                remoteViews.setOnClickPendingIntent(IDS_CLASS[5][1], pid);
            setupRemoteGroupView(remoteViews, IDS_CLASS[5][1], hidden, autoWrap, sampleHeight, title, textColor);

            for (int j = 0; j < ROW_FORENOON.length; j++) {
                i = ROW_FORENOON[j];
                setupRemoteSequenceView(context, remoteViews, IDS_CLASS[i], i, autoWrap, sampleWidth, classWeek, weeks, title, schedules.forenoon.sequence.get(j), textColor);
            }
            //</editor-fold>

            //<editor-fold desc="下午">
            title = schedules.afternoon;
            // Afternoon rows 12 to 16 sit under the title in row 11.
            hidden = sampleHeight || title.hidden || title.hiddenText;
            pid = intents.get(context, IDS_CLASS[11][1], 11, 1);
            if (pid != null)
                remoteViews.setOnClickPendingIntent(IDS_CLASS[11][1], pid);
            setupRemoteGroupView(remoteViews, IDS_CLASS[11][1], hidden, autoWrap, sampleHeight, title, textColor);

            for (int j = 0; j < ROW_AFTERNOON.length; j++) {
                i = ROW_AFTERNOON[j];
                setupRemoteSequenceView(context, remoteViews, IDS_CLASS[i], i, autoWrap, sampleWidth, classWeek, weeks, title, schedules.afternoon.sequence.get(j), textColor);
            }
            //</editor-fold>

            //<editor-fold desc="晚上">
            title = schedules.evening;
            // Evening rows 18 to 20 sit under the title in row 17.
            hidden = sampleHeight || title.hidden || title.hiddenText;
            pid = intents.get(context, IDS_CLASS[17][1], 17, 1);
            if (pid != null)
                remoteViews.setOnClickPendingIntent(IDS_CLASS[17][1], pid);
            setupRemoteGroupView(remoteViews, IDS_CLASS[17][1], hidden, autoWrap, sampleHeight, title, textColor);

            for (int j = 0; j < ROW_EVENING.length; j++) {
                i = ROW_EVENING[j];
                setupRemoteSequenceView(context, remoteViews, IDS_CLASS[i], i, autoWrap, sampleWidth, classWeek, weeks, title, schedules.evening.sequence.get(j), textColor);
            }
            //</editor-fold>
            //</editor-fold>

            //<editor-fold desc="更新日期">
            String titleText;
            Calendar calendar = Calendar.getInstance();
            // The weekday suffix appears only when the viewed week is the current one. On a
            // Tuesday in week 3, DAY_OF_WEEK 3 picks 星期二 and the title reads 第3周 (星期二); any other
            // viewed week reads just 第N周. Before the term starts, the title shows the start month
            // and day instead.
            if (getWeekOfStart(sharedPreferences) == week) {
                String weekStr = ALL_WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                if (week < 1) {
                    long dateStart = Preferences.dateStart.getPreference(sharedPreferences);
                    calendar.setTimeInMillis(dateStart);
                    titleText = String.format("%1$tm月%<td日开课", calendar);
                } else {
                    titleText = String.format("第%1$d周 (%2$s)", week, weekStr);
                }
            } else {
                titleText = String.format("第%1$d周", week);
            }
            remoteViews.setTextViewText(R.id.tv_title, titleText);
            // The pre-term branch moved calendar to the start date, so it is reset to now before
            // the date and the update time are drawn.
            calendar.setTimeInMillis(System.currentTimeMillis());


            //<editor-fold desc="更新时间">
            remoteViews.setTextViewText(R.id.tv_date, String.format("%1$tY.%<tm.%<td", calendar));
            remoteViews.setTextViewText(R.id.tv_update_time, String.format("更新: %1$tY.%<tm.%<td %<tH:%<tM:%tS", calendar));
            //</editor-fold>

            //</editor-fold>

            //更新通知
            if (partiallyUpdate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // A partial update applies only these changes on top of the existing views and
                // keeps the click intents bound earlier; updateAppWidget replaces the whole view.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
            } else {
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        }
        //</editor-fold>

    }

    /**
     * Redraws every instance of this provider at the given week; inside this method the
     * currentWeek parameter hides the static preference of the same name.
     */
    public void updateWidget(Context context, boolean partiallyUpdate, int currentWeek) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, ClassScheduleWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        updateWidget(context, appWidgetManager, appWidgetIds, partiallyUpdate, currentWeek);
    }
}
