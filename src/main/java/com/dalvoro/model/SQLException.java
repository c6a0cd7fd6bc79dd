package com.dalvoro.model;

/**
 * Thrown when a row cannot be turned into an entity.
 */
public class SQLException extends Exception {

    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
