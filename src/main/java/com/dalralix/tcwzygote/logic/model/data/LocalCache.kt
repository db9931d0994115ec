package com.dalralix.tcwzygote.logic.model.data

/**
 * @AgreePolicy: agree Privacy policy
 */
data class LocalCache(
    var agreePolicy: Boolean = false,
    var isLogin: Boolean = false,
    var user: User? = null,
)
