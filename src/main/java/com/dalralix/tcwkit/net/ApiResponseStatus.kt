/*
 * Named integer status codes: OK is 200 and NET_EXCEPTION is 0.
 */
package com.dalralix.tcwkit.net

object ApiResponseStatus {
    val OK = 200
    val NET_EXCEPTION = 0
}
