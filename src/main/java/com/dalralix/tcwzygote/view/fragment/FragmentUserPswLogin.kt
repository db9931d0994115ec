/*
 * Implements password login inside a fragment: the user enters phone and password, the password's
 * form is checked, and LoginFetcher sends the request. On success, the returned user and appUse
 * JSON are parsed with Gson and saved through Repository, and the app then moves to ActivityAuth.
 * initData must run before initAction and before onDestroy, because it sets the lateinit helpers
 * those methods use. The remaining listeners handle the clear buttons, the password visibility
 * toggle and navigation to sibling pages.
 */
package com.dalralix.tcwzygote.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.tamsiree.rxkit.RxRegTool
import com.tamsiree.rxkit.view.RxToast
import com.dalralix.tcwkit.AutoEndHeartbeat
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentUsernamePswLoginBinding
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.LoginFetcher
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse
import com.dalralix.tcwzygote.logic.model.data.User
import com.dalralix.tcwzygote.logic.scene.WebActivityManage
import com.dalralix.tcwzygote.view.viewmodels.FragmentUserPswLoginViewModel

import java.util.Date

/**
 * 用户-密码登录
 */


class FragmentUserPswLogin : FragmentLoadingToastAndDialogAction() {


    /**
     * Assigned in onCreateView and read by the click and LiveData handlers.
     */
    lateinit var  viewModel : FragmentUserPswLoginViewModel

    /**
     * Created with the fragment; its prompt and network callbacks are attached in initData.
     */
    val loginFetchr = LoginFetcher()

    lateinit var binding : FragmentUsernamePswLoginBinding
    lateinit var autoEndHeartbeat: AutoEndHeartbeat
    lateinit var webActivityManage: WebActivityManage
    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_username_psw_login, viewGroup, false)
        // Built with a plain constructor, so each new view gets a fresh view model whose fields
        // start empty.
        viewModel = FragmentUserPswLoginViewModel()
        binding.viewModel = viewModel
        val root: View = binding.getRoot()
        bindfinish()
        return root
    }

    override fun initView() {
        Log.i(TAG,"initView")
    }
    //监听接口返回的liveData，成功则启用登录按钮，否则停止心跳
    override fun initData() {
        Log.i(TAG,"initData")
        webActivityManage = WebActivityManage()
        autoEndHeartbeat = AutoEndHeartbeat()

        loginFetchr.setNetStatusCallBack1(this)
        loginFetchr.setMsgPromptCallBack(this)
        // On an OK response the login button is enabled; on any other code the heartbeat is
        // stopped.
        loginFetchr.apiResponseLiveData.observe(this, Observer { apiResponse ->
            if (apiResponse.code == ApiResponseStatus.OK) {
                viewModel.loginBtnEnable = true
            } else {
                autoEndHeartbeat.stop()
            }
        })
        binding.viewModel?.setMsgPromptCallBack(this)

    }

    override fun initAction() {
        binding.btnLogin?.setOnClickListener {

            // 判断密码是否符合要求：8-20位数字、字母或 . * _ @
            if(!RxRegTool.isMatch("^[0-9a-zA-Z\\.\\*\\_@]{8,20}$",binding.etPsw.text.toString())) {
                // Reached for input such as "abc1234" (7 characters) or "abcd-1234" (hyphen not
                // allowed); the click then returns without sending a request.
                val toast = getString(R.string.psw_is_not_regulation)
                RxToast.warning(toast)
                return@setOnClickListener
            }
            // The request uses the view model's phone and psw, not the EditText text checked
            // above; each click observes a new LiveData owned by this fragment.
            loginFetchr.userLoginUsePsw(viewModel.phone,viewModel.psw).observe(this, Observer {
                response ->
                apiResponseMsgAction(response)
                if (response.code == ApiResponseStatus.OK) {
                    val gsonBuilder = GsonBuilder()
                    // Dates in the response are read as long numbers and passed to the Date(long)
                    // constructor, which treats them as epoch milliseconds.
                    gsonBuilder.registerTypeAdapter(Date::class.java, JsonDeserializer<Any> { json, typeOfT, context -> Date(json.getAsJsonPrimitive().getAsLong()) })
                    val gson = gsonBuilder.create()
                    val loginUser = gson.fromJson(response.data?.getString("user").toString(), User::class.java)
                    // Read-modify-write: only the user field of the cached object is replaced, so
                    // its other fields are kept when it is saved.
                    val user = Repository.getLocalCache()
                    user.user = loginUser
                    Repository.saveLocalCache(user)
                    autoEndHeartbeat.stop()
                    // 拿去auth的数据保存
                    val appuse = gson.fromJson(response.data?.getString("appUse").toString(), UniversalAppuse::class.java)
                    Repository.saveUniversalAppuse(appuse)
                    fragmentChange?.gotoActivity("ActivityAuth")
                }
            })
        }
        //清除手机号
        binding?.etMobile?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                // Shows the clear icon on the first non-empty text and hides it when the field is
                // cleared. Typing "1" then "12" sets it visible only once.
                if (!TextUtils.isEmpty(s) && view!!.findViewById<ImageView>(
                        R.id.iv_clean_phone
                    ).visibility
                    == View.GONE) {
                    view!!.findViewById<ImageView>(R.id.iv_clean_phone).visibility = View.VISIBLE
                } else if (TextUtils.isEmpty(s)) {
                    view!!.findViewById<ImageView>(R.id.iv_clean_phone).visibility = View.GONE
                }
            }
        })

        //清除手机密码号
        binding?.etPsw?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                // Same show and hide rule as the phone field, applied to the password clear icon.
                if (!TextUtils.isEmpty(s) && view!!.findViewById<ImageView>(
                        R.id.ivCleanPsw
                    ).visibility
                    == View.GONE) {
                    view!!.findViewById<ImageView>(R.id.ivCleanPsw).visibility = View.VISIBLE
                } else if (TextUtils.isEmpty(s)) {
                    view!!.findViewById<ImageView>(R.id.ivCleanPsw).visibility = View.GONE
                }
                if (s.toString().length > 0) {
                } else{
                }

            }
        })
        // Clearing the text fires the watcher above, which hides the icon again.
        binding?.ivCleanPhone?.setOnClickListener { view!!.findViewById<EditText>(R.id.et_mobile).setText("") }
        binding?.ivCleanPsw?.setOnClickListener { view!!.findViewById<EditText>(R.id.etPsw).setText("") }
        //显示或隐藏密码
        binding?.ivShowPwd?.setOnClickListener {

            // Any input type other than visible-password, including the one the field starts with,
            // switches to visible on the tap. The next tap switches back to a hidden password.
            if (view!!.findViewById<EditText>(R.id.etPsw).getInputType() != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                view!!.findViewById<EditText>(R.id.etPsw).setInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                )
                binding?.ivShowPwd?.setImageResource(R.drawable.pass_visuable)
            } else {
                view!!.findViewById<EditText>(R.id.etPsw).setInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                )
                binding?.ivShowPwd?.setImageResource(R.drawable.pass_gone)
            }
            // Changing the input type can move the cursor, so it is put back at the end. For a
            // 10-character password it goes to position 10.
            val pwd: String = view!!.findViewById<EditText>(R.id.etPsw).getText().toString()
            if (!TextUtils.isEmpty(pwd)) {
                view!!.findViewById<EditText>(R.id.etPsw).setSelection(pwd.length)
            }
        }
        binding?.tvVerifyLogin?.setOnClickListener {
            // Passing null for the first argument and then the target fragment name opens the
            // verification-code login page.
            fragmentChange?.changeFragment(null,"FragmentPhoneLogin")

        }
        binding?.tvForgetPsw?.setOnClickListener {
            fragmentChange?.changeFragment(null,"FragmentModifyPswVerify")
        }

        //-------------------------------pagerFooter-----------------------
        binding?.includeBottom?.tvContactService?.setOnClickListener {
            // Opens an article page whose title string is passed along with the hosting activity.
            webActivityManage.goToArticleWeb(
                activity, "联系客服"
            )
        }
        binding?.includeBottom?.tvAboutUs?.setOnClickListener {
            webActivityManage.goToArticleWeb(
                activity, "关于我们"
            )
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        // Stops the heartbeat here too, so it does not outlive the fragment when no login result
        // arrived.
        autoEndHeartbeat.stop()
    }
}
