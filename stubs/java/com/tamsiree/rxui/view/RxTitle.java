/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A title bar with a back arrow on its left. */
public class RxTitle extends FrameLayout {
    private final TextView leftIcon;
    private final TextView title;

    public RxTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftIcon = new TextView(context);
        leftIcon.setText("<");
        leftIcon.setPadding(24, 24, 24, 24);
        title = new TextView(context);
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLeftIconVisibility(boolean visible) {
        leftIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
