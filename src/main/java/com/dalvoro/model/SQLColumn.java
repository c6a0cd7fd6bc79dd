package com.dalvoro.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a field to a column. An empty name uses the field name. defaultValue, when not empty, is
 * the column's DEFAULT, which a row gets when the field was null on insert. A field with
 * persistent = false has no column.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SQLColumn {

    String name() default "";

    SQLColumnType type() default SQLColumnType.TEXT;

    String defaultValue() default "";

    boolean persistent() default true;
}
