/*
 * Receives the selected index; TcwDialogMultiObjSelector forwards clicked item positions here.
 */
package com.dalralix.tcwui.inf

/**
 * 选中时触发的回调
 */
interface SelectPosition {
    fun position(index:Int)
}
