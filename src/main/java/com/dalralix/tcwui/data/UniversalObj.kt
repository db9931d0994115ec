package com.dalralix.tcwui.data

/**
 * A selectable item: its id is what selection keeps, its name what the list shows.
 */
data class UniversalObj(
    var id: String = "",
    var name: String = ""
)
