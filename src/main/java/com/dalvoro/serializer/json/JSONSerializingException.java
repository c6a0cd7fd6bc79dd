package com.dalvoro.serializer.json;

/**
 * Thrown when JSON cannot be turned into entities; code tells why: 1 an entity could not be built
 * or filled; callers use 3 for text that is not valid JSON.
 */
public class JSONSerializingException extends Exception {

    private final int code;

    public JSONSerializingException(int code) {
        super("JSON serializing failed, code " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
