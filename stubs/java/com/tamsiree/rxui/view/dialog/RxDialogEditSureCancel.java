/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** An input line with a confirm and a cancel button. */
public class RxDialogEditSureCancel extends RxDialog {
    private final EditText editText;
    private final TextView sureView;
    private final TextView cancelView;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        editText = new EditText(context);
        LinearLayout buttons = new LinearLayout(context);
        cancelView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        sureView = new TextView(context);
        sureView.setText(android.R.string.ok);
        for (TextView view : new TextView[]{cancelView, sureView}) {
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 36, 0, 12);
            buttons.addView(view, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(editText);
        root.addView(buttons);
        setContentView(root);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
