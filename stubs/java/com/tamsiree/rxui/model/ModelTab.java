/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.model;

import com.tamsiree.rxui.view.tablayout.listener.TabLayoutModel;

public class ModelTab implements TabLayoutModel {
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public ModelTab(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
