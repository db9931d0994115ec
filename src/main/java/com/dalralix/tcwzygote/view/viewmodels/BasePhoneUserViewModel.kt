/*
 * Holds phone-login form state for data binding and checks it before a request is sent. The phone
 * setter copies each value into basePhoneUser, and both check methods read that copy, so the phone
 * must be set through the property for the checks to see it. Failures are reported through the
 * callback given to setMsgPromptCallBack. If no callback was set, the checks still return false
 * but show no message.
 */
package com.dalralix.tcwzygote.view.viewmodels

import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.tamsiree.rxkit.RxRegTool
import com.dalralix.tcwkit.inf.MsgFromSourceIDCallBack
import com.dalralix.tcwkit.inf.MsgShowFlag
import com.dalralix.tcwkit.user.BasePhoneUser
import com.dalralix.tcwzygote.BR
import com.dalralix.tcwzygote.R

class BasePhoneUserViewModel:BaseObservable() {
    val basePhoneUser : BasePhoneUser = BasePhoneUser("")

    private var msgFromSourceIDCallBack: MsgFromSourceIDCallBack? = null

    @Bindable
    var loginBtnEnable:Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loginBtnEnable)
            Log.i("BasePhoneUserViewModel",  "notifyPropertyChanged(BR.loginBtnEnable) loginBtnEnable: $loginBtnEnable")
        }

    @Bindable
    var verifyBtnEnable:Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.verifyBtnEnable)
        }
    @Bindable
    var verifyBtnText:String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.verifyBtnText)
        }

    /**
     * The RxRegTool check in this setter only logs. It rejects nothing, so invalid numbers are
     * still stored and copied.
     */
    var phone: String = ""
        set(value) {
            Log.i("BasePhoneUserViewModel",  "phone:" + value)

            field = value
            basePhoneUser.phone = value
            if(RxRegTool.isMobileSimple(value)){

                Log.i("BasePhoneUserViewModel",  "phone:value.length")
            }
        }
    var psw: String = ""
    var verifyCode:String = ""
        get() {
            Log.i("BasePhoneUserViewModel", "get verifyCode:$field" )
            return field
        }
        set(value) {
            field = value
            Log.i("BasePhoneUserViewModel",  "verifyCode:" + value)
        }

    /**
     * Checks the phone first and then the code, and reports only the first failure. A code of only
     * spaces trims to empty and fails.
     */
    fun phoneAndVerifyCodeCheck():Boolean{
        if(!RxRegTool.isMobileSimple(basePhoneUser.phone)){
            msgFromSourceIDCallBack?.msg(R.string.please_input_correct_phone_number, MsgShowFlag.TOAST_SHOW_WARNING)
            return false
        }

        if(verifyCode.trim()==""){

            msgFromSourceIDCallBack?.msg(R.string.please_input_verify_code, MsgShowFlag.TOAST_SHOW_WARNING)
            return false
        }
        return true
    }

    fun phoneCheck():Boolean{
        if(!RxRegTool.isMobileSimple(basePhoneUser.phone)){
            msgFromSourceIDCallBack?.msg(R.string.please_input_correct_phone_number, MsgShowFlag.TOAST_SHOW_WARNING)
            return false
        }
        return true
    }

    /**
     * Replaces any earlier callback, so only the latest one receives messages.
     */
    fun setMsgPromptCallBack(msgFromSourceIDCallBack: MsgFromSourceIDCallBack) {
        this.msgFromSourceIDCallBack = msgFromSourceIDCallBack
    }

}
