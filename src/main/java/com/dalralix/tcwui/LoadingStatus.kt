package com.dalralix.tcwui

/**
 * Shared string keys naming the two loading states, shown or hidden.
 */
object LoadingStatus {

    val SHOW_LOADING = "show_loading"

    const val HIDE_LOADING = "hide_loading"


}
