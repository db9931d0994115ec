/*
 * TcwDialogMultiObjSelector calls this with the adapter's selected ids when confirm is tapped.
 */
package com.dalralix.tcwui.view

/**
 * 确认配置的接口
 */
 interface SuerClickedInf {
    fun sureItems(selectedItemIds: java.util.ArrayList<String>)
}
