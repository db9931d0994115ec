package com.dalralix.tcwzygote.logic.model.data

/**
 * 前2个小组件需要显示的联系人信息
 */
data class WidgetInfo(val contact1st: Contact, val contact2nd: Contact)
