/*
 * Declares one callback through which implementers receive a single PeanutNote.
 */
package com.dalralix.tcwzygote.logic.model.services

import com.dalralix.tcwzygote.logic.model.data.PeanutNote

interface PeanutNoteObjCallBack {

    fun peanutNoteCome(peanutNote: PeanutNote)
}
