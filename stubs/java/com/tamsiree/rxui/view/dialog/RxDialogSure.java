/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with one confirm button. */
public class RxDialogSure extends RxDialog {
    private final TextView contentView;
    private final TextView sureView;

    public RxDialogSure(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        contentView = new TextView(context);
        sureView = new TextView(context);
        sureView.setText(android.R.string.ok);
        sureView.setGravity(Gravity.CENTER);
        sureView.setPadding(0, 36, 0, 12);
        root.addView(contentView);
        root.addView(sureView);
        setContentView(root);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getSureView() {
        return sureView;
    }
}
