/*
 * A callback that receives a single true or false result.
 */
package com.dalralix.tcwkit.inf;

public interface BooleanCallBack {
    public void boolRes(boolean res);
}
