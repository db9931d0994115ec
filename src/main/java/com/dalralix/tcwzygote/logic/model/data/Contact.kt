/*
 * Holds a contact's name and phone number, each defaulting to empty.
 */
package com.dalralix.tcwzygote.logic.model.data

data class Contact(
    val name: String = "",
    val phone: String = ""
)
