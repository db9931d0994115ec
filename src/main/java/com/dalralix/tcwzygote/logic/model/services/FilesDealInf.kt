/*
 * Declares one callback through which implementers receive a list of PeanutNote objects.
 */
package com.dalralix.tcwzygote.logic.model.services

import com.dalralix.tcwzygote.logic.model.data.PeanutNote

interface FilesDealInf {
    fun needFileDealPeanutNoteList(peanutNoteList: List<PeanutNote>)
}
