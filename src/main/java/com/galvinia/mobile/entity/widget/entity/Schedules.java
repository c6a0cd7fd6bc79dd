/*
 * Holds a whole class timetable: seven day headers, four day periods (morning, forenoon,
 * afternoon, evening) each with its own list of rows, and a teacher list. Four ready-made presets
 * are built in the static block. SchedulesMap turns the object into a JSON string and back,
 * handing each section to that section's own mapper and storing the mapper's output as a string
 * value. reset and resetClass change the object in place and then write the whole object through
 * the Preference held by the given SchedulesType.
 */
package com.galvinia.mobile.entity.widget.entity;

import android.content.SharedPreferences;

import com.dalvoro.common.Mylog;
import com.dalvoro.model.SQLEntity;
import com.dalvoro.model.SQLTable;
import com.dalvoro.model.provider.SQLContentProvider;
import com.dalvoro.prefs.text.Mapper;
import com.dalvoro.serializer.json.JSONEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SQLEntity
@SQLTable(
        databaseName = "schedules.db",
        databaseType = SQLTable.DatabaseNameType.CONSTANT,
        name = "table_schedules",
        version = 1
)
@SQLContentProvider(
        authorities = "com.gtr.classschedule.database.Schedules",
        contentPath = "schedules"
)
@JSONEntity
public class Schedules {

    /**
     * Every preset puts seven entries here, the same count as the Class slots a new Sequence
     * creates; days that are not shown are filled with a hidden placeholder rather than dropped.
     */
    public List<Week> weeks;
    /**
     * In every preset the four periods hold 3, 5, 5 and 3 rows in their sequence lists, sixteen
     * rows in all; short periods are padded with hidden placeholder rows.
     */
    public Morning morning;
    public Forenoon forenoon;
    public Afternoon afternoon;
    public Evening evening;
    /**
     * No preset sets this list, so it stays null there; it is filled only by parseValue or by
     * callers, and reset and resetClass leave it untouched.
     */
    public List<Teacher> teacher;


    /** 重置所有课程 */
    public void reset(SharedPreferences preferences, SchedulesType type) {
        // Weeks are rebuilt from the type alone, while each period's current object is passed to
        // its createDefault along with the type; all fields are reassigned before the save so the
        // stored value includes the new defaults.
        this.weeks = Week.createDefault(type);
        this.morning = Morning.createDefault(type, morning);
        this.forenoon = Forenoon.createDefault(type, forenoon);
        this.afternoon = Afternoon.createDefault(type, afternoon);
        this.evening = Evening.createDefault(type, evening);
        type.schedules.putPreference(preferences, this);
    }

    /** 重置课程数据 */
    public void resetClass(SharedPreferences preferences, SchedulesType type) {
        // Only class data inside the periods is cleared; weeks, teacher and the period objects
        // themselves stay, and any period that is null is skipped instead of throwing.
        if (morning != null) {
            morning.resetClassData();
        }
        if (forenoon != null) {
            forenoon.resetClassData();
        }
        if (afternoon != null) {
            afternoon.resetClassData();
        }
        if (evening != null) {
            evening.resetClassData();
        }
        // Saving after the loop of resets means a single write holds every cleared period.
        type.schedules.putPreference(preferences, this);
    }


    /**
     * These presets are shared, mutable singletons filled by the static block below; static
     * initialisers run in textual order, so they exist before that block fills them, and a change
     * to any of their lists is seen by every reader of the preset.
     */
    public static final Schedules PRIMARY = new Schedules();//小学
    public static final Schedules MIDDLE = new Schedules();//初中
    public static final Schedules UNIVERSITY = new Schedules();//大学
    public static final Schedules CUSTOM = new Schedules();//自定义


    /**
     * The output is a flat JSON object whose values are themselves JSON texts stored as strings,
     * for example {"morning":"{...}","evening":"{...}"}; parseValue reads each back with
     * optString, so both sides must change together.
     */
    public static class SchedulesMap implements Mapper<Schedules> {

        @Override
        public String formatValue(Schedules value) throws IllegalArgumentException {
            // value must be non-null, since value.weeks is read with no check.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("weeks", Util.listToString(value.weeks, new Week.WeekMap()));
                jsonObject.putOpt("morning", new Morning.MorningMap().formatValue(value.morning));
                jsonObject.putOpt("forenoon", new Forenoon.ForenoonMap().formatValue(value.forenoon));
                jsonObject.putOpt("afternoon", new Afternoon.AfternoonMap().formatValue(value.afternoon));
                jsonObject.putOpt("evening", new Evening.EveningMap().formatValue(value.evening));
                // putOpt skips a null value, so a section whose mapper returns null is left out of
                // the object rather than written as JSON null.
                jsonObject.putOpt("teacher", Util.listToString(value.teacher, new Teacher.TeacherMap()));
            } catch (JSONException e) {
                // The error is only logged; whatever keys were put before it are still returned as
                // a partial object.
                Mylog.printStackTrace(e);
            }

            return jsonObject.toString();
        }

        @Override
        public Schedules parseValue(String string) throws IllegalArgumentException {
            // Null or empty input yields null instead of an empty Schedules.
            if (string == null || string.isEmpty()) return null;

            try {
                JSONObject jsonObject = new JSONObject(string);

                Schedules value = new Schedules();
                // optString without a fallback returns "" for an absent key, so a missing section
                // reaches its parser as an empty string rather than null.
                value.weeks = Util.stringToList(jsonObject.optString("weeks"), new Week.WeekMap());
                value.morning = new Morning.MorningMap().parseValue(jsonObject.optString("morning"));
                value.forenoon = new Forenoon.ForenoonMap().parseValue(jsonObject.optString("forenoon"));
                value.afternoon = new Afternoon.AfternoonMap().parseValue(jsonObject.optString("afternoon"));
                value.evening = new Evening.EveningMap().parseValue(jsonObject.optString("evening"));
                value.teacher = Util.stringToList(jsonObject.optString("teacher"), new Teacher.TeacherMap());

                return value;

            } catch (JSONException e) {
                // Malformed JSON is logged and ends in the null return below, so callers get null,
                // not an exception.
                Mylog.printStackTrace(e);
            }

            return null;
        }
    }


    static {
        //隐藏的星期占位，用于周六、周日
        Week weekTemp = new Week();
        // This one instance fills both weekend slots of PRIMARY, so a change to its fields shows
        // in both positions.
        weekTemp.hidden = true;

        //隐藏的节次占位
        Sequence sequenceTemp = new Sequence();
        // The same placeholder object is added to many periods across all presets except CUSTOM;
        // editing it in one place edits every slot that holds it.
        sequenceTemp.hidden = true;

        // Five named weekdays plus two hidden placeholders keep the list at seven entries.
        PRIMARY.weeks = new ArrayList<>();
        PRIMARY.weeks.add(new Week("星期一"));
        PRIMARY.weeks.add(new Week("星期二"));
        PRIMARY.weeks.add(new Week("星期三"));
        PRIMARY.weeks.add(new Week("星期四"));
        PRIMARY.weeks.add(new Week("星期五"));
        PRIMARY.weeks.add(weekTemp);
        PRIMARY.weeks.add(weekTemp);

        PRIMARY.morning = new Morning("早上");
        PRIMARY.morning.sequence = new ArrayList<>();
        PRIMARY.morning.sequence.add(new Sequence("早读"));
        PRIMARY.morning.sequence.add(new Sequence("早操"));
        PRIMARY.morning.sequence.add(sequenceTemp);

        PRIMARY.forenoon = new Forenoon("上午");
        PRIMARY.forenoon.sequence = new ArrayList<>();
        PRIMARY.forenoon.sequence.add(new Sequence("第一节"));
        PRIMARY.forenoon.sequence.add(new Sequence("第二节"));
        PRIMARY.forenoon.sequence.add(new Sequence("第三节"));
        PRIMARY.forenoon.sequence.add(sequenceTemp);
        PRIMARY.forenoon.sequence.add(sequenceTemp);

        PRIMARY.afternoon = new Afternoon("下午");
        PRIMARY.afternoon.sequence = new ArrayList<>();
        PRIMARY.afternoon.sequence.add(new Sequence("第一节"));
        PRIMARY.afternoon.sequence.add(new Sequence("第二节"));
        PRIMARY.afternoon.sequence.add(new Sequence("第三节"));
        PRIMARY.afternoon.sequence.add(sequenceTemp);
        PRIMARY.afternoon.sequence.add(sequenceTemp);

        PRIMARY.evening = new Evening("晚上");
        // The whole evening is hidden and all three of its rows are placeholders, keeping the
        // 3-row evening shape without any visible row.
        PRIMARY.evening.hidden = true;
        PRIMARY.evening.sequence = new ArrayList<>();
        PRIMARY.evening.sequence.add(sequenceTemp);
        PRIMARY.evening.sequence.add(sequenceTemp);
        PRIMARY.evening.sequence.add(sequenceTemp);

        // All seven days are visible; each period ends with one placeholder so the counts stay 3,
        // 5, 5 and 3.
        MIDDLE.weeks = new ArrayList<>();
        MIDDLE.weeks.add(new Week("星期一"));
        MIDDLE.weeks.add(new Week("星期二"));
        MIDDLE.weeks.add(new Week("星期三"));
        MIDDLE.weeks.add(new Week("星期四"));
        MIDDLE.weeks.add(new Week("星期五"));
        MIDDLE.weeks.add(new Week("星期六"));
        MIDDLE.weeks.add(new Week("星期日"));

        MIDDLE.morning = new Morning("早上");
        MIDDLE.morning.sequence = new ArrayList<>();
        MIDDLE.morning.sequence.add(new Sequence("早读"));
        MIDDLE.morning.sequence.add(new Sequence("早操"));
        MIDDLE.morning.sequence.add(sequenceTemp);

        MIDDLE.forenoon = new Forenoon("上午");
        MIDDLE.forenoon.sequence = new ArrayList<>();
        MIDDLE.forenoon.sequence.add(new Sequence("第一节"));
        MIDDLE.forenoon.sequence.add(new Sequence("第二节"));
        MIDDLE.forenoon.sequence.add(new Sequence("第三节"));
        MIDDLE.forenoon.sequence.add(new Sequence("第四节"));
        MIDDLE.forenoon.sequence.add(sequenceTemp);

        MIDDLE.afternoon = new Afternoon("下午");
        MIDDLE.afternoon.sequence = new ArrayList<>();
        MIDDLE.afternoon.sequence.add(new Sequence("第五节"));
        MIDDLE.afternoon.sequence.add(new Sequence("第六节"));
        MIDDLE.afternoon.sequence.add(new Sequence("第七节"));
        MIDDLE.afternoon.sequence.add(new Sequence("第八节"));
        MIDDLE.afternoon.sequence.add(sequenceTemp);

        MIDDLE.evening = new Evening("晚上");
        MIDDLE.evening.sequence = new ArrayList<>();
        MIDDLE.evening.sequence.add(new Sequence("第九节"));
        MIDDLE.evening.sequence.add(new Sequence("第十节"));
        MIDDLE.evening.sequence.add(sequenceTemp);

        // Same layout as MIDDLE except the morning, which has one named row followed by two
        // placeholders.
        UNIVERSITY.weeks = new ArrayList<>();
        UNIVERSITY.weeks.add(new Week("星期一"));
        UNIVERSITY.weeks.add(new Week("星期二"));
        UNIVERSITY.weeks.add(new Week("星期三"));
        UNIVERSITY.weeks.add(new Week("星期四"));
        UNIVERSITY.weeks.add(new Week("星期五"));
        UNIVERSITY.weeks.add(new Week("星期六"));
        UNIVERSITY.weeks.add(new Week("星期日"));

        UNIVERSITY.morning = new Morning("早上");
        UNIVERSITY.morning.sequence = new ArrayList<>();
        UNIVERSITY.morning.sequence.add(new Sequence("升旗"));
        UNIVERSITY.morning.sequence.add(sequenceTemp);
        UNIVERSITY.morning.sequence.add(sequenceTemp);

        UNIVERSITY.forenoon = new Forenoon("上午");
        UNIVERSITY.forenoon.sequence = new ArrayList<>();
        UNIVERSITY.forenoon.sequence.add(new Sequence("第一节"));
        UNIVERSITY.forenoon.sequence.add(new Sequence("第二节"));
        UNIVERSITY.forenoon.sequence.add(new Sequence("第三节"));
        UNIVERSITY.forenoon.sequence.add(new Sequence("第四节"));
        UNIVERSITY.forenoon.sequence.add(sequenceTemp);

        UNIVERSITY.afternoon = new Afternoon("下午");
        UNIVERSITY.afternoon.sequence = new ArrayList<>();
        UNIVERSITY.afternoon.sequence.add(new Sequence("第五节"));
        UNIVERSITY.afternoon.sequence.add(new Sequence("第六节"));
        UNIVERSITY.afternoon.sequence.add(new Sequence("第七节"));
        UNIVERSITY.afternoon.sequence.add(new Sequence("第八节"));
        UNIVERSITY.afternoon.sequence.add(sequenceTemp);

        UNIVERSITY.evening = new Evening("晚上");
        UNIVERSITY.evening.sequence = new ArrayList<>();
        UNIVERSITY.evening.sequence.add(new Sequence("第九节"));
        UNIVERSITY.evening.sequence.add(new Sequence("第十节"));
        UNIVERSITY.evening.sequence.add(sequenceTemp);

        // No placeholders at all: sixteen numbered rows run on across the four periods in the
        // usual 3, 5, 5, 3 split.
        CUSTOM.weeks = new ArrayList<>();
        CUSTOM.weeks.add(new Week("星期一"));
        CUSTOM.weeks.add(new Week("星期二"));
        CUSTOM.weeks.add(new Week("星期三"));
        CUSTOM.weeks.add(new Week("星期四"));
        CUSTOM.weeks.add(new Week("星期五"));
        CUSTOM.weeks.add(new Week("星期六"));
        CUSTOM.weeks.add(new Week("星期日"));

        CUSTOM.morning = new Morning("早上");
        CUSTOM.morning.sequence = new ArrayList<>();
        CUSTOM.morning.sequence.add(new Sequence("第一节"));
        CUSTOM.morning.sequence.add(new Sequence("第二节"));
        CUSTOM.morning.sequence.add(new Sequence("第三节"));

        CUSTOM.forenoon = new Forenoon("上午");
        CUSTOM.forenoon.sequence = new ArrayList<>();
        CUSTOM.forenoon.sequence.add(new Sequence("第四节"));
        CUSTOM.forenoon.sequence.add(new Sequence("第五节"));
        CUSTOM.forenoon.sequence.add(new Sequence("第六节"));
        CUSTOM.forenoon.sequence.add(new Sequence("第七节"));
        CUSTOM.forenoon.sequence.add(new Sequence("第八节"));

        CUSTOM.afternoon = new Afternoon("下午");
        CUSTOM.afternoon.sequence = new ArrayList<>();
        CUSTOM.afternoon.sequence.add(new Sequence("第九节"));
        CUSTOM.afternoon.sequence.add(new Sequence("第十节"));
        CUSTOM.afternoon.sequence.add(new Sequence("第十一节"));
        CUSTOM.afternoon.sequence.add(new Sequence("第十二节"));
        CUSTOM.afternoon.sequence.add(new Sequence("第十三节"));

        CUSTOM.evening = new Evening("晚上");
        CUSTOM.evening.sequence = new ArrayList<>();
        CUSTOM.evening.sequence.add(new Sequence("第十四节"));
        CUSTOM.evening.sequence.add(new Sequence("第十五节"));
        CUSTOM.evening.sequence.add(new Sequence("第十六节"));
    }
}
