/*
 * Forenoon is the Title for the morning teaching block, named 上午, and every createDefault case
 * gives it five slots. The one-argument factory builds fresh named and hidden Sequence objects per
 * SchedulesType; the two-argument form builds the same layout but pairs each named slot with old's
 * entry at the same position. ForenoonMap serialises flags, colours, name and the slot list in the
 * same JSON shape as the other Title maps, nesting the list as a string from Util.listToString.
 */
package com.galvinia.mobile.entity.widget.entity;

import com.dalvoro.common.Mylog;
import com.dalvoro.prefs.text.Mapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Forenoon extends Title {

    public Forenoon() {}

    public Forenoon(String name) {
        this.name = name;
    }

    public static Forenoon createDefault(SchedulesType type){
        Forenoon title = new Forenoon("上午");
        title.sequence = new ArrayList<>();
        // PRIMARY gets three named slots and two hidden, MIDDLE and UNIVERSITY four named and one
        // hidden, and CUSTOM five named.
        switch (type){
            case PRIMARY:
                title.sequence.add(new Sequence("第一节"));
                title.sequence.add(new Sequence("第二节"));
                title.sequence.add(new Sequence("第三节"));
                Sequence hidden = new Sequence();
                hidden.hidden = true;
                // One hidden Sequence object is added twice, so both trailing slots are the same
                // instance.
                title.sequence.add(hidden);
                title.sequence.add(hidden);
                break;
            case MIDDLE:
            case UNIVERSITY:
                   hidden = new Sequence();
                    hidden.hidden = true;
                    title.sequence.add(new Sequence("第一节"));
                    title.sequence.add(new Sequence("第二节"));
                    title.sequence.add(new Sequence("第三节"));
                    title.sequence.add(new Sequence("第四节"));
                    title.sequence.add(hidden);
                    break;
            case CUSTOM:
                // CUSTOM labels continue from Morning's CUSTOM slots 第一节 to 第三节, running 第四节 to
                // 第八节.
                title.sequence.add(new Sequence("第四节"));
                title.sequence.add(new Sequence("第五节"));
                title.sequence.add(new Sequence("第六节"));
                title.sequence.add(new Sequence("第七节"));
                title.sequence.add(new Sequence("第八节"));
                break;
        }
        return title;
    }

    /**
     * Named slots are built from old's entries by position. old needs at least three entries for
     * PRIMARY, four for MIDDLE and UNIVERSITY, and five for CUSTOM; otherwise get throws
     * IndexOutOfBoundsException.
     */
    public static Forenoon createDefault(SchedulesType type , Forenoon old ){
        Forenoon title = new Forenoon("上午");
        title.sequence = new ArrayList<>();
        switch (type){
            case PRIMARY:
                // Declared in this case and only reassigned in the MIDDLE/UNIVERSITY case, since
                // all cases of a switch share one scope.
                Sequence hidden = new Sequence();
                    hidden.hidden = true;
                    title.sequence.add(new Sequence("第一节",old.sequence.get(0)));
                    title.sequence.add(new Sequence("第二节",old.sequence.get(1)));
                    title.sequence.add(new Sequence("第三节",old.sequence.get(2)));
                    title.sequence.add(hidden);
                    title.sequence.add(hidden);
                    break;
            case MIDDLE:
            case UNIVERSITY:
                hidden = new Sequence();
                hidden.hidden = true;
                title.sequence.add(new Sequence("第一节",old.sequence.get(0)));
                title.sequence.add(new Sequence("第二节",old.sequence.get(1)));
                title.sequence.add(new Sequence("第三节",old.sequence.get(2)));
                title.sequence.add(new Sequence("第四节",old.sequence.get(3)));
                title.sequence.add(hidden);
                break;
            case CUSTOM:
                // CUSTOM reads five entries of old, indexes 0 to 4, in order.
                title.sequence.add(new Sequence("第四节",old.sequence.get(0)));
                title.sequence.add(new Sequence("第五节",old.sequence.get(1)));
                title.sequence.add(new Sequence("第六节",old.sequence.get(2)));
                title.sequence.add(new Sequence("第七节",old.sequence.get(3)));
                title.sequence.add(new Sequence("第八节",old.sequence.get(4)));
                break;
        }
        return title;
    }
    public static class ForenoonMap implements Mapper<Forenoon> {

        @Override
        public String formatValue(Forenoon map) throws IllegalArgumentException {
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
                // The slot list is stored as a string made with SequenceMap, so parseValue has to
                // read it back with stringToList and the same mapper.
                jsonObject.putOpt("sequence", Util.listToString(map.sequence, new Sequence.SequenceMap()));
            } catch (JSONException e) {
                Mylog.printStackTrace(e);
            }
            return jsonObject.toString();
        }

        @Override
        public Forenoon parseValue(String text) throws IllegalArgumentException {
            try {
                JSONObject jsonObject = new JSONObject(text);
                Forenoon schedule = new Forenoon();
                schedule.hidden = jsonObject.optBoolean("hidden", false);
                schedule.hiddenText = jsonObject.optBoolean("hiddenText", false);
                schedule.name = jsonObject.optString("name", null);
                schedule.colorText = jsonObject.optInt("colorText", 0xff333333);
                // Missing colours fall back to grey text and a -1 background, values Class treats
                // as unset.
                schedule.colorBackground = jsonObject.optInt("colorBackground", -1);
                schedule.applyToClass = jsonObject.optBoolean("applyToClass", false);
                // A missing sequence key passes null to stringToList, and whatever it returns
                // becomes the slot list.
                schedule.sequence = Util.stringToList(jsonObject.optString("sequence", null), new Sequence.SequenceMap());
                return schedule;
            } catch (JSONException e) {
                // A JSONException is logged and the method returns null.
                Mylog.printStackTrace(e);
            }
            return null;
        }

    }

}
