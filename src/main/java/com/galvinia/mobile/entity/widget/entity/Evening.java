/*
 * Evening is the Title for the evening part of the timetable, named 晚上. createDefault builds its
 * list of three slots for a SchedulesType, and the two-argument form names its slots from an
 * existing Evening's entries at the same positions. EveningMap writes the title's flags, colours
 * and name as JSON and stores the slot list as a string made by Util.listToString with
 * SequenceMap, which parseValue reads back through Util.stringToList.
 */
package com.galvinia.mobile.entity.widget.entity;

import com.dalvoro.common.Mylog;
import com.dalvoro.prefs.text.Mapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Evening extends Title {

    public Evening() {}

    public Evening(String name) {
        this.name = name;
    }

    public static Evening createDefault(com.galvinia.mobile.entity.widget.entity.SchedulesType type) {
        Evening title = new Evening("晚上");
        title.sequence = new ArrayList<>();
        // Every case yields three slots; switching on a null type throws NullPointerException.
        switch (type) {
            case PRIMARY:
                // For PRIMARY the whole title is hidden as well as each slot.
                title.hidden = true;
                Sequence hidden = new Sequence();
                hidden.hidden = true;
                // The same hidden Sequence object fills all three slots, so a change made to one
                // of them in place shows in all three.
                title.sequence.add(hidden);
                title.sequence.add(hidden);
                title.sequence.add(hidden);
                break;
            case UNIVERSITY:
            case MIDDLE:
                hidden = new Sequence();
                hidden.hidden = true;
                title.sequence.add(new Sequence("第九节"));
                title.sequence.add(new Sequence("第十节"));
                title.sequence.add(hidden);
                break;
            case CUSTOM:
                title.sequence.add(new Sequence("第十四节"));
                title.sequence.add(new Sequence("第十五节"));
                title.sequence.add(new Sequence("第十六节"));
                break;
        }
        return title;
    }
    /**
     * Like the one-argument version, but named slots are built from the matching entry of old. old
     * is not read for PRIMARY. MIDDLE and UNIVERSITY need at least two entries in old and CUSTOM at
     * least three; otherwise get throws IndexOutOfBoundsException.
     */
    public static Evening createDefault(com.galvinia.mobile.entity.widget.entity.SchedulesType type, Evening old) {
        Evening title = new Evening("晚上");
        title.sequence = new ArrayList<>();
        switch (type) {
            case PRIMARY:
                title.hidden = true;
                Sequence hidden = new Sequence();
                hidden.hidden = true;
                title.sequence.add(hidden);
                title.sequence.add(hidden);
                title.sequence.add(hidden);
                break;
            case UNIVERSITY:
            case MIDDLE:
                hidden = new Sequence();
                hidden.hidden = true;
                // Each new named slot is paired with the entry of old at the same index through
                // the two-argument Sequence constructor.
                title.sequence.add(new Sequence("第九节",old.sequence.get(0)));
                title.sequence.add(new Sequence("第十节",old.sequence.get(1)));
                title.sequence.add(hidden);
                break;
            case CUSTOM:
                title.sequence.add(new Sequence("第十四节",old.sequence.get(0)));
                title.sequence.add(new Sequence("第十五节",old.sequence.get(1)));
                title.sequence.add(new Sequence("第十六节",old.sequence.get(2)));
                break;
        }
        return title;
    }
    public static class EveningMap implements Mapper<Evening> {

        @Override
        public String formatValue(Evening map) throws IllegalArgumentException {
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
                // Slots are nested as one string produced with SequenceMap, not as a JSON array,
                // so parseValue must use the same mapper to read them.
                jsonObject.putOpt("sequence", Util.listToString(map.sequence, new Sequence.SequenceMap()));
            } catch (JSONException e) {
                Mylog.printStackTrace(e);
            }
            return jsonObject.toString();
        }

        @Override
        public Evening parseValue(String text) throws IllegalArgumentException {
            try {
                JSONObject jsonObject = new JSONObject(text);
                Evening schedule = new Evening();
                schedule.hidden = jsonObject.optBoolean("hidden", false);
                schedule.hiddenText = jsonObject.optBoolean("hiddenText", false);
                schedule.name = jsonObject.optString("name", null);
                // Absent colours default to the grey text and a -1 background, the same sentinels
                // Class uses when resolving colours.
                schedule.colorText = jsonObject.optInt("colorText", 0xff333333);
                schedule.colorBackground = jsonObject.optInt("colorBackground", -1);
                schedule.applyToClass = jsonObject.optBoolean("applyToClass", false);
                schedule.sequence = Util.stringToList(jsonObject.optString("sequence", null), new Sequence.SequenceMap());
                return schedule;
            } catch (JSONException e) {
                Mylog.printStackTrace(e);
            }
            return null;
        }

    }

}
