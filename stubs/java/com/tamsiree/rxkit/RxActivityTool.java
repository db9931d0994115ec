/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class RxActivityTool {
    private static final List<Activity> activities = new ArrayList<>();

    private RxActivityTool() {
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null, false);
    }

    /** Starts goal with the bundle as its extras. */
    public static void skipActivity(Context context, Class<?> goal, Bundle bundle, boolean isFade) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void skipActivityAndFinish(Context context, Class<?> goal) {
        skipActivityAndFinish(context, goal, null, false);
    }

    /** Starts goal, then finishes the activity it was called from. */
    public static void skipActivityAndFinish(Context context, Class<?> goal, Bundle bundle, boolean isFade) {
        skipActivity(context, goal, bundle, isFade);
        if (context instanceof Activity) {
            activities.remove(context);
            ((Activity) context).finish();
        }
    }
}
