/*
 * Holds a single string value, empty by default, with data-class equality.
 */
package com.dalralix.tcwzygote.logic.model.data

data class DictInfo(
        val value: String = ""
)
