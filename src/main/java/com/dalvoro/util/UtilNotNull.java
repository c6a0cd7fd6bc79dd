package com.dalvoro.util;

import java.util.Collection;

/**
 * Checks that a value holds something.
 */
public class UtilNotNull {

    /** True for a non-null, non-empty string. */
    public static boolean check(String text) {
        return text != null && text.length() > 0;
    }

    /** True for a non-null, non-empty collection. */
    public static boolean check(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** True for a non-null, non-empty array. */
    public static boolean check(Object[] array) {
        return array != null && array.length > 0;
    }

    /** True for any non-null object. */
    public static boolean check(Object object) {
        return object != null;
    }
}
