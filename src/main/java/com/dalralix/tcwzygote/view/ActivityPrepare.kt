/*
 * Shows a startup screen that fetches remote configuration for the installed version, saves it,
 * and then opens ActivityMain, either directly or after a privacy-policy dialog that the user must
 * accept. onCreate registers the activity, sets the version label and calls initData, which starts
 * a heartbeat, registers a network-status callback that jumps to ActivityMain on a response
 * failure, and observes the fetch result. The observer stops the heartbeat and picks the route.
 * The dialog's two buttons share the local status variable and the localCache object, which is
 * saved only once the user agrees.
 */
package com.dalralix.tcwzygote.view

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxDeviceTool
import com.tamsiree.rxui.activity.ActivityWebView
import com.tamsiree.rxui.view.dialog.RxDialogLoading
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.dalralix.App
import com.dalralix.tcwkit.AutoEndHeartbeat
import com.dalralix.tcwkit.TcwDeviceTool
import com.dalralix.tcwkit.inf.BeatWithStop
import com.dalralix.tcwkit.inf.NetStatusCallBack
import com.dalralix.tcwkit.inf.NetStatusFlag
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwui.activity.TcmActivityBaseHLoading
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.AppRemoteInfoFetchr
import com.dalralix.tcwzygote.logic.model.data.DictInfo
import com.dalralix.tcwzygote.logic.model.data.RemoteConfig

/**
 * Implements BeatWithStop so the heartbeat created in initData can call beat and stop on this
 * activity.
 */
class ActivityPrepare : TcmActivityBaseHLoading(), BeatWithStop {
    /**
     * Assigned in initData before startBeat. The observer calls stop on it once a response
     * arrives.
     */
    lateinit var autoEndHeartbeat: AutoEndHeartbeat
    private val appRemoteInfoFetchr: AppRemoteInfoFetchr = AppRemoteInfoFetchr()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RxActivityTool.addActivity(this)
        setContentView(R.layout.activity_prepare)
        initView()
        initData()
    }

    fun initView() {
        val tvVersion: TextView = findViewById(R.id.tvVersion)
        tvVersion.text = String.format("Version %s", RxDeviceTool.getAppVersionName(App.context))
    }

    private fun initData() {
        // The end time is set before beating starts, and this activity receives the beat and stop
        // callbacks.
        autoEndHeartbeat = AutoEndHeartbeat()
        autoEndHeartbeat.setEndTime(ConfigConstants.TWO_SECOND)
        autoEndHeartbeat.setBeatFeedBack(this)
        autoEndHeartbeat.startBeat(ConfigConstants.ONE_SECOND)

        // 0: waiting for agreement, 1: user declined and is asked again
        var status = 0
        // Read once. The sure button later mutates and saves this same instance.
        val localCache = Repository.getLocalCache()
        val loading = RxDialogLoading(this)
        loading.textView.visibility = View.GONE
        // A response failure sends the user straight to ActivityMain without waiting for the
        // observer.
        appRemoteInfoFetchr.setNetStatusCallBack1(object : NetStatusCallBack {
            override fun netStatusChange(flag: Int) {
                if (flag == NetStatusFlag.RESPONSE_FAILURE) {
                    RxActivityTool.skipActivityAndFinish(this@ActivityPrepare, ActivityMain::class.java, null, false)
                }
            }
        })
        val versionName = TcwDeviceTool.getVersionName(this)
        if (versionName != null) {
            appRemoteInfoFetchr.remoteConfig(versionName, ConfigConstants.APP_PACKAGE_NAME)
                .observe(this, Observer { response ->
                    autoEndHeartbeat.stop()
                    loading.cancel()
                    // Any code other than OK skips the dialog and goes to ActivityMain.
                    if (response.code == ApiResponseStatus.OK) {
                        try {
                            // The response data is turned into text and parsed again. It is saved
                            // before the policy check, so the config persists whichever route is
                            // taken.
                            val remoteConfig = Gson().fromJson(response.data?.toString(), RemoteConfig::class.java)
                            Repository.saveRemoteConfig(remoteConfig)
                            var clickableCon: String?=null
                            var dialogOkText: String?=null
                            var privacyUrl: String?=null
                            var title: String?=null

                            // The dialog appears only when the flag parses to 1 and the user has
                            // not agreed before. A missing flag counts as 0, and a non-numeric
                            // flag throws NumberFormatException, which the catch below handles.
                            if (1 == (remoteConfig.configMap?.get("privacyPolicy_open")?.toInt() ?: 0) && !localCache.agreePolicy) {
                                val specificDictInfo = Gson().fromJson(
                                    remoteConfig.configMap?.get("privacyPolicy_specificDictInfo").toString(),
                                    DictInfo::class.java
                                )
                                clickableCon = remoteConfig.configMap?.get("privacyPolicy_clickableCon")
                                dialogOkText = remoteConfig.configMap?.get("privacyPolicy_dialogOkText")
                                val dialogNegativeText = remoteConfig.configMap?.get("privacyPolicy_dialogNegativeText")
                                title = remoteConfig.configMap?.get("privacyPolicy_title")
                                privacyUrl = remoteConfig.configMap?.get("privacyPolicy_privacyUrl")


                                val builder = SpannableStringBuilder()
                                // Literal backslash-n sequences in the dictionary value become
                                // real line breaks.
                                val contentText = specificDictInfo.value.replace("\\n", "\n")
                                builder.append(contentText)
                                // The first occurrence of clickableCon marks the link. For
                                // example, with content "Read the Privacy Policy" and clickableCon
                                // "Privacy Policy", start is 9 and end is 23. A null clickableCon
                                // throws here and falls into the catch.
                                val start = contentText.indexOf(clickableCon!!)
                                val end = start + clickableCon.length

                                // Tapping the link opens the web view with privacyUrl and title
                                // under the keys goUrl and title, and leaves this activity open
                                // underneath.
                                builder.setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        val bundle = Bundle()
                                        bundle.putString("goUrl", privacyUrl)
                                        bundle.putString("title", title)
                                        RxActivityTool.skipActivity(
                                            this@ActivityPrepare,
                                            ActivityWebView::class.java, bundle, false
                                        )

                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        // The link gets a fixed blue colour and no underline.
                                        ds.color = Color.rgb(26, 122, 196)
                                        ds.isUnderlineText = false
                                    }
                                }, start, end, 0)
                                val privacyDialog = RxDialogSureCancel(this)
                                // Server-provided button texts replace the dialog defaults only
                                // when present.
                                if (dialogOkText != null) {
                                    privacyDialog.sureView.text = dialogOkText
                                }
                                if (dialogNegativeText != null) {
                                    privacyDialog.cancelView.text = dialogNegativeText
                                }
                                // Together with setCancelable(false), this means the dialog can be
                                // closed only through its buttons.
                                privacyDialog.setCanceledOnTouchOutside(false)
                                // Captured after the override, so status 1 can restore whichever
                                // confirm text was in effect.
                                val finalDialogOkText = privacyDialog.sureView.text
                                privacyDialog.sureView.setOnClickListener {
                                    // Status 0 saves the agreement and moves to ActivityMain.
                                    // Status 1 restores the policy text and both buttons.
                                    when (status) {
                                        0 -> {
                                            localCache.agreePolicy = true
                                            Repository.saveLocalCache(localCache)
                                            privacyDialog.cancel()
                                            RxActivityTool.skipActivityAndFinish(this, ActivityMain::class.java, null, false)
                                        }
                                        1 -> {
                                            status = 0
                                            privacyDialog.sureView.text = finalDialogOkText
                                            privacyDialog.cancelView.visibility = View.VISIBLE
                                            privacyDialog.setSpannableString(builder)
                                        }
                                    }
                                }
                                privacyDialog.contentView.gravity = Gravity.LEFT
                                // Declining does not close the dialog. It switches to a fixed
                                // prompt that names clickableCon and hides the cancel button, so
                                // the only way forward is back to the policy view.
                                privacyDialog.cancelView.setOnClickListener {
                                    status = 1
                                    privacyDialog.sureView.text = "去同意"
                                    privacyDialog.contentView.text = "您需要同意${clickableCon}才能继续使用此应用。"
                                    privacyDialog.cancelView.visibility = View.GONE
                                }
                                privacyDialog.setSpannableString(builder)
                                privacyDialog.setCancelable(false)
                                privacyDialog.show()
                            } else {
                                RxActivityTool.skipActivityAndFinish(this, ActivityMain::class.java, null, false)
                            }


                        } catch (e: Exception) {
                            loading.cancel()
                            RxActivityTool.skipActivityAndFinish(this, ActivityMain::class.java, null, false)
                        }


                    } else {
                        RxActivityTool.skipActivityAndFinish(this, ActivityMain::class.java, null, false)
                    }

                })

        }


    }

    /**
     * Called through BeatWithStop, this cancels the pending remote config request.
     */
    override fun stop() {
        appRemoteInfoFetchr.cancel()
    }

    /**
     * Per-second beats need no action on this screen.
     */
    override fun beat(secondsLeft: Int) {}
}
