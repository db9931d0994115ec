/*
 * The stages a NetStatusCallBack reports: fetch started, response succeeded, or response failed.
 */
package com.dalralix.tcwkit.inf;

public class NetStatusFlag {
    public static final int START_FETCH = 0;
    public static final int RESPONSE_OK = 1;
    public static final int RESPONSE_FAILURE = 2;
}
