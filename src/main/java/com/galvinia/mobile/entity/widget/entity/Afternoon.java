/*
 * Builds the default afternoon section of a class schedule and stores such sections as JSON text.
 * createDefault lays out the period list for each schedule type, and its two-argument form carries
 * entries over from an existing Afternoon by index. AfternoonMap writes the section's flags, name
 * and colours as JSON keys and nests the period list as a string made by Util.listToString. It
 * reads them back with defaults for missing keys.
 */
package com.galvinia.mobile.entity.widget.entity;

import com.dalvoro.common.Mylog;
import com.dalvoro.prefs.text.Mapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下午
 */

public class Afternoon extends Title {

    /* Constructors */
    public Afternoon() { }
    public Afternoon(String name) { this.name = name; }

    /**
     * Each named type yields five entries: PRIMARY gives three periods plus the hidden placeholder
     * twice, MIDDLE and UNIVERSITY give four periods plus one placeholder, and CUSTOM gives five
     * periods and no placeholder. Any other value leaves the list empty.
     */
    public static Afternoon createDefault(SchedulesType scheduleType) {
        Afternoon afternoon = new Afternoon("下午");
        afternoon.sequence = new ArrayList<>();
        Sequence placeholder;
        // placeholder is assigned in every case that breaks, and the other cases return, so it is always
        // set at the add after the switch.
        switch (scheduleType) {
            case PRIMARY:
                placeholder = new Sequence(); placeholder.hidden = true;
                afternoon.sequence.add(new Sequence("第一节"));
                afternoon.sequence.add(new Sequence("第二节"));
                afternoon.sequence.add(new Sequence("第三节"));
                afternoon.sequence.add(placeholder);
                break;
            case MIDDLE:
            case UNIVERSITY:
                placeholder = new Sequence(); placeholder.hidden = true;
                afternoon.sequence.add(new Sequence("第五节"));
                afternoon.sequence.add(new Sequence("第六节"));
                afternoon.sequence.add(new Sequence("第七节"));
                afternoon.sequence.add(new Sequence("第八节"));
                break;
            case CUSTOM:
                afternoon.sequence.add(new Sequence("第九节"));
                afternoon.sequence.add(new Sequence("第十节"));
                afternoon.sequence.add(new Sequence("第十一节"));
                afternoon.sequence.add(new Sequence("第十二节"));
                afternoon.sequence.add(new Sequence("第十三节"));
                return afternoon;
            default:
                return afternoon;
        }
        // For PRIMARY this adds the same placeholder instance a second time.
        afternoon.sequence.add(placeholder);
        return afternoon;
    }

    /**
     * Same layout as the one-argument form, but each new period is built from old's entry at the
     * same index. old must be non-null and hold at least 3 entries for PRIMARY, 4 for MIDDLE or
     * UNIVERSITY and 5 for CUSTOM, or get throws IndexOutOfBoundsException. The placeholders are
     * new and take nothing from old.
     */
    public static Afternoon createDefault(SchedulesType scheduleType, Afternoon old) {
        Afternoon afternoon = new Afternoon("下午");
        afternoon.sequence = new ArrayList<>();
        Sequence placeholder;
        switch (scheduleType) {
            case PRIMARY:
                placeholder = new Sequence(); placeholder.hidden = true;
                afternoon.sequence.add(new Sequence("第一节", old.sequence.get(0)));
                afternoon.sequence.add(new Sequence("第二节", old.sequence.get(1)));
                afternoon.sequence.add(new Sequence("第三节", old.sequence.get(2)));
                afternoon.sequence.add(placeholder);
                break;
            case MIDDLE:
            case UNIVERSITY:
                placeholder = new Sequence(); placeholder.hidden = true;
                afternoon.sequence.add(new Sequence("第五节", old.sequence.get(0)));
                afternoon.sequence.add(new Sequence("第六节", old.sequence.get(1)));
                afternoon.sequence.add(new Sequence("第七节", old.sequence.get(2)));
                afternoon.sequence.add(new Sequence("第八节", old.sequence.get(3)));
                break;
            case CUSTOM:
                afternoon.sequence.add(new Sequence("第九节", old.sequence.get(0)));
                afternoon.sequence.add(new Sequence("第十节", old.sequence.get(1)));
                afternoon.sequence.add(new Sequence("第十一节", old.sequence.get(2)));
                afternoon.sequence.add(new Sequence("第十二节", old.sequence.get(3)));
                afternoon.sequence.add(new Sequence("第十三节", old.sequence.get(4)));
                return afternoon;
            default:
                return afternoon;
        }
        // The placeholder is added again here as well, so PRIMARY again ends with one instance at
        // two positions.
        afternoon.sequence.add(placeholder);
        return afternoon;
    }

    public static class AfternoonMap implements Mapper<Afternoon> {

        @Override
        public String formatValue(Afternoon afternoon) throws IllegalArgumentException {
            // A null section formats to null rather than to an empty JSON object.
            if(null == afternoon) return null;
            JSONObject json = new JSONObject();
            try {
                // putOpt skips a null value, so a null name or sequence string leaves its key out.
                // parseValue then falls back to null for that key.
                json.putOpt("hidden", afternoon.hidden);
                json.putOpt("hiddenText", afternoon.hiddenText);
                json.putOpt("name", afternoon.name);
                json.putOpt("colorText", afternoon.colorText);
                json.putOpt("colorBackground", afternoon.colorBackground);
                json.putOpt("applyToClass", afternoon.applyToClass);
                json.putOpt("sequence", Util.listToString(afternoon.sequence, new Sequence.SequenceMap()));
            } catch (JSONException e) { Mylog.printStackTrace(e); }
            return json.toString();
        }

        @Override
        public Afternoon parseValue(String text) throws IllegalArgumentException {
            // Keys missing from the text take the default given to each opt call. Text that is not
            // valid JSON is logged and yields null.
            try {
                JSONObject json = new JSONObject(text);
                Afternoon title = new Afternoon();
                title.hidden = json.optBoolean("hidden", false);
                title.hiddenText = json.optBoolean("hiddenText", false);
                title.name = json.optString("name", null);
                title.colorText = json.optInt("colorText", -13421773);
                title.colorBackground = json.optInt("colorBackground", -1);
                title.applyToClass = json.optBoolean("applyToClass", false);
                // The period list arrives as a nested string and is decoded with the same
                // SequenceMap used when formatting.
                title.sequence = Util.stringToList(json.optString("sequence", null), new Sequence.SequenceMap());
                return title;
            } catch (JSONException e) {
                Mylog.printStackTrace(e);
            }
            return null;
        }
    }
}
