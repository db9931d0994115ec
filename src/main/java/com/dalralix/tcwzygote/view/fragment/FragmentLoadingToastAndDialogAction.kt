/*
 * Base fragment that turns callbacks into user feedback: network status flags show or hide the
 * inherited loading indicator, and message flags and API responses become RxToast toasts. On
 * attach it takes the host as a FragmentChange and opens the private user-info preferences for
 * subclasses.
 */
package com.dalralix.tcwzygote.view.fragment

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import com.tamsiree.rxkit.view.RxToast
import com.dalralix.tcwkit.inf.MsgFromSourceIDCallBack
import com.dalralix.tcwkit.inf.MsgShowFlag
import com.dalralix.tcwkit.inf.NetStatusCallBack
import com.dalralix.tcwkit.inf.NetStatusFlag
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwui.fragment.TcwFragmentHLoading
import com.dalralix.tcwui.inf.FragmentChange
import com.dalralix.tcwui.inf.NavChange
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.logic.configs.ConfigConstants

abstract class FragmentLoadingToastAndDialogAction : TcwFragmentHLoading(),
    MsgFromSourceIDCallBack, NetStatusCallBack {
    var fragmentChange: FragmentChange? = null
    var navChange: NavChange? = null
    protected var preferences: SharedPreferences? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FragmentChange, or this cast throws ClassCastException
        // during attach.
        fragmentChange = context as FragmentChange
        // Subclasses see null preferences until onAttach has run.
        preferences = context.getSharedPreferences(
            ConfigConstants.SHARED_PREFERENCES_USER_INFO,
            Context.MODE_PRIVATE
        )
    }

    open fun apiResponseMsgAction(apiResponse: ApiResponse) {
        // NET_EXCEPTION always shows the fixed localized warning and ignores msg. OK shows a
        // success toast and any other code shows a warning, both only when msg is non-empty, so OK
        // with an empty msg shows nothing.
        if (apiResponse.code == ApiResponseStatus.NET_EXCEPTION) {
            RxToast.warning(getString(R.string.net_exception), Toast.LENGTH_LONG)
        } else if (apiResponse.code == ApiResponseStatus.OK) {
            if (apiResponse.msg.isNotEmpty())
                RxToast.success(apiResponse.msg, Toast.LENGTH_LONG)
        } else if (apiResponse.msg.isNotEmpty()) {
            RxToast.warning(apiResponse.msg, Toast.LENGTH_LONG)
        }
    }

    /**
     * sourceId must be a string resource id, or getString throws. Flags other than the two are
     * ignored.
     */
    override fun msg(sourceId: Int, flag: Int) {
        if (flag == MsgShowFlag.TOAST_SHOW) {
            RxToast.showToast(getString(sourceId))
        } else if (flag == MsgShowFlag.TOAST_SHOW_WARNING) {
            RxToast.warning(getString(sourceId))
        }
    }

    override fun netStatusChange(flag: Int) {
        // START_FETCH shows the loading indicator, while RESPONSE_OK and RESPONSE_FAILURE both
        // hide it; any other flag leaves it unchanged.
        if (flag == NetStatusFlag.START_FETCH) {
            this.showLoading()
        } else if (flag == NetStatusFlag.RESPONSE_OK) {
            this.hideLoading()
        } else if (flag == NetStatusFlag.RESPONSE_FAILURE) {
            this.hideLoading()
        }
    }
}
