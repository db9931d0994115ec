/*
 * Pairs a nullable id and tag name, defaulting to 0 and empty.
 */
package com.dalralix.tcwzygote.logic.model.data

data class NoteTag(
    var id: Int? = 0,
    var tagName: String? = "",
)
