// Stand-in for the OpenInstall SDK's com.fm.openinstall.model.Error, which is not served by any
// registry. Why a wake-up query brought no data.
package com.fm.openinstall.model;

public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{" + message + "}";
    }
}
