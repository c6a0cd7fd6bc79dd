/*
 * Keeps any value as a string under its key, with a Mapper converting in both directions.
 * Preference calls read only once the key exists, and write only with a non-null value, so
 * formatValue is never handed null. ofEnum plugs in a mapper keyed on the constant's name.
 */
package com.dalvoro.prefs;

import android.content.SharedPreferences;

import com.dalvoro.prefs.text.Mapper;

/**
 * A value stored as text, turned into text and back by a {@link Mapper}.
 */
public class StringPreference<T> extends Preference<T> {

    private final Mapper<T> mapper;

    private StringPreference(String key, T defaultValue, Mapper<T> mapper) {
        super(key, defaultValue);
        this.mapper = mapper;
    }

    public static <T> StringPreference<T> ofTypedValue(String key, T defaultValue, Mapper<T> mapper) {
        return new StringPreference<>(key, defaultValue, mapper);
    }

    /**
     * Stores an enum constant by its name.
     */
    public static <E extends Enum<E>> StringPreference<E> ofEnum(String key, E defaultValue, Class<E> type) {
        return new StringPreference<>(key, defaultValue, new EnumMapper<>(type));
    }

    @Override
    protected T read(SharedPreferences prefs) {
        // A non-string under key throws ClassCastException, and text the mapper rejects throws
        // too; getPreferenceNoError turns both into the default.
        return mapper.parseValue(prefs.getString(key, null));
    }

    @Override
    protected void write(SharedPreferences.Editor editor, T value) {
        editor.putString(key, mapper.formatValue(value));
    }

    private static class EnumMapper<E extends Enum<E>> implements Mapper<E> {

        private final Class<E> type;

        EnumMapper(Class<E> type) {
            this.type = type;
        }

        @Override
        public String formatValue(E value) throws IllegalArgumentException {
            return value.name();
        }

        @Override
        public E parseValue(String text) throws IllegalArgumentException {
            // valueOf needs the exact constant name, so stored text naming a renamed or removed
            // constant throws IllegalArgumentException.
            return Enum.valueOf(type, text);
        }
    }
}
