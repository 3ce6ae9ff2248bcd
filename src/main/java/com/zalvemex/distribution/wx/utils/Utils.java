/*
 * Compiles a regex and returns capture group 1 of its first match in a string.
 */
package com.zalvemex.distribution.wx.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    public static Matcher getMatcher(String regex, String source) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(source);
        return matcher;
    }
    /**
     * The pattern needs at least one capture group. It is recompiled on every call, and null means
     * no match was found.
     */
    public static String getMatchGroup0(String regex, String source) {
        Matcher m = getMatcher(regex, source);
        if (m.find()) {
            return m.group(1);
        } else {
            return null;
        }
    }
}
