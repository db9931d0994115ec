package com.dalralix.tcwkit.inf;

/**
 * Told of each stage of a request, with a NetStatusFlag value.
 */
public interface NetStatusCallBack {
    public void netStatusChange(int flag);
}
