/*
 * Product record with title, price, previous price and type; every field has a default.
 */
package com.dalralix.tcwkit.model

data class Goods(
    val title: String = "",
    val money: Double = 0.0,
    val oldMoney: Double = 0.0,
    val adTitle: String = "",
    val type: Int = 0
)
