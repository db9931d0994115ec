/*
 * Turns a PeanutNote into bindable text and a list of picture entries. Assigning note pushes its
 * content, formatted creation time and tag name into three properties, and each of them notifies
 * its binding.
 */
package com.dalralix.tcwzygote.view.viewmodels

import androidx.databinding.Bindable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.dalralix.tcwkit.tools.TimeDeailTool
import com.dalralix.tcwzygote.BR
import com.dalralix.tcwzygote.logic.model.data.PeanutNote
import java.lang.reflect.Type

class FragmentNoteDetailViewModel:ObservableViewModel() {

    @Bindable
    var content: String = ""
    set(value) {
        field = value
        notifyPropertyChanged(BR.content)
    }

    @Bindable
    var addTimeShow: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.addTimeShow)
        }
    @Bindable
    var tagName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.tagName)
        }

    var note: PeanutNote = PeanutNote()
        set(value) {
            field = value
            content =value.content+""
            // A null createTime is shown as the date for 0. The value is multiplied by 1000 before
            // formatting.
            addTimeShow = TimeDeailTool.getTimelongToDate((field.createTime ?: 0) * 1000)
            tagName = value.tagName?:""
        }

    /**
     * The TypeToken subclass keeps the generic element type that erasure would drop, so Gson
     * builds LocalMedia items.
     */
    val listType: Type =
        object :
            TypeToken<ArrayList<LocalMedia?>?>() {}.type

    val selectedMedia:ArrayList<LocalMedia> = ArrayList()
        get() {
            // Every read clears and refills the same list from note.image, so a list kept from an
            // earlier read changes too. A null or blank image gives an empty list.
            field.clear()
            if (note.image.isNullOrBlank()) {
                return field
            }
            val pictureList =
                Gson().fromJson<ArrayList<LocalMedia>>(
                    note.image,
                    listType
                )
            field.addAll(pictureList)
            return field
        }
}
