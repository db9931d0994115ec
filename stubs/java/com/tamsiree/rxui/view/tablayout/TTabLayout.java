/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tamsiree.rxui.view.tablayout.listener.OnTabSelectListener;
import com.tamsiree.rxui.view.tablayout.listener.TabLayoutModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar over a container of fragments: a fragment is added the first time its tab is
 * chosen, and after that only the current one is shown, by hide and show, so fragments see
 * onHiddenChanged. Fragments past the last tab can be shown through setCurrentTab.
 */
public class TTabLayout extends LinearLayout {
    private final List<TextView> tabs = new ArrayList<>();
    private List<TabLayoutModel> entities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int containerViewId;
    private OnTabSelectListener listener;
    private int currentTab;

    /**
     * Selected and unselected colors are fixed here and no XML attributes are read, where the
     * library's tab bar takes its text colors and other styling from its attributes.
     */
    public TTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<TabLayoutModel> entities, FragmentActivity activity, int containerViewId, ArrayList<Fragment> fragments) {
        this.entities = entities;
        this.fragments = fragments;
        fragmentManager = activity.getSupportFragmentManager();
        this.containerViewId = containerViewId;
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < entities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(entities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (position == currentTab) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                }
            });
            tabs.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        currentTab = -1;
        setCurrentTab(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i != position) {
                if (fragment.isAdded()) transaction.hide(fragment);
            } else if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                // Adds a fragment only when its tab is first chosen, whereas the library's tab bar
                // adds every fragment, each hidden but the first, as soon as the tab data is set.
                transaction.add(containerViewId, fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.size(); i++) {
            TabLayoutModel entity = entities.get(i);
            boolean selected = i == position;
            tabs.get(i).setCompoundDrawablesWithIntrinsicBounds(0, selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
            tabs.get(i).setTextColor(selected ? Color.rgb(26, 122, 196) : Color.DKGRAY);
        }
    }
}
