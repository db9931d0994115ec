/*
 * Exposes one note's fields as bindable strings for a list item. Assigning peanutNote notifies
 * observers of the note, add time, id, content and tag name. Each getter then re-reads the current
 * note and falls back to empty text, or "0" for the id, when there is none.
 */
package com.dalralix.tcwzygote.view.viewmodels

import android.view.View
import androidx.databinding.Bindable
import com.dalralix.tcwkit.tools.TimeDeailTool
import com.dalralix.tcwzygote.BR
import com.dalralix.tcwzygote.logic.model.data.PeanutNote

class NoteItemViewModel : ObservableViewModel() {
    @Bindable
    var peanutNote : PeanutNote? = null
        get() {
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.peanutNote)
            notifyPropertyChanged(BR.addTime)
            notifyPropertyChanged(BR.id)
            notifyPropertyChanged(BR.content)
            notifyPropertyChanged(BR.tagName)
        }

    @Bindable
    var content = ""
        get() {
            var content = ""
            if (peanutNote != null){
                content = peanutNote?.content?: ""
            }
            field = content
            return field
        }


    @Bindable
    var contShow = View.GONE
        get() {
            // Reads the content getter, so content that is only whitespace counts as blank and
            // stays hidden.
            var show : Int
            show = if (content.isBlank()){
                View.GONE
            }else{
                View.VISIBLE
            }
            field = show
            return field
        }



    @Bindable
    var tagName = ""
        get() {
            var tagName = ""
            if (peanutNote != null){
                tagName = peanutNote?.tagName?: ""
            }
            field = tagName
            return field
        }

    @Bindable
    var id = "0"
        get() {
            // With no note this stays the initial "0".
            field = peanutNote?.id?.toString() ?: "0"
            return field
        }



    @Bindable
    var addTime = ""
        get() {
            // A missing note or createTime uses 0. The value is multiplied by 1000 before
            // formatting, so 5 becomes 5000.
            field = TimeDeailTool.getTimelongToDate((peanutNote?.createTime?: 0)*1000)
            return field
        }


}
