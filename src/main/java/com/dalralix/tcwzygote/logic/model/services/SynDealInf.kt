/*
 * Contract for receiving a list of notes that still need syncing.
 */
package com.dalralix.tcwzygote.logic.model.services

import com.dalralix.tcwzygote.logic.model.data.PeanutNote

interface SynDealInf {
    fun needSynDealPeanutNoteList(peanutNoteList: List<PeanutNote>)
}
