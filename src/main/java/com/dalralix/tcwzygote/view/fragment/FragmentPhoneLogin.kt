/*
 * Signs a user in with a phone number and a verification code. Sending a code starts a one-second
 * AutoEndHeartbeat countdown, which disables the verify button and writes the remaining seconds on
 * it through beat; stop and any failed response restore the button. LoginFetcher responses are
 * watched twice: the observer in initData toggles the login and verify buttons, and the one in
 * initAction passes each response to apiResponseMsgAction. A successful login stores the returned
 * user in the repository's local cache, saves it and opens ActivityAuth.
 */
package com.dalralix.tcwzygote.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.dalralix.tcwkit.AutoEndHeartbeat
import com.dalralix.tcwkit.inf.BeatWithStop
import com.dalralix.tcwkit.inf.NetStatusFlag
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentPhoneLoginBinding
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.LoginFetcher
import com.dalralix.tcwzygote.logic.scene.WebActivityManage
import com.dalralix.tcwzygote.view.viewmodels.BasePhoneUserViewModel

class FragmentPhoneLogin : FragmentLoadingToastAndDialogAction(),
    BeatWithStop {
    lateinit var binding: FragmentPhoneLoginBinding

    lateinit var viewModel: BasePhoneUserViewModel
    lateinit var webActivityManage: WebActivityManage
    lateinit var autoEndHeartbeat: AutoEndHeartbeat
    val loginFetchr = LoginFetcher()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_phone_login,
                container,
                false
            )
        // Built directly rather than through ViewModelProvider, so a new instance with fresh field
        // values is made each time the view is created.
        viewModel = BasePhoneUserViewModel()
        binding.viewModel = viewModel

        bindfinish()

        return binding.getRoot()
    }

    override fun initView() {
        Log.i(TAG, "initView")
        // This is the verify button's starting label; stop and the failure branch in initData put
        // the same text back.
        viewModel.verifyBtnText = getString(R.string.send_verify)
    }

    override fun initData() {
        Log.i(TAG, "initData")

        webActivityManage = WebActivityManage()
        // Must exist before the observer below, whose failure branch calls stop on it, and before
        // any click on the verify button uses it.
        autoEndHeartbeat = AutoEndHeartbeat()
        loginFetchr.setNetStatusCallBack1(this)
        loginFetchr.setMsgPromptCallBack(this)
        loginFetchr.apiResponseLiveData.observe(this, {
            // Only an OK response enables login. Any other code cancels the countdown and makes
            // the verify button usable again at once, instead of waiting for the countdown to end.
            if (it.code == ApiResponseStatus.OK) {
                viewModel.loginBtnEnable = true
            }
            else {
                autoEndHeartbeat.stop()
                viewModel.verifyBtnEnable = true
                viewModel.verifyBtnText = getString(R.string.send_verify)
            }
        })

        // binding.viewModel is the same object as viewModel, assigned in onCreateView.
        binding.viewModel?.setMsgPromptCallBack(this)
    }

    override fun initAction(){
        // This is a second observer on the same LiveData, so every response reaches both this one
        // and the one registered in initData.
        loginFetchr.apiResponseLiveData.observe(this, {
            apiResponseMsgAction(it)
        })

        binding.btnGetVerify?.setOnClickListener {
            // The countdown, the disabled button and the request happen only when phoneCheck
            // passes; otherwise nothing changes.
            if (viewModel.phoneCheck()) {
                // End time and callback are set before startBeat, so the run starts with this end
                // time and reports to this fragment.
                autoEndHeartbeat.setEndTime(ConfigConstants.VERIFY_WAIT_TIME)
                autoEndHeartbeat.beatFeedBack = this
                autoEndHeartbeat.startBeat(
                    ConfigConstants.ONE_SECOND
                )

                viewModel.verifyBtnEnable = false

                loginFetchr.getVerifyCode(viewModel.phone)
            }
        }

        binding.etMobile?.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                // The clear icon is shown on the first non-empty text and hidden whenever the
                // field empties. Typing further characters leaves it visible without touching it
                // again.
                if (!TextUtils.isEmpty(s) && requireView().findViewById<ImageView>(R.id.iv_clean_phone).visibility == View.GONE) {
                    requireView().findViewById<ImageView>(R.id.iv_clean_phone).visibility = View.VISIBLE
                } else if (TextUtils.isEmpty(s)) {
                    requireView().findViewById<ImageView>(R.id.iv_clean_phone).visibility = View.GONE
                }
            }
        })

        binding.ivCleanPhone?.setOnClickListener {
            // Clearing goes through setText, so afterTextChanged above fires with empty text and
            // hides this icon.
            requireView().findViewById<EditText>(R.id.et_mobile).setText("")
        }

        binding.btnLogin?.setOnClickListener {
            if (viewModel.phoneAndVerifyCodeCheck()) {
                loginFetchr.login(viewModel.phone, viewModel.verifyCode)
                    .observe(this, {
                        val theCache = Repository.localCache
                        theCache.user = it
                        Repository.saveLocalCache(theCache)
                        // The countdown is stopped before leaving, so it no longer writes to this
                        // fragment's button.
                        autoEndHeartbeat.stop()
                        fragmentChange?.gotoActivity("ActivityAuth")
                    })
            }
        }

        binding.tvUsePswLogin?.setOnClickListener {
            fragmentChange?.changeFragment(null, "FragmentUserPswLogin")
        }

        binding.includeBottom?.tvContactService?.setOnClickListener {
            webActivityManage.goToArticleWeb(
                activity,
                "联系客服"
            )
        }

        binding.includeBottom?.tvAboutUs?.setOnClickListener {
            webActivityManage.goToArticleWeb(
                activity,
                "关于我们"
            )
        }
    }

    /**
     * This BeatWithStop callback re-enables the verify button with its original label, the same
     * reset as the failure branch in initData.
     */
    override fun stop() {
        viewModel.verifyBtnEnable = true
        viewModel.verifyBtnText = getString(R.string.send_verify)
    }

    /**
     * Shows the remaining seconds on the verify button, e.g. secondsLeft 42 shows "42s".
     */
    override fun beat(secondsLeft: Int) {
        viewModel.verifyBtnText = "${secondsLeft}s"
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        // Stops the countdown so it does not keep calling beat and stop on a destroyed fragment.
        autoEndHeartbeat.stop()
    }

    override fun netStatusChange(flag: Int) {
        super.netStatusChange(flag)
        // Only RESPONSE_FAILURE re-enables login here, so the user can try again. Other flags get
        // only the base-class handling.
        if (flag == NetStatusFlag.RESPONSE_FAILURE)
            viewModel.loginBtnEnable = true
    }
}
