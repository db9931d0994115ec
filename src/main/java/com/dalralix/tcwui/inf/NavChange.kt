/*
 * Single callback that asks an implementer to hide its navigation.
 */
package com.dalralix.tcwui.inf

interface NavChange {
    fun hideNav()
}
