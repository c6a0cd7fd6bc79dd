/*
 * Declares three stored settings as typed preference keys with defaults, and init writes each
 * default into the given SharedPreferences when that key has no stored value yet.
 */
package com.galvinia.mobile.entity.widget.entity;

import android.app.Application;
import android.content.SharedPreferences;

import com.dalvoro.prefs.BooleanPreference;
import com.dalvoro.prefs.LongPreference;
import com.dalvoro.prefs.Preference;
import com.dalvoro.prefs.StringPreference;

public class Preferences {

    /**
     * 课程表类型
     */
    public static final Preference<SchedulesType> schedulesType = StringPreference.ofEnum("schedulesType", SchedulesType.MIDDLE, SchedulesType.class);
    /**
     * 提示日历
     */
    public static final Preference<Boolean> hintCalendar = BooleanPreference.of("hintCalendar", true);
    /**
     * 开学日期
     */
    public static final Preference<Long> dateStart = LongPreference.of("dateStart", 1607763574844L);


    /**
     * Each key is checked separately, so values already stored are kept and only missing ones get
     * their defaults.
     */
    public static void init(Application application, SharedPreferences pref) {
        if (!schedulesType.isSet(pref)) {
            schedulesType.putDefault(pref);
        }
        if (!dateStart.isSet(pref)) {
            dateStart.putDefault(pref);
        }
        if (!hintCalendar.isSet(pref)) {
            hintCalendar.putDefault(pref);
        }
    }

}
