package com.dalralix.tcwkit.inf;

/**
 * Asks the screen to show the string resource souceId, the way a MsgShowFlag value says.
 */
public interface MsgFromSourceIDCallBack {
    public void msg(int souceId, int flag);
}
