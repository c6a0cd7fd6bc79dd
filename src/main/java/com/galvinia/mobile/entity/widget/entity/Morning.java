/*
 * Morning is the Title for the early part of the day, named 早上. createDefault lays out its slots
 * by SchedulesType, and the two-argument form also pairs each named slot with old's entry at the
 * same index. MorningMap writes and reads the title with the same JSON keys as the other Title
 * maps, nesting the slots as a string handled by Util and SequenceMap.
 */
package com.galvinia.mobile.entity.widget.entity;

import com.dalvoro.common.Mylog;
import com.dalvoro.prefs.text.Mapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Morning extends Title {

    public Morning() {}

    public Morning(String name) {
        this.name = name;
    }

    public static Morning createDefault(com.galvinia.mobile.entity.widget.entity.SchedulesType type) {
        Morning title = new Morning("早上");
        title.sequence = new ArrayList<>();
        // Declared before the switch so the PRIMARY/MIDDLE and UNIVERSITY cases can each assign
        // it; CUSTOM never uses it.
        Sequence hidden;
        // Logs the requested type on every call.
        Mylog.info("typetypetypetype:"+type);
        switch (type) {
            case PRIMARY:
            case MIDDLE:
                hidden = new Sequence();
                hidden.hidden = true;
                title.sequence.add(new Sequence("早读"));
                title.sequence.add(new Sequence("早操"));
                title.sequence.add(hidden);
                break;
            // UNIVERSITY gives two slots here, one named and one hidden, while the two-argument
            // form gives three.
            case UNIVERSITY:
                hidden = new Sequence();
                hidden.hidden = true;
                title.sequence.add(new Sequence("升旗"));
                title.sequence.add(hidden);
                break;
            // CUSTOM uses three named slots, 第一节 to 第三节, which Forenoon's CUSTOM continues from
            // 第四节.
            case CUSTOM:
                title.sequence.add(new Sequence("第一节"));
                title.sequence.add(new Sequence("第二节"));
                title.sequence.add(new Sequence("第三节"));
                break;
        }
        return title;
    }
    /**
     * Named slots are built from old's entries by position. old needs at least two entries for
     * PRIMARY and MIDDLE, one for UNIVERSITY and three for CUSTOM. UNIVERSITY adds the same hidden
     * object twice, giving three slots.
     */
    public static Morning createDefault(com.galvinia.mobile.entity.widget.entity.SchedulesType type, Morning old) {
        Morning title = new Morning("早上");
        title.sequence = new ArrayList<>();
        Sequence hidden;
        switch (type) {
            case PRIMARY:
            case MIDDLE:
                hidden = new Sequence();
                hidden.hidden = true;
                // old.sequence must be non-null with enough entries; each get reads the slot at
                // the same position.
                title.sequence.add(new Sequence("早读",old.sequence.get(0)));
                title.sequence.add(new Sequence("早操",old.sequence.get(1)));
                title.sequence.add(hidden);
                break;
            case UNIVERSITY:
                hidden = new Sequence();
                hidden.hidden = true;
                title.sequence.add(new Sequence("升旗",old.sequence.get(0)));
                title.sequence.add(hidden);
                title.sequence.add(hidden);
                break;
            case CUSTOM:
                title.sequence.add(new Sequence("第一节",old.sequence.get(0)));
                title.sequence.add(new Sequence("第二节",old.sequence.get(1)));
                title.sequence.add(new Sequence("第三节",old.sequence.get(2)));
                break;
        }
        return title;
    }

    public static class MorningMap implements Mapper<Morning> {

        @Override
        public String formatValue(Morning map) throws IllegalArgumentException {
            // A null title gives null instead of a JSON string.
            if (map == null) return null;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("hidden", map.hidden);
                jsonObject.putOpt("hiddenText", map.hiddenText);
                jsonObject.putOpt("name", map.name);
                jsonObject.putOpt("colorText", map.colorText);
                jsonObject.putOpt("colorBackground", map.colorBackground);
                jsonObject.putOpt("applyToClass", map.applyToClass);
                // Slots are nested as one string; parseValue reads them back with the same
                // SequenceMap.
                jsonObject.putOpt("sequence", Util.listToString(map.sequence, new Sequence.SequenceMap()));
            } catch (JSONException e) {
                Mylog.printStackTrace(e);
            }
            return jsonObject.toString();
        }

        @Override
        public Morning parseValue(String text) throws IllegalArgumentException {
            try {
                JSONObject jsonObject = new JSONObject(text);
                Morning schedule = new Morning();
                // Absent flags read as false, so a title stays visible unless stored otherwise.
                schedule.hidden = jsonObject.optBoolean("hidden", false);
                schedule.hiddenText = jsonObject.optBoolean("hiddenText", false);
                schedule.name = jsonObject.optString("name", null);
                schedule.colorText = jsonObject.optInt("colorText", 0xff333333);
                // Absent colours default to grey text and a -1 background, which Class treats as
                // unset.
                schedule.colorBackground = jsonObject.optInt("colorBackground", -1);
                schedule.applyToClass = jsonObject.optBoolean("applyToClass", false);
                schedule.sequence = Util.stringToList(jsonObject.optString("sequence", null), new Sequence.SequenceMap());
                return schedule;
            } catch (JSONException e) {
                // A JSONException is logged and null is returned.
                Mylog.printStackTrace(e);
            }
            return null;
        }

    }

}
