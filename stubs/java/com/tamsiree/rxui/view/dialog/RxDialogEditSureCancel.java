/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view.dialog;

import android.content.Context;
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
        LinearLayout root = column(context);
        editText = new EditText(context);
        root.addView(editText);
        LinearLayout buttons = new LinearLayout(context);
        cancelView = button(context, buttons, context.getString(android.R.string.cancel));
        sureView = button(context, buttons, context.getString(android.R.string.ok));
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
