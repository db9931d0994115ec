package com.dalralix.tcwkit.inf;

/**
 * Asks the screen to show the string resource sourceId, the way a MsgShowFlag value says.
 */
public interface MsgFromSourceIDCallBack {
    public void msg(int sourceId, int flag);
}
