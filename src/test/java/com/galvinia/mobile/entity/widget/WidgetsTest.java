package com.galvinia.mobile.entity.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.galvinia.mobile.entity.widget.entity.Class;
import com.galvinia.mobile.entity.widget.entity.Preferences;
import com.galvinia.mobile.entity.widget.entity.Schedules;
import com.galvinia.mobile.entity.widget.entity.SchedulesType;
import com.jjrw.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The two app widgets placed on a home screen: AppWidgetManager sends the update, the widget's
 * RemoteViews are drawn into the host's views, and the clicks go back to the widget as the
 * broadcasts its PendingIntents carry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.Host.class)
public class WidgetsTest {

    /** Merges a partial update into the views already shown, as the home screen does. */
    @Implements(AppWidgetManager.class)
    public static class Host extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
        }
    }

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(context));
    private int widget;

    /** Term starts today, so today is in week 1 whatever the date. */
    private void place() {
        Preferences.dateStart.putPreference(prefs, System.currentTimeMillis());
        widget = host.createWidget(ClassScheduleWidget.class, R.layout.widget_calendar_layout);
    }

    private TextView view(int id) {
        return host.getViewFor(widget).findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    /** A tap on a widget view after the 200 ms in which a second tap is dropped. */
    private void tap(int id) throws InterruptedException {
        Thread.sleep(210);
        host.getViewFor(widget).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String today() {
        return WEEKDAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    private int week() {
        return ClassScheduleWidget.currentWeek.getPreference(prefs);
    }

    @Test
    public void placedTimetableShowsThisWeekAndPagesWithTheArrows() throws Exception {
        // Monday's first forenoon class is Chinese, and maths in even weeks.
        Schedules schedules = new Schedules.SchedulesMap().parseValue(new Schedules.SchedulesMap().formatValue(Schedules.MIDDLE));
        Class monday = schedules.forenoon.sequence.get(0).curriculum.get(0);
        monday.name = "语文";
        Class even = new Class();
        even.name = "数学";
        even.weeks = Class.EVEN_WEEK;
        monday.otherClass = new ArrayList<>();
        monday.otherClass.add(even);
        SchedulesType.MIDDLE.schedules.putPreference(prefs, schedules);

        place();
        assertEquals("第1周 (" + today() + ")", text(R.id.tv_title));
        assertEquals("星期一", text(R.id.tv_w_0));
        assertEquals("星期日", text(R.id.tv_w_6));
        assertEquals("第一节", text(R.id.tv_3_0));
        assertEquals("语文", text(R.id.tv_3_1));
        assertEquals(String.format("%1$tY.%<tm.%<td", Calendar.getInstance()), text(R.id.tv_date));
        assertEquals(1, week());

        tap(R.id.iv_next);
        assertEquals(2, week());
        assertEquals("第2周", text(R.id.tv_title));
        assertEquals("数学", text(R.id.tv_3_1));

        tap(R.id.iv_today);
        assertEquals(1, week());
        assertEquals("第1周 (" + today() + ")", text(R.id.tv_title));
        assertEquals("语文", text(R.id.tv_3_1));

        // Redrawn each midnight: the alarm is set for the next midnight and carries its extra.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTimeInMillis(), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ClassScheduleWidget.ACTION_UPDATE_MONTH, fired.getAction());
        assertTrue(fired.getBooleanExtra("alarmIntent", false));
    }
    @Test
    public void quickTapsAreDroppedPagingStopsAtWeekOneAndTheHostSizeAndThemeAreFollowed() throws Exception {
        place();
        tap(R.id.iv_pre);                                  // there is no week before the first
        tap(R.id.iv_setter);                               // settings and class cells page nothing
        tap(R.id.tv_3_1);
        assertEquals(1, week());
        assertEquals("第1周 (" + today() + ")", text(R.id.tv_title));
        tap(R.id.iv_next);
        host.getViewFor(widget).findViewById(R.id.iv_next).performClick();   // within 200 ms: dropped
        ShadowLooper.idleMainLooper();
        assertEquals(2, week());

        // A small host hides the day-part labels; auto-wrap then shortens the texts.
        assertEquals(View.GONE, view(R.id.tv_t_0).getVisibility());
        CalendarTheme.SimpleTheme.light_Theme.autoWrap.putPreference(prefs, true);
        ClassScheduleWidget.sendBroadcastChangeTheme(context);
        ShadowLooper.idleMainLooper();
        assertEquals("一", text(R.id.tv_w_0));
        assertEquals("一", text(R.id.tv_3_0));

        // Resized to a large one: the labels show and the texts are whole again.
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 400);
        AppWidgetManager.getInstance(context).updateAppWidgetOptions(widget, options);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .setComponent(new ComponentName(context, ClassScheduleWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view(R.id.tv_t_0).getVisibility());
        assertEquals("早上", text(R.id.tv_t_0));
        assertEquals("上午", text(R.id.tv_t_1));
        assertEquals("星期一", text(R.id.tv_w_0));
        assertEquals(0xFF111111, view(R.id.tv_title).getCurrentTextColor());   // the light theme's title colour

        // The dark theme draws with its own colours.
        CalendarTheme.theme.putPreference(prefs, CalendarTheme.SimpleTheme.dark_Theme);
        ClassScheduleWidget.sendBroadcastChangeTheme(context);
        ShadowLooper.idleMainLooper();
        assertEquals(0xFFFFFFFF, view(R.id.tv_title).getCurrentTextColor());
    }

    @Test
    public void weeksAreCountedAcrossTheTurnOfTheYear() {
        // 27 weeks back and then 27 ahead: one of the two always lies in another calendar year.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.WEEK_OF_YEAR, -27);
        Preferences.dateStart.putPreference(prefs, start.getTimeInMillis());
        widget = host.createWidget(ClassScheduleWidget.class, R.layout.widget_calendar_layout);
        assertEquals("第28周 (" + today() + ")", text(R.id.tv_title));

        start.add(Calendar.WEEK_OF_YEAR, 54);
        Preferences.dateStart.putPreference(prefs, start.getTimeInMillis());
        ClassScheduleWidget.sendBroadcastChangeUpdate(context);
        ShadowLooper.idleMainLooper();
        assertEquals(String.format("%1$tm月%<td日开课", start), text(R.id.tv_title));
    }

    @Test
    public void afterTheMidnightRedrawTheArrowPagesFromTheWeekShown() throws Exception {
        place();
        tap(R.id.iv_next);
        assertEquals("第2周", text(R.id.tv_title));
        ClassScheduleWidget.sendBroadcastChange24H(context);   // as the midnight alarm does
        ShadowLooper.idleMainLooper();
        assertEquals("第1周 (" + today() + ")", text(R.id.tv_title));
        tap(R.id.iv_next);
        assertEquals("第2周", text(R.id.tv_title));
    }

    /** The receiver's appwidget-provider info, whose initial layout the home screen shows first. */
    private void declared(java.lang.Class<?> type, int xml) throws Exception {
        Bundle meta = context.getPackageManager().getReceiverInfo(new ComponentName(context, type), PackageManager.GET_META_DATA).metaData;
        assertEquals(xml, meta.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        XmlResourceParser info = context.getResources().getXml(xml);
        while (info.next() != XmlResourceParser.START_TAG) {
            // to the root element
        }
        assertEquals("appwidget-provider", info.getName());
        assertEquals(R.layout.widget_calendar_layout, info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));
    }

    @Test
    public void bothWidgetsAreDeclaredWithTheirInfo() throws Exception {
        declared(CalendarWidget.class, R.xml.calendar_widget_info);
        declared(ClassScheduleWidget.class, R.xml.class_schedule_widget_info);
    }
}
