/*
 * Four trade states: awaiting payment, closed, succeeded and finished.
 */
package com.dalralix.tcwkit.tools

/**
 * 交易状态
 */
enum class TradeStatus {
    WAIT_BUYER_PAY, TRADE_CLOSED, TRADE_SUCCESS, TRADE_FINISHED
}
