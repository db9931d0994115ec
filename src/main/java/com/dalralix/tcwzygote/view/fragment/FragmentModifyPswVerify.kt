/*
 * Runs the forgot-password check: the user types a phone number and an on-screen image code, the
 * server confirms the phone exists, an SMS code is requested and entered in a dialog, and a valid
 * phone and code pair moves on to FragmentModifyPsw with uid, judge and token in a bundle. An
 * AutoEndHeartbeat countdown, reported back through beat and stop, drives the dialog's resend
 * button. While that countdown runs, Next only reopens the dialog. The phone, the dialog and the
 * heartbeat are shared by all the click handlers, and the heartbeat must exist before
 * sentVerifyCode runs.
 */
package com.dalralix.tcwzygote.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.tamsiree.rxkit.view.RxToast
import com.dalralix.App
import com.dalralix.tcwkit.AutoEndHeartbeat
import com.dalralix.tcwkit.inf.BeatWithStop
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwkit.tools.VerifyCode
import com.dalralix.tcwui.view.TcwDialogLattice
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentModifyPswVerifyBinding
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.api.LoginFetcher
import com.dalralix.tcwzygote.logic.model.api.UserFetcher
import com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswVerifyViewModel
import java.util.Locale

/**
 * Implementing BeatWithStop lets this fragment be the heartbeat's beatFeedBack, receiving each
 * tick in beat and the end in stop.
 */
class FragmentModifyPswVerify : FragmentLoadingToastAndDialogAction(), BeatWithStop {
    /**
     * Holds the resend button's own label, read once at the end of onCreateView, so beat can add
     * the countdown to it and stop can put it back.
     */
    lateinit var retryText: String
    var userFetchr: UserFetcher = UserFetcher()
    val loginFetchr: LoginFetcher = LoginFetcher()
    lateinit var autoEndHeartbeat: AutoEndHeartbeat
    lateinit var fragmentModifyPswVerifyViewModel: FragmentModifyPswVerifyViewModel
    /**
     * Set only when Next passes the image check with no countdown running, and then used for both
     * the SMS request and the code check.
     */
    var phone: String = ""
    lateinit var tcwDialogLattice: TcwDialogLattice
    lateinit var binding: FragmentModifyPswVerifyBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentModifyPswVerifyViewModel = ViewModelProvider(this).get(
            FragmentModifyPswVerifyViewModel::class.java
        )
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_modify_psw_verify,
            viewGroup,
            false
        )
        bindfinish()
        // The !! throws if the fragment has no activity at this point.
        tcwDialogLattice = this.activity?.let { TcwDialogLattice(it) }!!
        tcwDialogLattice.reTry.setOnClickListener {
            sentVerifyCode()
        }
        tcwDialogLattice.sureView.setOnClickListener {
            tcwDialogLattice.dismiss()
            // Checks the stored phone, not the current field text, so editing the field after the
            // SMS was sent does not change which number is verified.
            userFetchr.haveUsernameAndPsw(
                phone,
                tcwDialogLattice.ltEdit.text.toString()
            ).observe(viewLifecycleOwner) { response ->
                apiResponseMsgAction(response)
                if (response.code == ApiResponseStatus.OK) {
                    val uid = response.data?.getString("uid")
                    // The comparison with true turns a null data object into false rather than
                    // null.
                    val judge = response.data?.getBoolean("judge") == true
                    var token: String? = null
                    // The token is read only when present, so a missing one goes into the bundle
                    // as null.
                    if (response.data?.has("token") == true) {
                        token = response.data?.getString("token")
                    }
                    val bundle = Bundle()
                    bundle.putString("uid", uid)
                    bundle.putBoolean("judge", judge)
                    bundle.putString("token", token)
                    fragmentChange?.changeFragment(bundle, FragmentModifyPsw::class.java.simpleName)
                }
            }
        }
        tcwDialogLattice.cancelView?.setOnClickListener {
            tcwDialogLattice.dismiss()
        }
        // Read before any beat has rewritten the button text.
        retryText = tcwDialogLattice.reTry.text.toString()
        return binding.root
    }

    override fun initView() {
        Log.i(TAG, "initView")
        binding.viewMode = fragmentModifyPswVerifyViewModel
    }

    override fun initData() {
        Log.i(TAG, "initData")
        binding?.let {
            it.ivVerifyCode?.setImageBitmap(VerifyCode.sInstance.createBitmap())
        }
        fragmentModifyPswVerifyViewModel.realVerifyCode =
            VerifyCode.sInstance.code?.lowercase(Locale.ROOT)
        // Registering this fragment routes both fetchers' network status and message prompts
        // through it.
        userFetchr?.setNetStatusCallBack1(this)
        userFetchr?.setMsgPromptCallBack(this)
        loginFetchr.setNetStatusCallBack1(this)
        loginFetchr.setMsgPromptCallBack(this)
        autoEndHeartbeat = AutoEndHeartbeat()
    }

    override fun initAction() {
        binding.ivVerifyCode?.setOnClickListener {
            changeVerifyCode()
        }
        binding.btnNext.setOnClickListener {
            // realVerifyCode is stored lowercased, so the typed code is compared without regard to case.
            if (!fragmentModifyPswVerifyViewModel.uiVerifyCode.equals(fragmentModifyPswVerifyViewModel.realVerifyCode, true)) {
                RxToast.warning(getString(R.string.verify_code_error))
            } else {
                Log.d(TAG, autoEndHeartbeat.isStop.toString())
                // A running countdown means a code was already sent, so the dialog is shown again
                // without requesting another SMS.
                if (!autoEndHeartbeat.isStop) {
                    tcwDialogLattice.show()
                } else {
                    phone = binding.etMobile.text.toString()
                    userFetchr?.phoneExists(phone)
                        ?.observe(this) { response: ApiResponse ->
                            apiResponseMsgAction(response)
                            if (response.code == ApiResponseStatus.OK) {
                                // Only an explicit phoneExist of true leads to sending a code. A
                                // null data object is treated like a missing phone.
                                if (response.data != null && response.data!!.getBoolean("phoneExist")) {
                                    Log.d(TAG, "phoneExist")
                                    sentVerifyCode()
                                } else {
                                    Log.d(TAG, "phone not Exist")
                                    RxToast.warning(getString(R.string.phone_not_exist))
                                }
                            }
                        }
                }
            }
        }
        binding.lyBack.setOnClickListener {
            fragmentChange?.back()
        }
        binding.btnFreshCode.setOnClickListener {
            changeVerifyCode()
        }
    }

    private fun sentVerifyCode() {
        // The countdown starts before the request returns, so resend stays locked even if the
        // request fails. Only NET_EXCEPTION in apiResponseMsgAction stops it early.
        autoEndHeartbeat.endTime = ConfigConstants.VERIFY_WAIT_TIME
        autoEndHeartbeat.beatFeedBack = this
        autoEndHeartbeat.startBeat(ConfigConstants.ONE_SECOND)
        loginFetchr.getVerifyCode(phone).observe(viewLifecycleOwner) {
            apiResponseMsgAction(it)
        }
        // The hint shows the number from the field; language comes from the base class.
        if (language == Locale.CHINESE.language) {
            tcwDialogLattice.setDialogHint(
                "请输入 " + binding.etMobile.text
                    .toString() + " 收到的短信验证码"
            )
        } else {
            tcwDialogLattice.setDialogHint(
                "Please input verify code from: " + binding.etMobile.text
                    .toString()
            )
        }
        // Not cancelable, so the dialog closes only through its own buttons or a network error.
        tcwDialogLattice.setCancelable(false)
        tcwDialogLattice.ltEdit.setContent("")
        tcwDialogLattice.show()
    }

    /**
     * Draws a new image and updates the expected answer together, so the two stay matched. The
     * cast throws if the view is gone.
     */
    private fun changeVerifyCode() {
        (view?.findViewById<View>(R.id.ivVerifyCode) as ImageView)
            .setImageBitmap(VerifyCode.sInstance.createBitmap())
        fragmentModifyPswVerifyViewModel.realVerifyCode =
            VerifyCode.sInstance.code?.lowercase(Locale.ROOT)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Clears any typed image code whenever the screen returns to the foreground.
        fragmentModifyPswVerifyViewModel.uiVerifyCode = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        // Stopping here ends the countdown when the fragment is destroyed.
        autoEndHeartbeat.stop()
    }

    override fun stop() {
        // Posted to the UI thread because it changes views. If the activity is gone, nothing
        // happens.
        activity?.runOnUiThread {
            tcwDialogLattice.reTry.text = retryText
            tcwDialogLattice.reTry.isEnabled = true
            tcwDialogLattice.reTry.setTextColor(ContextCompat.getColor(App.context, R.color.primary_blue))
        }
    }

    override fun beat(secondsLeft: Int) {
        activity?.runOnUiThread {
            tcwDialogLattice.reTry.isEnabled = false
            // With retryText "Resend" and secondsLeft 42, the button reads "Resend (42s)" and
            // stays disabled.
            tcwDialogLattice.reTry.text = "$retryText ($secondsLeft" + "s)"
            tcwDialogLattice.reTry.setTextColor(ContextCompat.getColor(App.context, R.color.C))
        }
    }

    override fun apiResponseMsgAction(apiResponse: ApiResponse) {
        super.apiResponseMsgAction(apiResponse)
        // A network failure stops the countdown and closes the dialog, so pressing Next can
        // request a new code.
        if (apiResponse.code == ApiResponseStatus.NET_EXCEPTION) {
            autoEndHeartbeat.stop()
            tcwDialogLattice.dismiss()
        }
    }
}
