/*
 * Holds one timetable entry: course text fields, a hidden flag, text and background colours, and a
 * list of alternative entries in otherClass that apply on particular weeks. The colour and hidden
 * getters work out the value to display by falling back from the entry to the Sequence, Title and
 * Week passed in. getCurrentClass picks which alternative applies for a week number, trying exact
 * week numbers before the odd/even markers. ClassMap turns an entry into a JSON string and back,
 * writing nested alternatives as an array and parsing them recursively.
 */
package com.galvinia.mobile.entity.widget.entity;

import com.dalvoro.common.Mylog;
import com.dalvoro.prefs.text.Mapper;
import com.dalvoro.util.UtilNotNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Class {
    public String time;
    public String name;
    public String id;
    public String teacher;
    public String teacherId;
    public String lesson;
    public String classroom;
    public String classIcon;
    public String notes;
    public String weeks; // comma-separated week numbers, or ODD_WEEK / EVEN_WEEK
    public boolean hidden = false;
    /**
     * Opaque dark grey in ARGB; getColorText treats this exact value as "no colour chosen" and
     * falls through to the next level.
     */
    public int colorText = 0xff333333;
    /**
     * Zero counts as unset in both getColorBackground overloads; parseValue fills -1 when the key
     * is absent, which the three-argument overload also skips.
     */
    public int colorBackground = 0x00000000;
    /**
     * Alternatives chosen by getCurrentClass from their weeks field; when this is null or fails
     * the UtilNotNull check, getCurrentClass returns this entry.
     */
    public List<Class> otherClass;

    public static final String ODD_WEEK = "O";
    public static final String EVEN_WEEK = "E";

    public Class() {
    }

    /**
     * Copies every field, but the otherClass list reference is shared, so adding to it through the
     * copy changes the source too. A null argument leaves the defaults.
     */
    public Class(Class aClass) {
        if (aClass == null) return;
        this.id = aClass.id;
        this.name = aClass.name;
        this.time = aClass.time;
        this.teacher = aClass.teacher;
        this.teacherId = aClass.teacherId;
        this.lesson = aClass.lesson;
        this.classroom = aClass.classroom;
        this.classIcon = aClass.classIcon;
        this.notes = aClass.notes;
        this.weeks = aClass.weeks;
        this.hidden = aClass.hidden;
        this.colorText = aClass.colorText;
        this.colorBackground = aClass.colorBackground;
        this.otherClass = aClass.otherClass;
    }

    /**
     * Returns the first non-zero of the entry's own colour, backgroundColor and defaultColor; e.g.
     * own 0 and backgroundColor 0xffff0000 gives 0xffff0000.
     */
    public int getColorBackground(int backgroundColor, int defaultColor) {
        if (colorBackground != 0) return colorBackground;
        if (backgroundColor != 0) return backgroundColor;
        return defaultColor;
    }

    /**
     * -1, and 0 for the class's own colour, mean "not set" in this overload. Order is the class, then the Sequence, then the Title,
     * then the Week. Each level counts only when its applyToClass is true.
     */
    public int getColorBackground(Week week, Title title, Sequence sequence) {
        // sequence, title and week are dereferenced without null checks, so all three must be
        // non-null.
        if (colorBackground != -1 && colorBackground != 0) return colorBackground;
        if (sequence.applyToClass && sequence.colorBackground != -1) return sequence.colorBackground;
        if (title.applyToClass && title.colorBackground != -1) return title.colorBackground;
        if (week.applyToClass && week.colorBackground != -1) return week.colorBackground;
        // -1 tells the caller that no level set a background.
        return -1;
    }

    /**
     * Takes the first value not equal to the default grey; e.g. own 0xff333333 and title
     * 0xff0000ff gives 0xff0000ff, and the week colour is never read.
     */
    public int getColorText(int titleTextColor, int weekTextColor, int defaultColor) {
        if (colorText != 0xff333333) return colorText;
        if (titleTextColor != 0xff333333) return titleTextColor;
        if (weekTextColor != 0xff333333) return weekTextColor;
        return defaultColor;
    }

    /**
     * Same order as the background overload: class, Sequence, Title, Week. A level needs
     * applyToClass and a colour other than the default 0xff333333 to count.
     */
    public int getColorText(Week week, Title title, Sequence sequence) {
        if (colorText != 0xff333333) return colorText;
        if (sequence.applyToClass && sequence.colorText != 0xff333333) return sequence.colorText;
        if (title.applyToClass && title.colorText != 0xff333333) return title.colorText;
        if (week.applyToClass && week.colorText != 0xff333333) return week.colorText;
        return 0xff333333;
    }

    /**
     * Exact week numbers are tried across all alternatives before any parity marker, so with "O"
     * on an earlier alternative and "3" on a later one, week 3 returns the "3" entry. Falls back
     * to this entry when nothing matches.
     */
    public Class getCurrentClass(int currentWeek) {
        if (!UtilNotNull.check(otherClass)) return this;
        String selectWeek = String.valueOf(currentWeek);
        for (Class aClass : otherClass) {
            if (!UtilNotNull.check(aClass.weeks)) continue;
            // Tokens are compared as split; e.g. "1,3,5" gives "1", "3", "5" and matches
            // currentWeek 3.
            String[] weekList = aClass.weeks.split(",");
            for (String week : weekList) {
                if (week.equals(selectWeek)) return aClass;
            }
        }
        // Week 4 selects EVEN_WEEK and week 7 ODD_WEEK; a negative odd week gives remainder -1 and
        // also selects ODD_WEEK.
        String selectEvenOrOddWeek = (currentWeek % 2 == 0) ? EVEN_WEEK : ODD_WEEK;
        for (Class aClass : otherClass) {
            if (!UtilNotNull.check(aClass.weeks)) continue;
            String[] weekList = aClass.weeks.split(",");
            for (String week : weekList) {
                if (week.equals(selectEvenOrOddWeek)) return aClass;
            }
        }
        return this;
    }


    /**
     * Hidden if any of week, title or sequence is hidden, checked in that order; only then does
     * the entry's own flag decide.
     */
    public boolean getHidden(Week week, Title title, Sequence sequence) {
        if (week.hidden) return true;
        if (title.hidden) return true;
        if (sequence.hidden) return true;
        return hidden;
    }

    /**
     * Clears the text fields and alternatives; hidden and both colours keep their values.
     */
    public void reset() {
        id = name = time = teacher = teacherId = lesson = classroom = classIcon = notes = weeks = null;
        otherClass = null;
    }

    public static class ClassMap implements Mapper<Class> {
        @Override
        public String formatValue(Class map) throws IllegalArgumentException {
            if (!UtilNotNull.check(map)) return null;
            JSONObject jsonObject = new JSONObject();
            try {
                // putOpt skips null values, so null fields are left out and parseValue's optString
                // defaults turn them back into null.
                jsonObject.putOpt("id", map.id);
                jsonObject.putOpt("name", map.name);
                jsonObject.putOpt("time", map.time);
                jsonObject.putOpt("teacher", map.teacher);
                jsonObject.putOpt("teacherId", map.teacherId);
                jsonObject.putOpt("lesson", map.lesson);
                jsonObject.putOpt("classroom", map.classroom);
                jsonObject.putOpt("classIcon", map.classIcon);
                jsonObject.putOpt("notes", map.notes);
                jsonObject.putOpt("weeks", map.weeks);
                jsonObject.putOpt("hidden", map.hidden);
                jsonObject.putOpt("colorText", map.colorText);
                jsonObject.putOpt("colorBackground", map.colorBackground);
                if (UtilNotNull.check(map.otherClass)) {
                    // Builds "[a,b]" by hand, each element being the recursive JSON string of one
                    // alternative.
                    StringBuffer sb = null;
                    for (Class aClass : map.otherClass) {
                        if (sb == null) {
                            sb = new StringBuffer("[");
                        } else {
                            sb.append(",");
                        }
                        sb.append(formatValue(aClass));
                    }
                    sb.append("]");
                    jsonObject.putOpt("otherClass", sb);
                }
            } catch (JSONException e) {
                // On a JSON error the partly filled object is still returned.
                Mylog.printStackTrace(e);
            }
            return jsonObject.toString();
        }

        @Override
        public Class parseValue(String text) throws IllegalArgumentException {
            // Text failing UtilNotNull.check gives null.
            if (!UtilNotNull.check(text)) return null;
            try {
                JSONObject jsonObject = new JSONObject(text);
                Class map = new Class();
                map.id = jsonObject.optString("id", null);
                map.name = jsonObject.optString("name", null);
                map.time = jsonObject.optString("time", null);
                map.teacher = jsonObject.optString("teacher", null);
                map.teacherId = jsonObject.optString("teacherId", null);
                map.lesson = jsonObject.optString("lesson", null);
                map.classroom = jsonObject.optString("classroom", null);
                map.classIcon = jsonObject.optString("classIcon", null);
                map.notes = jsonObject.optString("notes", null);
                map.weeks = jsonObject.optString("weeks", null);
                map.hidden = jsonObject.optBoolean("hidden", false);
                map.colorText = jsonObject.optInt("colorText", 0xff333333);
                // An absent colorBackground becomes -1, not the field's initial 0; both count as
                // unset when resolving colours.
                map.colorBackground = jsonObject.optInt("colorBackground", -1);
                String otherClass = jsonObject.optString("otherClass", null);
                if (UtilNotNull.check(otherClass)) {
                    List<Class> list = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(otherClass);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into a string and parsed by this
                        // method, so alternatives nested at any depth are restored.
                        list.add(parseValue(jsonArray.getJSONObject(i).toString()));
                    }
                    map.otherClass = list;
                }
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any JSONException, including a malformed otherClass array, makes the whole result
            // null.
            return null;
        }
    }
}
