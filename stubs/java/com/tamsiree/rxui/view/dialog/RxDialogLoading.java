/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a line of text under it. */
public class RxDialogLoading extends RxDialog {
    private final TextView textView;

    public RxDialogLoading(Context context) {
        super(context);
        LinearLayout root = column(context);
        root.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setText("Loading...");
        root.addView(textView);
        setContentView(root);
    }

    public TextView getTextView() {
        return textView;
    }
}
