/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view.indicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** One numbered step per page of a ViewPager; the current page's step is marked. */
public class TStepperIndicator extends LinearLayout {
    private final List<OnStepClickListener> listeners = new ArrayList<>();
    private final List<TextView> steps = new ArrayList<>();

    /**
     * Reads none of the custom attributes passed in attrs, so step colors and sizes set in XML
     * have no effect here, unlike the library view, which styles its steps from them.
     */
    public TStepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager, boolean keepLastPage) {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (keepLastPage && count > 0) count--;
        removeAllViews();
        steps.clear();
        for (int i = 0; i < count; i++) {
            TextView step = new TextView(getContext());
            step.setText(String.valueOf(i + 1));
            step.setGravity(Gravity.CENTER);
            final int position = i;
            step.setOnClickListener(v -> {
                for (OnStepClickListener listener : listeners) listener.onStepClicked(position);
            });
            steps.add(step);
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentStep(position);
            }
        });
        setCurrentStep(pager.getCurrentItem());
    }

    public void setCurrentStep(int current) {
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).setTextColor(i == current ? Color.rgb(26, 122, 196) : Color.GRAY);
            steps.get(i).setSelected(i == current);
        }
    }

    public void addOnStepClickListener(OnStepClickListener listener) {
        listeners.add(listener);
    }

    public interface OnStepClickListener {
        void onStepClicked(int step);
    }
}
