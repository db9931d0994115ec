/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.view.tablayout.listener;

public interface TabLayoutModel {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
