/*
 * A Title for one weekday column; createDefault builds seven of them for a schedule type. WeekMap
 * converts a Week to and from JSON object text for Util.listToString and Util.stringToList. It
 * carries hidden, name, both colors and this class's applyToClass, but not hiddenText or sequence,
 * so those two come back at their defaults.
 */
package com.galvinia.mobile.entity.widget.entity;

import com.dalvoro.common.Mylog;
import com.dalvoro.prefs.text.Mapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Week extends Title {

    /// <summary>
    /// 是否应用到每节课的课程
    /// </summary>
    public boolean applyToClass = false;

    public Week() {
    }

    public Week(String name) {
        this.name = name;
    }

    /**
     * 创建默认的周标题。
     *
     * @return 默认的周标题。
     */
    public static List<Week> createDefault(SchedulesType type) {
        Week weekTitle;
        List<Week> weeks = new ArrayList<>();
        weeks.add(new Week("星期一"));
        weeks.add(new Week("星期二"));
        weeks.add(new Week("星期三"));
        weeks.add(new Week("星期四"));
        weeks.add(new Week("星期五"));
        // Any type other than PRIMARY gets named Saturday and Sunday columns.
        if (type != SchedulesType.PRIMARY) {
            weeks.add(new Week("星期六"));
            weekTitle = new Week("星期日");
        } else {
            weekTitle = new Week();
            weekTitle.hidden = true;
            // In the PRIMARY branch a separate hidden, unnamed Week is added here and another below,
            // so the list always holds seven entries.
            Week saturday = new Week();
            saturday.hidden = true;
            weeks.add(saturday);
        }
        weeks.add(weekTitle);
        return weeks;
    }


    public static class WeekMap implements Mapper<Week> {

        @Override
        public String formatValue(Week value) throws IllegalArgumentException {
            JSONObject object = new JSONObject();
            try {
                object.putOpt("hidden", value.hidden);
                object.putOpt("name", value.name);
                object.putOpt("colorText", value.colorText);
                object.putOpt("colorBackground", value.colorBackground);
                object.putOpt("applyToClass", value.applyToClass);
            } catch (JSONException e) {
                Mylog.printStackTrace(e);
            }
            return object.toString();
        }

        @Override
        public Week parseValue(String value) throws IllegalArgumentException {
            try {
                JSONObject jsonObject = new JSONObject(value);
                Week week = new Week();
                week.hidden = jsonObject.optBoolean("hidden", false);
                week.name = jsonObject.optString("name");
                // A missing color becomes -1, which is opaque white, not the Title default, so the
                // color getters return white instead of falling back.
                week.colorText = jsonObject.optInt("colorText", -1);
                week.colorBackground = jsonObject.optInt("colorBackground", -1);
                week.applyToClass = jsonObject.optBoolean("applyToClass", false);
                return week;
            } catch (JSONException e) {
                Mylog.printStackTrace(e);
                // Text that is not a JSON object yields null, and Util.stringToList adds that null
                // to its list.
                return null;
            }
        }
    }

}
