package com.dalvoro.model;

/**
 * Column types of {@link SQLColumn}, each with the SQLite type it is declared as.
 */
public enum SQLColumnType {
    TEXT("TEXT"),
    LONG("INTEGER"),
    SHORT("INTEGER"),
    INTEGER("INTEGER"),
    DOUBLE("REAL");

    private final String sqlType;

    SQLColumnType(String sqlType) {
        this.sqlType = sqlType;
    }

    /**
     * The type used in CREATE TABLE, e.g. "INTEGER" for LONG.
     */
    public String getSqlType() {
        return sqlType;
    }
}
