/*
 * Lists the four timetable kinds, each tied to its own string preference built from a key, the
 * matching Schedules preset and a SchedulesMap; Schedules.reset and resetClass save through this
 * field.
 */
package com.galvinia.mobile.entity.widget.entity;

import com.dalvoro.prefs.Preference;
import com.dalvoro.prefs.StringPreference;

public enum SchedulesType {
    PRIMARY(StringPreference.ofTypedValue("SchedulesType.PRIMARY", Schedules.PRIMARY, new Schedules.SchedulesMap())),//小学
    MIDDLE(StringPreference.ofTypedValue("SchedulesType.MIDDLE", Schedules.MIDDLE, new Schedules.SchedulesMap())),//初中
    UNIVERSITY(StringPreference.ofTypedValue("SchedulesType.UNIVERSITY", Schedules.UNIVERSITY, new Schedules.SchedulesMap())),//大学
    CUSTOM(StringPreference.ofTypedValue("SchedulesType.CUSTOM", Schedules.CUSTOM, new Schedules.SchedulesMap()));//自定义

    public final Preference<Schedules> schedules;

    SchedulesType(Preference<Schedules> schedules) {
        this.schedules = schedules;
    }

}
