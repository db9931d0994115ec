/* Stand-in for Gloading (not served by any registry): only the members this app calls. */
package com.billy.android.loading;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a status view (loading, failed, empty) over an activity's content. The Adapter makes the
 * view for each status; a status whose view is null shows nothing over the content.
 */
public class Gloading {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static Gloading defaultGloading;
    private final Adapter adapter;

    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading(Adapter adapter) {
        this.adapter = adapter;
    }

    public static void initDefault(Adapter adapter) {
        defaultGloading = new Gloading(adapter);
    }

    public static Gloading getDefault() {
        if (defaultGloading == null) throw new IllegalStateException("Gloading.initDefault was not called");
        return defaultGloading;
    }

    public Holder wrap(Activity activity) {
        return new Holder(adapter, activity, activity.findViewById(android.R.id.content));
    }

    public static class Holder {
        private final Adapter adapter;
        private final Context context;
        private final ViewGroup wrapper;
        private final SparseArray<View> statusViews = new SparseArray<>();
        private Runnable retryTask;
        private Object data;
        private int curStatus;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.adapter = adapter;
            this.context = context;
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }

        public Holder withData(Object data) {
            this.data = data;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T getData() {
            return (T) data;
        }

        public Context getContext() {
            return context;
        }

        public Runnable getRetryTask() {
            return retryTask;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        /**
         * This stub has no early return when the status is already the current one, unlike the
         * library, so the adapter is asked for a view again on every call.
         */
        public void showLoadingStatus(int status) {
            curStatus = status;
            View view = adapter.getView(this, statusViews.get(status), status);
            for (int i = 0; i < statusViews.size(); i++) {
                View other = statusViews.valueAt(i);
                if (other != view && other.getParent() == wrapper) wrapper.removeView(other);
            }
            if (view == null) {
                statusViews.remove(status);
                return;
            }
            statusViews.put(status, view);
            if (view.getParent() != wrapper) {
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                wrapper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            view.bringToFront();
        }

        public int getCurStatus() {
            return curStatus;
        }
    }
}
