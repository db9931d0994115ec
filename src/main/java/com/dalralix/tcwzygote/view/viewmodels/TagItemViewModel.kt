/*
 * Wraps one note tag for a list item, and setting noteTag notifies tagName.
 */
package com.dalralix.tcwzygote.view.viewmodels

import androidx.databinding.Bindable
import com.dalralix.tcwzygote.BR
import com.dalralix.tcwzygote.logic.model.data.NoteTag

class TagItemViewModel : ObservableViewModel(){

    var noteTag : NoteTag? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.tagName)
        }

    @Bindable
    var tagName : String = ""
        get() {
            // Without a tag the field keeps its previous value, which starts out empty.
            if (noteTag != null){
                field = noteTag!!.tagName.toString()
            }
            return field
        }



}
