package com.galvinia.mobile.comm.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks used on lists, strings, arrays, maps and plain objects alike.
 */
public class ListUtils {

    /**
     * False for null, an empty CharSequence, collection, map or array; true for any other object.
     */
    public static boolean isNotEmpty(Object obj) {
        if (obj == null) return false;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() > 0;
        if (obj instanceof Collection) return !((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return !((Map<?, ?>) obj).isEmpty();
        if (obj.getClass().isArray()) return Array.getLength(obj) > 0;
        return true;
    }

    /**
     * The text itself, or "" for null, so it can be appended without giving "null".
     */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
