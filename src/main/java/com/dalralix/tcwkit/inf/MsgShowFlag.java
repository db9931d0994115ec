/*
 * Flag values for MsgFromSourceIDCallBack: a plain toast or a warning toast.
 */
package com.dalralix.tcwkit.inf;

public class MsgShowFlag {
    public static final int TOAST_SHOW = 0;
    public static final int TOAST_SHOW_WARNING = 1;
}
