/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with a confirm and a cancel button. */
public class RxDialogSureCancel extends RxDialog {
    private final TextView contentView;
    private final TextView sureView;
    private final TextView cancelView;

    public RxDialogSureCancel(Context context) {
        super(context);
        LinearLayout root = column(context);
        contentView = new TextView(context);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        cancelView = button(context, buttons, context.getString(android.R.string.cancel));
        sureView = button(context, buttons, context.getString(android.R.string.ok));
        root.addView(buttons);
        setContentView(root);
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
