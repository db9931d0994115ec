/*
 * A callback that receives a single string result.
 */
package com.dalralix.tcwkit.inf;

public interface StringCallBack {
    public void strRes(String res);
}
