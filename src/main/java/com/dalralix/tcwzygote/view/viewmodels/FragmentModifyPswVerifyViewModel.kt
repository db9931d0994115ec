/*
 * Enables the next-step button only when the entered code is exactly four characters long and the
 * phone passes the RxRegTool mobile check.
 */
package com.dalralix.tcwzygote.view.viewmodels

import androidx.databinding.Bindable
import com.tamsiree.rxkit.RxRegTool
import com.dalralix.tcwzygote.BR

class FragmentModifyPswVerifyViewModel : ObservableViewModel() {
    @Bindable
    var uiVerifyCode:String? = null
    set(value){
        field = value
        // Recomputed whenever either input changes. For example, the code 123 gives false whatever
        // the phone is.
        nextStepBtnEnable = !uiVerifyCode.isNullOrEmpty()&&uiVerifyCode?.length==4&&RxRegTool.isMobileSimple(this.phone)
    }
    @Bindable
    var nextStepBtnEnable = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.nextStepBtnEnable)
        }

    @Bindable
    var phone: String? = null
        set(value) {
            field = value
            nextStepBtnEnable = !uiVerifyCode.isNullOrEmpty()&&uiVerifyCode?.length==4&&RxRegTool.isMobileSimple(value)
        }

    var realVerifyCode:String? = null
}
