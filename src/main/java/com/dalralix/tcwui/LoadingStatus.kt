/*
 * Holds two string constants naming a show-loading and a hide-loading status.
 */
package com.dalralix.tcwui

object LoadingStatus {

    const val SHOW_LOADING = "show_loading"

    const val HIDE_LOADING = "hide_loading"


}
