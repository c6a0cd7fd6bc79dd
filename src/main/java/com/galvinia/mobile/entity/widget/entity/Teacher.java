/*
 * Holds a teacher's contact details as plain strings, and TeacherMap converts one to a flat JSON
 * object string and back; Schedules uses it for each entry of its teacher list.
 */
package com.galvinia.mobile.entity.widget.entity;

import com.dalvoro.common.Mylog;
import com.dalvoro.prefs.text.Mapper;

import org.json.JSONException;
import org.json.JSONObject;

public class Teacher {

    public String id;
    public String name;
    public String address;
    public String phone;
    public String wechat;
    public String qq;
    public String sex;
    public String notes;

    public static class TeacherMap implements Mapper<Teacher> {

        @Override
        public String formatValue(Teacher value) throws IllegalArgumentException {
            // value must be non-null; putOpt leaves out fields that are null, so parseValue sees
            // those keys as absent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("id", value.id);
                jsonObject.putOpt("name", value.name);
                jsonObject.putOpt("address", value.address);
                jsonObject.putOpt("phone", value.phone);
                jsonObject.putOpt("wechat", value.wechat);
                jsonObject.putOpt("qq", value.qq);
                jsonObject.putOpt("sex", value.sex);
                jsonObject.putOpt("notes", value.notes);
            } catch (JSONException e) {
                Mylog.printStackTrace(e);
            }

            return jsonObject.toString();
        }

        @Override
        public Teacher parseValue(String string) throws IllegalArgumentException {
            // Unlike the other mappers shown, there is no early guard on the input; text that is
            // not valid JSON is logged and ends in the null return.
            try {
                JSONObject jsonObject = new JSONObject(string);

                Teacher value = new Teacher();
                // The null fallback returns null for an absent key instead of "", so a field left
                // out by formatValue comes back as null.
                value.id = jsonObject.optString("id", null);
                value.name = jsonObject.optString("name", null);
                value.address = jsonObject.optString("address", null);
                value.phone = jsonObject.optString("phone", null);
                value.wechat = jsonObject.optString("wechat", null);
                value.qq = jsonObject.optString("qq", null);
                value.sex = jsonObject.optString("sex", null);
                value.notes = jsonObject.optString("notes", null);

                return value;

            } catch (JSONException e) {
                Mylog.printStackTrace(e);
            }

            return null;
        }
    }
}
