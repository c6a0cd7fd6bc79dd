package com.dalvoro.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the table of an {@link SQLEntity} and the database file that holds it. A higher version
 * adds the columns the entity declares and the stored table lacks.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SQLTable {

    String name();

    String databaseName();

    int version() default 1;

    DatabaseNameType databaseType() default DatabaseNameType.CONSTANT;

    /**
     * How databaseName turns into the database file name.
     */
    enum DatabaseNameType {
        /** databaseName is the file name as written. */
        CONSTANT
    }
}
