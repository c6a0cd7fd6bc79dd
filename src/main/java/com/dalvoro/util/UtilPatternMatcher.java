package com.dalvoro.util;

import java.util.regex.Pattern;

public class UtilPatternMatcher {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True when text is one e-mail address, such as name@host.com.
     */
    public boolean matchEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
