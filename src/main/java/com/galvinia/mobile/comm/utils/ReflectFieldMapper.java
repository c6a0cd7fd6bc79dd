/*
 * Flattens an object's non-static fields, inherited ones included, into a String-to-String map.
 * collectFields walks up the superclass chain, and putFieldValues reads each field reflectively,
 * converts it with String.valueOf and skips nulls. Each key is the field name, or the
 * SerializedName value when that annotation is present. A field declared as Object is recursed
 * into, so its own fields merge into the same map.
 */
package com.galvinia.mobile.comm.utils;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ReflectFieldMapper {

    private static ArrayList<Field> collectFields(Class<?> clazz,ArrayList<Field> fields){
        fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
        // Recursion stops at a class with no superclass or whose superclass is Object, so Object's
        // fields are never added. The list holds subclass fields first, then each parent's.
        if (clazz.getSuperclass() == null || clazz.getSuperclass().getName().startsWith("java.lang.Object")){
            return fields;
        }
        return collectFields(clazz.getSuperclass(),fields);
    }

    public static HashMap<String, String> toFieldMap(Object obj) {
        // A null object gives null, not an empty map.
        if (obj == null) return null;
        HashMap<String, String> fieldMap = new HashMap<>();
        fillFieldMap(obj, fieldMap);
        return fieldMap;
    }

    private static HashMap<String,String> fillFieldMap(Object obj,HashMap<String,String> fieldMap){
        Class clazz = obj.getClass();
        putFieldValues(obj,clazz,fieldMap);
        return fieldMap;
    }

    private static void putFieldValues(Object obj,Class clazz,HashMap<String,String> fieldMap){
        Field[] fields = getAllFields(clazz);
        try {
            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);

                // Nested values share the one map, so a nested key equal to an outer key replaces
                // whichever entry was written first.
                if (field.getType().getName().startsWith("java.lang.Object")){
                    Object nested = field.get(obj);
                    if (nested != null) fillFieldMap(nested, fieldMap);
                }else{
                    String value = String.valueOf(field.get(obj));
                    // String.valueOf turns a null field into "null", which is skipped here; a
                    // String field whose value is literally "null" is skipped too.
                    if (value == null || "null".equals(value)) continue;

                    String key = field.getName();
                    // If the field has SerializedName, its value() is used as the key instead of the field
                    // name.
                    if (field.isAnnotationPresent(SerializedName.class)){
                        String apiName = field.getAnnotation(SerializedName.class).value();
                        if (apiName != null){
                            key = apiName;
                        }
                    }
                    // Parent fields come later in the array, so a parent field with the same key
                    // overwrites the subclass entry.
                    fieldMap.put(key, value);
                }
            }
        } catch (IllegalAccessException e) {
            // An IllegalAccessException ends the loop; entries put before it stay in the map.
            e.printStackTrace();
        }
    }

    /**
     * 获取所有属性，包括父类的属性
     */
    public static Field[] getAllFields(Class<?> clazz) {
        // Copies the collected list into an array, keeping the subclass-first order.
        ArrayList<Field> arrayList = collectFields(clazz,new ArrayList<Field>());
        Field[] fields = new Field[arrayList.size()];
        int index=0;
        for (Field field : arrayList) {
            fields[index] = field;
            index++;
        }
        return fields;
    }
}
