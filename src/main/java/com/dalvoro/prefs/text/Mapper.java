package com.dalvoro.prefs.text;

/**
 * Turns a value into the text it is stored as, and back.
 */
public interface Mapper<T> {

    String formatValue(T value) throws IllegalArgumentException;

    T parseValue(String text) throws IllegalArgumentException;
}
