/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxkit;

import java.util.regex.Pattern;

public final class RxRegTool {
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    private RxRegTool() {
    }

    /** 11 digits starting with 1. */
    public static boolean isMobileSimple(CharSequence string) {
        return isMatch(REGEX_MOBILE_SIMPLE, string);
    }

    public static boolean isEmail(CharSequence string) {
        return isMatch(REGEX_EMAIL, string);
    }

    public static boolean isMatch(String regex, CharSequence string) {
        return string != null && string.length() > 0 && Pattern.matches(regex, string);
    }
}
