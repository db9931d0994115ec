/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxkit.view;

import android.widget.Toast;

import com.tamsiree.rxkit.RxTool;

/** Real toasts; the kind (success, warning, error) only differs in the original's styling. */
public final class RxToast {
    private RxToast() {
    }

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message, int duration) {
        Toast.makeText(RxTool.getContext(), message == null ? "" : message, duration).show();
    }

    public static void success(String message) {
        showToast(message);
    }

    public static void success(String message, int duration) {
        showToast(message, duration);
    }

    public static void warning(String message) {
        showToast(message);
    }

    public static void warning(String message, int duration) {
        showToast(message, duration);
    }

    public static void error(String message) {
        showToast(message);
    }

    public static void error(String message, int duration) {
        showToast(message, duration);
    }
}
