/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with a confirm and a cancel button. */
public class RxDialogSureCancel extends RxDialog {
    private final TextView contentView;
    private final TextView sureView;
    private final TextView cancelView;

    public RxDialogSureCancel(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        contentView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        cancelView = button(context, android.R.string.cancel);
        sureView = button(context, android.R.string.ok);
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(sureView, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, int text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 36, 0, 12);
        return view;
    }

    /** Shows text whose clickable spans stay clickable. */
    public void setSpannableString(CharSequence text) {
        contentView.setText(text);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
