package com.dalvoro.serializer.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads {@link JSONEntity} classes from JSON. Subclasses are the parsed results that hand their
 * JSON on to {@link #deSerialize(JSONObject, Class)}.
 */
public class JSONSerializer {

    /** Code of the JSONSerializingException for an entity that cannot be built or filled. */
    private static final int ERROR_ENTITY = 1;

    /**
     * Reads the entities of type clazz held in json. They are the objects of the first array among
     * json's values (as in {"list": [...]}); when json holds no array, json itself is the one
     * entity.
     */
    public <T> List<T> deSerialize(JSONObject json, Class<T> clazz) throws JSONSerializingException {
        List<T> entities = new ArrayList<>();
        JSONArray array = null;
        Iterator<String> keys = json.keys();
        while (array == null && keys.hasNext()) {
            array = json.optJSONArray(keys.next());
        }
        if (array == null) {
            entities.add(readEntity(json, clazz));
            return entities;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                entities.add(readEntity(item, clazz));
            }
        }
        return entities;
    }

    private <T> T readEntity(JSONObject json, Class<T> clazz) throws JSONSerializingException {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    JSONField jsonField = field.getAnnotation(JSONField.class);
                    if (jsonField == null || !jsonField.serialize() || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    String key = !jsonField.name().isEmpty() ? jsonField.name()
                            : !jsonField.value().isEmpty() ? jsonField.value() : field.getName();
                    if (!json.has(key) || json.isNull(key)) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(entity, readValue(json, key, field.getType()));
                }
            }
            return entity;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new JSONSerializingException(ERROR_ENTITY);
        }
    }

    private static Object readValue(JSONObject json, String key, Class<?> type) {
        if (type == String.class) {
            return json.optString(key);
        } else if (type == Long.class || type == long.class) {
            return json.optLong(key);
        } else if (type == Integer.class || type == int.class) {
            return json.optInt(key);
        } else if (type == Short.class || type == short.class) {
            return (short) json.optInt(key);
        } else if (type == Double.class || type == double.class) {
            return json.optDouble(key);
        } else if (type == Float.class || type == float.class) {
            return (float) json.optDouble(key);
        } else if (type == Boolean.class || type == boolean.class) {
            return json.optBoolean(key);
        }
        return json.opt(key);
    }
}
