/*
 * Callback that TcwFragmentNoData invokes with fromClass when its refresh button is pressed.
 */
package com.dalralix.tcwui.fragment

interface FreshButtonCallB {
    fun freshClicked(fromClass:String)
}
