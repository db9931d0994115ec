/*
 * Holds the search text, loaded notes, selected tag and page counters as plain fields with no
 * behaviour of their own.
 */
package com.dalralix.tcwzygote.view.viewmodels

import com.dalralix.tcwzygote.logic.model.data.NoteTag
import com.dalralix.tcwzygote.logic.model.data.PeanutNote

class FragmentNoteHistoryViewModel:ObservableViewModel() {

    var searchCon = ""

    var allPeanutNoteList = ArrayList<PeanutNote>()

    var tagName = ""


    var currentSelectNoteTag:NoteTag? = NoteTag(0,"全部")

    var page = 1

    var pageNum = 10

    var totalNum = 0
}
