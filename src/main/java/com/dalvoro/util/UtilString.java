package com.dalvoro.util;

import java.util.regex.Pattern;

public class UtilString {

    private static final Pattern SCHEME = Pattern.compile("^[A-Za-z][A-Za-z0-9+.-]*:.*", Pattern.DOTALL);

    /**
     * Trims url and gives an address without a scheme one: "//host/x" becomes "http://host/x" and
     * "www.host/x" becomes "http://www.host/x". An address with a scheme, null and "" stay as they
     * are.
     */
    public static String httpUrl(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        if (url.isEmpty() || SCHEME.matcher(url).matches()) {
            return url;
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        return "http://" + url;
    }
}
