package com.dalralix.tcwzygote.logic.model.data

/**
 * How long the account may use the paid features: restrictValue is a time in seconds since the
 * epoch, and ConfigConstants.YEAR_100 or more means no limit.
 */
data class UniversalAppuse(
    var restrictValue: Long = 0
)
