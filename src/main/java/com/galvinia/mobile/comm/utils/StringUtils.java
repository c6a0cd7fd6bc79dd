/*
 * String helpers for URLs, joining and HTML. hasUrlScheme recognizes four scheme prefixes on a
 * trimmed copy. addHttpPrefix and the two static-URL helpers prepend their prefix only when that
 * check fails. The two join overloads treat empty entries differently: the varargs form skips
 * them, the list form keeps every element.
 */
package com.galvinia.mobile.comm.utils;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.List;

public class StringUtils {

    public static String addHttpPrefix(String url) {
        if (!hasUrlScheme(url)){
            return String.format("http://%1$s", url);
        }
        return url;
    }

    public static String join(String separator, String... strings) {
        StringBuffer result = null;

        for (int i = 0; i < strings.length; i++) {
            // Entries that ListUtils.isNotEmpty rejects are dropped, so no doubled separators
            // appear. If every entry is dropped, the result is "".
            if (!ListUtils.isNotEmpty(strings[i])) continue;
            if (result == null){
                result = new StringBuffer();
                result.append(strings[i]);
            }else{
                result.append(separator).append(strings[i]);
            }
        }

        return result == null ? "" : result.toString();
    }

    public static String join(List<String> strList, String separator) {
        StringBuffer result = new StringBuffer();

        // The separator follows every element but the last: ["a","b","c"] with "-" gives "a-b-c",
        // and an empty list gives "".
        for (int i = 0; i < strList.size(); i++) {
            if (i == strList.size() - 1) {
                result.append(strList.get(i));
            } else {
                result.append(strList.get(i)).append(separator);
            }
        }

        return result.toString();
    }


    public static boolean hasUrlScheme(String url){
        if (!ListUtils.isNotEmpty(url)) return false;
        url = url.trim();

        if (url.startsWith("http://")) return true;
        if (url.startsWith("https://")) return true;
        if (url.startsWith("file://")) return true;
        if (url.startsWith("ftp://")) return true;

        return false;
    }


    public static Spanned fromHtml(String html){
        if (TextUtils.isEmpty(html)) return new SpannableString("");
        // From API 24 the compact-mode flag is passed; older versions only have the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static String toPrimaryStaticUrl(String url){
        if (!hasUrlScheme(url)){
            // A relative path is appended to the first static host's view path.
            return String.format("%1$s%2$s", "https://static.media-one.example/view/",url);
        }
        return url;
    }

    public static String toSecondaryStaticUrl(String url){
        if (!hasUrlScheme(url)){
            // Same as toPrimaryStaticUrl, but with the second static host.
            return String.format("%1$s%2$s", "https://static.media-two.example/view/",url);
        }
        return url;
    }
}
