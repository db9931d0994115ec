/*
 * Holds the password, repeated password and user name as bindable values. Their setters only store
 * the value and send no change notification.
 */
package com.dalralix.tcwzygote.view.viewmodels

import androidx.databinding.Bindable

class FragmentModifyPswViewModel : ObservableViewModel() {
    @Bindable
    var psw: String? = null
        set(value) {
            field = value
        }

    @Bindable
    var rePsw: String? = null
        set(value) {
            field = value
        }

    @Bindable
    var userName: String? = null
        set(value){
            field = value
        }

}
