/*
 * Extends the kit's base user with an optional, mutable head image.
 */
package com.dalralix.tcwzygote.logic.model.data

class User(var headImage:String?): com.dalralix.tcwkit.user.User() {
}
