package com.dalvoro.serializer.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a field to a JSON key: name, else value, else the field name. type names the kind of the
 * JSON value: 0 as the field's Java type gives it (text for a String), 2 a long, 4 a double, 5 an
 * int; the value is converted to the field's Java type. A field with serialize = false is not
 * read from JSON.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONField {

    String name() default "";

    String value() default "";

    int type() default 0;

    boolean serialize() default true;
}
