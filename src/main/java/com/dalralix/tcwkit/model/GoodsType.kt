/*
 * Two product kinds, each given an integer code of 0 or 1.
 */
package com.dalralix.tcwkit.model

enum class GoodsType(type: Int) {
    SHOP_TYPE_ONE_YEAR(0), SHOP_TYPE_NO_LIMIT(1)
}
