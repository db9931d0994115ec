/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxkit;

import android.annotation.SuppressLint;
import android.content.Context;

public final class RxTool {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private RxTool() {
    }

    /** Keeps the application context for the tools that need one. */
    public static Builder init(Context ctx) {
        context = ctx.getApplicationContext();
        return new Builder();
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("RxTool.init was not called");
        return context;
    }

    public static final class Builder {
        private boolean crashProfile;

        public Builder crashProfile() {
            return this;
        }

        public Builder enabled(boolean enabled) {
            crashProfile = enabled;
            return this;
        }

        public void apply() {
        }
    }
}
