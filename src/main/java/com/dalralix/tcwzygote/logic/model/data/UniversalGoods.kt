/*
 * Holds one goods record as mutable properties. Every field is nullable and starts unset, except
 * goodsValue, which starts at zero.
 */
package com.dalralix.tcwzygote.logic.model.data

class UniversalGoods() {
    var id: Int? = null
    var cid: Int? = null
    var forApp: String? = null
    var title: String? = null
    var content: String? = null
    var adTitle: String? = null
    var goodsAttribute: Int? = null
    /**
     * This is a non-null Long, so reads need no null check, and it stays 0 until assigned.
     */
    var goodsValue: Long = 0
        set(value) {
            if (value != null)
                field = value

        }
    var img: String? = null
    var url: String? = null
    var price: Double? = null
    var priceType: Int? = null
    var oldPrice: Double? = null
    var goodsNum: Int? = null
    var ifShow: Int? = null
    var orders: Int? = null
    var ctime: Int? = null
    var utime: Int? = null
}
