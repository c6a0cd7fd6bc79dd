/*
 * Models one row of the timetable: a name and time, a list of Class entries (seven by default),
 * and an optional nested oddSequence of the same type. The colour and hidden getters resolve a
 * row's look by falling back from the row to its Title and, in the two-argument forms, to its
 * Week, with -1 and -13421773 treated as not set. SequenceMap converts a row to a JSON string and
 * back, recursing into oddSequence, and its parse defaults equal those unset values.
 */
package com.galvinia.mobile.entity.widget.entity;

import com.dalvoro.common.Mylog;
import com.dalvoro.prefs.text.Mapper;
import com.dalvoro.util.UtilNotNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 节次
 */
public class Sequence extends Title {

    public String time;
    /**
     * Only the name constructor guarantees seven entries; parseValue replaces the list with
     * whatever was stored, so its size is not fixed there.
     */
    public List<Class> curriculum;//7天的课，正课

    public Sequence oddSequence;//单周课程


    /**
     * Chains to the name constructor with a null name, so curriculum still gets its seven fresh
     * Class entries.
     */
    public Sequence() {
        this(null);
    }

    public Sequence(String name) {
        this.name = name;
        this.curriculum = new ArrayList<>(7);
        this.curriculum.add(new Class());
        this.curriculum.add(new Class());
        this.curriculum.add(new Class());
        this.curriculum.add(new Class());
        this.curriculum.add(new Class());
        this.curriculum.add(new Class());
        this.curriculum.add(new Class());
    }

    /**
     * sequence must be non-null. This does not chain to this(name), so when the check on the
     * source list fails, curriculum is left null. Each Class goes through new Class(aClass), and
     * oddSequence is copied recursively under its own name, so the copy holds no reference to the
     * source's lists.
     */
    public Sequence(String name, Sequence sequence) {
        this.name = name;

        this.time = sequence.time;

        if (UtilNotNull.check(sequence.curriculum)) {

            List<Class> list = new ArrayList<>();
            for (Class aClass : sequence.curriculum) {
                list.add(new Class(aClass));
            }
            this.curriculum = list;
        }

        if (null != sequence.oddSequence) {
            this.oddSequence = new Sequence(sequence.oddSequence.name, sequence.oddSequence);
        }
    }


    /**
     * -1, and 0 for the row's own colour, mean no background is set. The row's own colour wins,
     * else the title's if the title applies it to its classes.
     */
    public int getColorBackground(Title title) {
        // Example: with a row colour of 0 and a title that has applyToClass set and colour 5, the
        // first test fails and 5 is returned; unlike the row's, a title colour of 0 counts as set.
        if (colorBackground != -1 && colorBackground != 0) return colorBackground;

        if (title.applyToClass && title.colorBackground != -1) return title.colorBackground;

        return -1;
    }

    /**
     * Unlike the one-argument form, the row's own colour counts only when its applyToClass is set.
     * The first colour set along row, title, week is used; 0 is not treated as unset here.
     */
    public int getColorBackground(Week week, Title title) {
        if (applyToClass && colorBackground != -1) return colorBackground;
        if (title.applyToClass && title.colorBackground != -1) return title.colorBackground;
        if (week.applyToClass && week.colorBackground != -1) return week.colorBackground;

        return -1;
    }

    public int getColorText(Title title) {
        // -13421773 acts as the unset text colour, the same value parseValue defaults to; the
        // row's own colour needs no applyToClass flag.
        if (colorText != -13421773) return colorText;

        if (title.applyToClass && title.colorText != -13421773) return title.colorText;

        return -13421773;
    }

    /**
     * Same row, title, week order as the background version; when none is set it returns -1.
     */
    public int getColorText(Week week, Title title) {
        if (applyToClass && colorText != -13421773) return colorText;
        if (title.applyToClass && title.colorText != -13421773) return title.colorText;
        if (week.applyToClass && week.colorText != -13421773) return week.colorText;

        return -1;
    }

    public boolean getHidden(Title title) {
        // A hidden title hides the row whatever its own flag; otherwise the row's flag decides.
        return true == title.hidden ? true : hidden;
    }


    public static class SequenceMap implements Mapper<Sequence> {
        @Override
        public String formatValue(Sequence value) throws IllegalArgumentException {
            // The null return also ends the recursion on oddSequence, and putOpt then leaves that
            // key out.
            if (null == value) return null;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("hidden", value.hidden);
                jsonObject.putOpt("name", value.name);
                jsonObject.putOpt("time", value.time);
                jsonObject.putOpt("colorText", value.colorText);
                jsonObject.putOpt("colorBackground", value.colorBackground);
                jsonObject.putOpt("applyToClass", value.applyToClass);
                jsonObject.putOpt("curriculum", Util.listToString(value.curriculum, new Class.ClassMap()));
                jsonObject.putOpt("oddSequence", formatValue(value.oddSequence));

            } catch (JSONException e) {
                Mylog.printStackTrace(e);
            }

            return jsonObject.toString();
        }

        @Override
        public Sequence parseValue(String string) throws IllegalArgumentException {
            if (!UtilNotNull.check(string)) return null;

            try {
                JSONObject jsonObject = new JSONObject(string);

                // The seven placeholder classes made here are replaced by the stored curriculum
                // below.
                Sequence value = new Sequence();
                value.hidden = jsonObject.optBoolean("hidden", false);
                value.name = jsonObject.optString("name", null);
                value.time = jsonObject.optString("time", null);
                // Absent keys get the same unset values the colour getters test for, so a row
                // saved without colours falls back to its title or week.
                value.colorText = jsonObject.optInt("colorText", -13421773);
                value.colorBackground = jsonObject.optInt("colorBackground", -1);
                value.applyToClass = jsonObject.optBoolean("applyToClass", false);
                value.curriculum = Util.stringToList(jsonObject.optString("curriculum", null), new Class.ClassMap());
                // optString with a null fallback returns null for an absent key, which the guard
                // above turns into a null oddSequence and so stops the recursion.
                value.oddSequence = parseValue(jsonObject.optString("oddSequence", null));

                return value;

            } catch (JSONException e) {
                Mylog.printStackTrace(e);
            }

            return null;
        }
    }
}
