/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxkit;

import android.content.Context;

public final class RxDeviceTool {
    private RxDeviceTool() {
    }

    public static String getAppVersionName(Context context) {
        return RxAppTool.getAppVersionName(context);
    }
}
