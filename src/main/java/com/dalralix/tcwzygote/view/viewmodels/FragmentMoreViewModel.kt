/*
 * Exposes the membership status, masked phone number and head image URI of the cached user for
 * binding. Reading levelExplain recomputes the status text and also sets showVip, showButton and
 * showLevelText, notifying each one. Those three therefore change only when levelExplain is read.
 * Assigning universalAppuse notifies levelExplain, which triggers that read. The init block fills
 * headUri and phone from shared preferences and the cached user.
 */
package com.dalralix.tcwzygote.view.viewmodels

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.view.View
import androidx.databinding.Bindable
import com.tamsiree.rxkit.RxSPTool
import com.dalralix.App
import com.dalralix.tcwkit.tools.TimeDeailTool
import com.dalralix.tcwzygote.BR
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse
import com.dalralix.tcwzygote.logic.model.data.User

class FragmentMoreViewModel : ObservableViewModel(){
    var universalAppuse: UniversalAppuse = Repository.getUniversalAppuse()
        set(value) {
            field = value
            notifyPropertyChanged(BR.levelExplain)
        }

    @Bindable
    var levelExplain = ""
        get() {
            // At or above YEAR_100 the status is treated as permanent. Below it, a value earlier
            // than the current time takes the first inner branch. The two inner branches differ
            // only in showLevelText.
            if (universalAppuse.restrictValue >= ConfigConstants.YEAR_100) {
                field = "永久免费"
                showVip = View.VISIBLE
                showButton = View.GONE
                showLevelText = "尊贵VIP"
            }else{
                if (universalAppuse.restrictValue<TimeDeailTool.getNowTime()){
                    field = "VIP有限期至：" + TimeDeailTool.getTimelongToDate(universalAppuse.restrictValue * 1000)
                    showVip = View.GONE
                    showButton = View.VISIBLE
                    showLevelText = "普通用户"
                }else {
                    field = "VIP有限期至：" + TimeDeailTool.getTimelongToDate(universalAppuse.restrictValue * 1000)
                    showVip = View.GONE
                    showButton = View.VISIBLE
                    showLevelText = "VIP用户"
                }
            }
            notifyPropertyChanged(BR.showVip)
            notifyPropertyChanged(BR.showButton)
            notifyPropertyChanged(BR.showLevelText)
            return field
    }
    @Bindable
    var showVip = View.GONE
    @Bindable
    var showButton = View.VISIBLE

    @Bindable
    var showLevelText = "VIP用户"

    var user:User? = Repository.getLocalCache().user
        set(value) {
            field = value
            notifyPropertyChanged(BR.phone)
            // The head image is read again from shared preferences on every user change; with none
            // saved it stays as it is.
            RxSPTool.getContent(App.context, "userHeadimgUri").takeUnless { it.isNullOrEmpty() }?.let { headUri = Uri.parse(it) }
        }
    @Bindable
    var phone = ""
    get() {
        // mask the middle digits of the phone number
        return if (field.length > 6) {
            // The masked text comes from user?.phone, while the stored field only decides whether
            // masking happens. replaceRange(3, 6) swaps indices 3 to 5, so 13812345678 becomes
            // 138***45678. Values of six characters or fewer come back unchanged.
            user?.phone?.replaceRange(3, 6, "***") ?: ""
        } else {
            field
        }
    }
    /**
     * Has no initializer, so the init block must assign it on both branches.
     */
    var headUri: Uri


    init {
        levelExplain = ""
        var resources: Resources? = App.context?.resources
        val urlhead = RxSPTool.getContent(App.context, "userHeadimgUri")
        if(!urlhead.isNullOrEmpty()){
            headUri = Uri.parse(RxSPTool.getContent(App.context, "userHeadimgUri"))
        }else{
            headUri = Uri.parse(
                (ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                        + resources?.getResourcePackageName(R.drawable.default_head)
                        + "/" + resources?.getResourceTypeName(com.dalralix.tcwzygote.R.drawable.default_head)
                        + "/" + resources?.getResourceEntryName(com.dalralix.tcwzygote.R.drawable.default_head)))
        }
        phone = user?.phone?:""
    }
}
