package com.galvinia.mobile.comm.utils;

import java.util.regex.Pattern;

/**
 * Format checks for the phone numbers and e-mail addresses users type in.
 */
public class PhoneUtils {

    // Mainland mobile numbers: 11 digits, "1" then 3 to 9.
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for a mainland mobile number.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * True for an address of the form name@domain.tld.
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
