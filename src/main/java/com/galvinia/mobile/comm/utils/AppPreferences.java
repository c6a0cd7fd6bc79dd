/*
 * Keeps app settings in a private SharedPreferences file named "appInfo". It offers typed get and
 * put helpers, fixed keys for the server time and a first-open flag, and three search keyword
 * lists stored as JSON array strings. getInstance caches one object in a static field, and
 * clearInstance empties that field so the next getInstance builds a new one. Every write ends with
 * apply(), so changes reach memory at once and are written to disk in the background.
 */
package com.galvinia.mobile.comm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class AppPreferences {

    /**
     * Static, so every getInstance caller gets the same object and the same preferences file.
     */
    private static AppPreferences instance;   //这样声明，表示instance被所有实例共享
    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("appInfo",
                Context.MODE_PRIVATE);
    }

    //静态函数，用于AppPreferences类的实例化和获取
    public static AppPreferences getInstance(Context context){
        // Only the first call's context is used to open the file; later contexts are ignored while
        // the cached object exists.
        if(instance == null){
            synchronized (AppPreferences.class){
                instance = new AppPreferences(context);
            }
        }
        return instance;
    }

    /**
     * The reader is chosen by the requested class. A missing key gives "" for String, -1 for int
     * or Integer, false for boolean or Boolean, and -1L for any other class; for example,
     * getValue("loc_permission_last_reject_time", long.class) returns -1 until a time has been
     * stored.
     */
    public <T> T getValue(String key,Class<T> clazz){
        if (clazz == String.class){
            return (T)prefs.getString(key, "");
        }else if (clazz == int.class || clazz == Integer.class){
            return (T) new Integer(prefs.getInt(key, -1));
        }else if (clazz == boolean.class || clazz == Boolean.class){
            return (T)new Boolean(prefs.getBoolean(key, false));
        }else{
            return (T)new Long(prefs.getLong(key, -1));
        }
    }

    /**
     * This only clears the shared static field; the object it is called on keeps working with the
     * same preferences.
     */
    public void clearInstance(){
        if (instance != null){
            instance = null;
        }
    }

    public void saveServerTime(long time){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("KEY_SERVER_CURRENT_TIME",time);
        editor.apply();
    }

    public void removeValue(String key){
        prefs.edit().remove(key).apply();
    }

    /**
     * The writer is chosen by the value's runtime type, and anything that is not a String, Integer
     * or Boolean is cast to Long. Callers must therefore pass a Long for other values; a Double
     * would throw ClassCastException, and null reaches the Long branch.
     */
    public void putValue(String key,Object obj) {
        SharedPreferences.Editor editor = prefs.edit();

        if (obj instanceof String){
            editor.putString(key, (String) obj);
        }else if (obj instanceof Integer){
            editor.putInt(key, (Integer) obj);
        }else if (obj instanceof Boolean){
            editor.putBoolean(key, (Boolean) obj);
        }else{
            editor.putLong(key, (Long) obj);
        }
        editor.apply();
    }



    /**
     * 竞标专区搜索热词
     */
    public void saveBidHotKeywords(List<String> keywords){
        SharedPreferences.Editor editor;
        // A non-empty list is stored as one JSON array string, for example ["a","b"]. An empty
        // list removes the key, so the matching getter returns an empty list rather than stale
        // words.
        if (ListUtils.isNotEmpty(keywords)){
            JsonArray jsonArray = new JsonArray();
            for (String keyword : keywords) {
                jsonArray.add(keyword);
            }
            editor = prefs.edit();
            editor.putString("BID_SEARCH_HOTKEYWORDS_NEW", jsonArray.toString());
        }else{
            editor = prefs.edit();
            editor.remove("BID_SEARCH_HOTKEYWORDS_NEW");
        }
        editor.apply();
    }

    public List<String> getBidHotKeywords(){
        List<String> result = new ArrayList<>();
        // The default is null, so a missing key takes the early return below and yields an empty
        // list.
        String json = prefs.getString("BID_SEARCH_HOTKEYWORDS_NEW", null);
        if (!ListUtils.isNotEmpty(json)) return result;
        JsonParser gson = new JsonParser();
        // The cast relies on the stored value being a JSON array, which is what saveBidHotKeywords
        // writes.
        JsonArray jsonElements = (JsonArray) gson.parse(json);
        for (int i=0; jsonElements != null && i< jsonElements.size(); i++){
            result.add(jsonElements.get(i).getAsString());
        }
        return result;
    }


    /**
     * 首页搜索热词
     */
    public void saveHomeHotKeywords(List<String> keywords){
        SharedPreferences.Editor editor;
        // Same scheme as the bid keywords, under the home page key.
        if (ListUtils.isNotEmpty(keywords)){
            JsonArray jsonArray = new JsonArray();
            for (String keyword : keywords) {
                jsonArray.add(keyword);
            }
            editor = prefs.edit();
            editor.putString("HOME_SEARCH_HOTKEYWORDS_NEW", jsonArray.toString());
        }else{
            editor = prefs.edit();
            editor.remove("HOME_SEARCH_HOTKEYWORDS_NEW");
        }
        editor.apply();
    }

    public List<String> getHomeHotKeywords(){
        List<String> result = new ArrayList<>();
        // Same reading steps as getBidHotKeywords, for the home page key.
        String json = prefs.getString("HOME_SEARCH_HOTKEYWORDS_NEW", null);
        if (!ListUtils.isNotEmpty(json)) return result;
        JsonParser gson = new JsonParser();
        JsonArray jsonElements = (JsonArray) gson.parse(json);
        for (int i=0; jsonElements != null && i< jsonElements.size(); i++){
            result.add(jsonElements.get(i).getAsString());
        }
        return result;
    }


    /**
     * 招贤专区搜索热词
     */
    public void saveRecruitHotKeywords(List<String> keywords){
        SharedPreferences.Editor editor;
        // Same scheme again, under the recruitment key.
        if (ListUtils.isNotEmpty(keywords)){
            JsonArray jsonArray = new JsonArray();
            for (String keyword : keywords) {
                jsonArray.add(keyword);
            }
            editor = prefs.edit();
            editor.putString("RECRUITMENT_SEARCH_HOTKEYWORDS_NEW", jsonArray.toString());
        }else{
            editor = prefs.edit();
            editor.remove("RECRUITMENT_SEARCH_HOTKEYWORDS_NEW");
        }
        editor.apply();
    }

    public List<String> getRecruitHotKeywords(){
        List<String> result = new ArrayList<>();
        String json = prefs.getString("RECRUITMENT_SEARCH_HOTKEYWORDS_NEW", null);
        if (!ListUtils.isNotEmpty(json)) return result;
        JsonParser gson = new JsonParser();
        JsonArray jsonElements = (JsonArray) gson.parse(json);
        for (int i=0; jsonElements != null && i< jsonElements.size(); i++){
            result.add(jsonElements.get(i).getAsString());
        }
        return result;
    }


    public long getServerTime(){
        // Returns -1 until saveServerTime has stored a value.
        return prefs.getLong("KEY_SERVER_CURRENT_TIME", -1);
    }



    public boolean isFirstOpen(){
        // Defaults to true, so the app counts as opened for the first time until setNotFirstOpen
        // stores false.
        return prefs.getBoolean("isFirstOpen",true);
    }

    public void setNotFirstOpen(){
        putValue("isFirstOpen",false);
    }
}
