/*
 * Backs a personal-info screen with bindable text built from the cached user and the app-use
 * record that Repository supplies when the object is built. Each getter works out its value again
 * on every read. nickName and genderString come from user. showUserLevelStr and showUserLevel
 * compare restrictValue with ConfigConstants.YEAR_100 and the current timestamp. Each label picks
 * Chinese or English text from the default locale's language. Assigning user notifies BR.nickName
 * and BR.genderString so bound views read them again. headUri is fixed in init, either from a
 * stored preference string or from a resource URI for the default head drawable.
 */
package com.dalralix.tcwzygote.view.viewmodels

import android.net.Uri
import android.view.View

import androidx.databinding.Bindable

import com.tamsiree.rxkit.RxSPTool
import com.dalralix.App
import com.dalralix.tcwzygote.BR
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse
import com.dalralix.tcwzygote.logic.model.data.User

import java.util.Locale

class FragmentPersonalInfoViewModel : ObservableViewModel() {
  /**
   * Read once at construction, so a later locale change does not alter this instance's labels.
   */
  private val language: String = Locale.getDefault().language

  var universalAppuse: UniversalAppuse = Repository.getUniversalAppuse()

  var user: User? = Repository.getLocalCache().user
    set(value) {
      field = value
      notifyPropertyChanged(BR.nickName) //通知更新用户信息
      notifyPropertyChanged(BR.genderString)
    }

  @Bindable
  var userName: String = user?.userName ?: ""

  @Bindable
  var nickName: String = ""
    get() {
      // A null user or an empty nickName yields the localized prompt text instead of a blank.
      if (user?.nickName.isNullOrEmpty()) {
        field = if (language == Locale.CHINESE.language) {
          "请输入昵称"
        } else {
          "Input nick name"
        }
      } else {
        field = user?.nickName ?: ""
      }
      return field
    }

  var showUserLevelStr: String = if (language == Locale.CHINESE.language) {
    "VIP用户"
  } else {
    "VIP User"
  }
    get() {
      if (universalAppuse != null) {
        // At or above YEAR_100 the label is VIP; below the current time it is the ordinary label;
        // in between the field keeps its last value, initially the VIP User label.
        if (universalAppuse!!.restrictValue!!.toLong() >= ConfigConstants.YEAR_100) {
          field = if (language == Locale.CHINESE.language) {
            "VIP"
          } else {
            "VIP"
          }
        } else if (universalAppuse!!.restrictValue!!.toLong() < Repository.getNowTimestamp()) {
          field = if (language == Locale.CHINESE.language) {
            "普通用户"
          } else {
            "Ordinary User"
          }
        }
      }

      return field
    }

  var showUserLevel: Int = 0
    get() {
      if (universalAppuse != null) {
        if (universalAppuse!!.restrictValue!!.toLong() >= ConfigConstants.YEAR_100) {
          // Goes through the default setter; without this the value stays 0, which equals
          // View.VISIBLE.
          showUserLevel = View.GONE
        }
      }
      return field
    }

  var headUri: Uri

  @Bindable
  var genderString: String = ""
    get() {

      field = when (user?.gender) {
        0 -> {
          if (language == Locale.CHINESE.language) {
            "未知"
          } else {
            "Unknow"
          }
        }

        1 -> {
          if (language == Locale.CHINESE.language) {
            "男"
          } else {
            "Male"
          }
        }

        2 -> {
          if (language == Locale.CHINESE.language) {
            "女"
          } else {
            "Female"
          }
        }

        else -> {
          // Any other gender, including a null user, keeps the previous text, which starts empty.
          field
        }

      }
      return field
    }

  init {
    val resources = App.context?.resources
    // When the preference is empty, the URI is built from the package, type and entry names of
    // default_head.
    if (!RxSPTool.getContent(App.context, "userHeadimgUri").isNullOrEmpty()) {

      headUri = Uri.parse(RxSPTool.getContent(App.context, "userHeadimgUri"))
    } else {
      headUri = Uri.parse(
        ("android.resource://" + resources?.getResourcePackageName(R.drawable.default_head)
          + "/" + resources?.getResourceTypeName(R.drawable.default_head)
          + "/" + resources?.getResourceEntryName(R.drawable.default_head))
      )

    }

  }
}
