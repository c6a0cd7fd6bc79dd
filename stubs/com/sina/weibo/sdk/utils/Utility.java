// Stand-in for the Sina Weibo SDK 4.x class com.sina.weibo.sdk.utils.Utility, which no registry
// serves. Only the unique-id helper the app uses.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
