package com.dalralix.tcwzygote.view.viewmodels

import android.util.Log

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.dalralix.tcwkit.inf.MsgFromSourceIDCallBack
import com.dalralix.tcwzygote.BR

class FragmentUserPswLoginViewModel : BaseObservable() {

  private var msgFromSourceIDCallBack: MsgFromSourceIDCallBack? = null

  fun setMsgPromptCallBack(msgFromSourceIDCallBack: MsgFromSourceIDCallBack) {
    this.msgFromSourceIDCallBack = msgFromSourceIDCallBack
  }

  @Bindable
  var loginBtnEnable = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.loginBtnEnable)
      Log.i("BasePhoneUserViewModel", "notifyPropertyChanged(BR.loginBtnEnable) loginBtnEnable: $loginBtnEnable")
    }
  var phone: String = ""
    set(value) {
      Log.i("BasePhoneUserViewModel", "phone:$value")
      field = value
      // The button is enabled only while both phone and psw are non-empty. Either setter can
      // complete or break the pair, so both check it.
      loginBtnEnable = phone.isNotEmpty() && psw.isNotEmpty()

    }
  var psw: String = ""
    set(value) {
      field = value
      loginBtnEnable = phone.isNotEmpty() && psw.isNotEmpty()
    }

}
