/*
 * Runs a password screen that sets a new password, or completes a username and password pair, for
 * the account named by a token in the fragment's bundle. The layout is bound to
 * FragmentModifyPswViewModel, and the OK handler reads psw, rePsw and userName from it. Those
 * values pass through a fixed chain of checks before any network call. UserFetcher sends the
 * request and returns an observable response. On success the screen either switches to the login
 * fragment or clears the cached user and restarts ActivityMain.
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
import androidx.lifecycle.ViewModelProvider
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxRegTool
import com.tamsiree.rxkit.view.RxToast
import com.tamsiree.rxui.view.dialog.RxDialogSure
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentModifyPswBinding
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.UserFetcher
import com.dalralix.tcwzygote.logic.model.data.LocalCache
import com.dalralix.tcwzygote.view.ActivityMain
import com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswViewModel

/**
 * The lifecycle hooks initView, initData and initAction are overrides of
 * FragmentLoadingToastAndDialogAction, and bundle and fragmentChange come from that base class
 * too.
 */
class FragmentModifyPsw : FragmentLoadingToastAndDialogAction() {
    lateinit var binding: FragmentModifyPswBinding
    /**
     * Copied from the bundle's "judge" flag in initAction. When true, the username row is hidden
     * and OK always takes the plain password update path.
     */
    var finishUserNameAndPsw=false
    lateinit var fragmentModifyPswViewModel: FragmentModifyPswViewModel
    /**
     * The fetcher that sends both requests. initData points its status and message callbacks back
     * at this fragment.
     */
    var userFetchr = UserFetcher()
    var phone:String=""
    /**
     * This is the same object that Repository holds. After a successful password update its user
     * is set to null and it is saved back.
     */
    val localCache: LocalCache = Repository.localCache

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the entered values last as long as the fragment's
        // ViewModelStore does.
        fragmentModifyPswViewModel = ViewModelProvider(this).get(FragmentModifyPswViewModel::class.java)
        // attachToRoot is false because the caller of onCreateView attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate<FragmentModifyPswBinding>(
            layoutInflater,
            R.layout.fragment_modify_psw, viewGroup, false
        )
        bindfinish()

        return binding.root
    }

    override fun initView() {
        Log.i(TAG,"initView")
        // Gives the layout the view model whose psw, rePsw and userName fields the OK handler
        // validates.
        binding.viewModel=fragmentModifyPswViewModel
    }

    override fun initData() {
        Log.i(TAG,"initData")
        userFetchr.setNetStatusCallBack1(this)
        userFetchr.setMsgPromptCallBack(this)
    }

    override fun initAction() {
        bundle?.let {
            Log.d(TAG,"uid:"+it.getString("uid") )
            // A missing "judge" key reads as false, which keeps the username area visible.
            finishUserNameAndPsw=it.getBoolean("judge")
            if(finishUserNameAndPsw)
            {
                binding.lyUserNameArea.visibility=View.GONE
            }
        }
        binding.lyBack.setOnClickListener {
             fragmentChange?.back()
        }
        // Clearing the field also fires its afterTextChanged, which hides this clear icon again.
        binding.ivCleanPsw.setOnClickListener {
            view?.findViewById<EditText>(R.id.etPsw)!!.setText("")
        }
        binding?.etPsw?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Shows the clear icon once the field has text and hides it when the field is empty.
            // For example, typing "a" makes it visible, and deleting back to "" makes it gone. The
            // same pattern repeats for the confirm field and the username field below.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s) && view?.findViewById<ImageView>(R.id.iv_clean_psw)!!.visibility == View.GONE) {
                    view?.findViewById<ImageView>(R.id.iv_clean_psw)!!.visibility = View.VISIBLE
                } else if (TextUtils.isEmpty(s)) {
                    view?.findViewById<ImageView>(R.id.iv_clean_psw)!!.visibility = View.GONE
                }
            }
        })
        binding.ivCleanPsw2.setOnClickListener {
            view?.findViewById<EditText>(R.id.etRePsw)!!.setText("")
        }
        binding?.etRePsw?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s) && view?.findViewById<ImageView>(R.id.iv_clean_psw2)!!.visibility == View.GONE) {
                    view?.findViewById<ImageView>(R.id.iv_clean_psw2)!!.visibility = View.VISIBLE
                } else if (TextUtils.isEmpty(s)) {
                    view?.findViewById<ImageView>(R.id.iv_clean_psw2)!!.visibility = View.GONE
                }
            }
        })
        binding.ivCleanUsername.setOnClickListener {
            view?.findViewById<EditText>(R.id.etUserName)!!.setText("")
        }
        binding?.etUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s) && view?.findViewById<ImageView>(R.id.iv_clean_username)!!.visibility == View.GONE) {
                    view?.findViewById<ImageView>(R.id.iv_clean_username)!!.visibility = View.VISIBLE
                } else if (TextUtils.isEmpty(s)) {
                    view?.findViewById<ImageView>(R.id.iv_clean_username)!!.visibility=View.GONE
                }
            }
        })

        // Toggles between visible text and masked password input, swapping the eye icon to match.
        // Any input type other than exactly TYPE_TEXT_VARIATION_VISIBLE_PASSWORD is treated as
        // masked, so the tap reveals the text.
        binding.ivShowPwd.setOnClickListener {
            if (view?.findViewById<EditText>(R.id.etPsw)!!.inputType != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                view?.findViewById<EditText>(R.id.etPsw)!!
                    .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                binding.ivShowPwd.setImageResource(R.drawable.pass_visuable)
            } else {
                view?.findViewById<EditText>(R.id.etPsw)!!
                    .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.ivShowPwd.setImageResource(R.drawable.pass_gone)
            }
            // Puts the cursor back at the end of the existing text after the input type change.
            val pwdText:String?=view?.findViewById<EditText>(R.id.etPsw)!!.text.toString()
            if (!TextUtils.isEmpty(pwdText)) view?.findViewById<EditText>(R.id.etPsw)!!.setSelection(pwdText!!.length)
        }
        binding.ivShowPwd2.setOnClickListener {
            if (view?.findViewById<EditText>(R.id.etRePsw)!!.inputType != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                view?.findViewById<EditText>(R.id.etRePsw)!!
                    .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                binding.ivShowPwd2.setImageResource(R.drawable.pass_visuable)
            } else {
                view?.findViewById<EditText>(R.id.etRePsw)!!
                    .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.ivShowPwd2.setImageResource(R.drawable.pass_gone)
            }
            val pwd2Text:String?=view?.findViewById<EditText>(R.id.etRePsw)!!.text.toString()
            if (!TextUtils.isEmpty(pwd2Text)) view?.findViewById<EditText>(R.id.etRePsw)!!.setSelection(pwd2Text!!.length)

        }
        // The checks run in a fixed order and stop at the first failure with its own warning
        // toast: empty password, empty confirmation, length under 8, pattern mismatch, mismatch
        // between the two entries, then the username rules. The request is sent only after every
        // check passes.
        binding.btnOk.setOnClickListener {
            if(fragmentModifyPswViewModel.psw.isNullOrEmpty())
            {
                RxToast.warning(getString(R.string.psw_is_not_null))
                return@setOnClickListener

            }
            if(fragmentModifyPswViewModel.rePsw.isNullOrEmpty())
            {
                RxToast.warning(getString( R.string.confirm_psw_is_not_null))
                return@setOnClickListener

            }
            // These length checks give a specific message before the pattern check below, which
            // also rejects anything under 8 characters.
            if(fragmentModifyPswViewModel.psw?.length!!<8)
            {
                RxToast.warning(getString(R.string.psw_is_lt8))
                return@setOnClickListener

            }
            if(fragmentModifyPswViewModel.rePsw?.length!!<8)
            {
                RxToast.warning(getString( R.string.re_psw_is_lt8))
                return@setOnClickListener

            }
            // Allows 8 to 20 characters drawn from letters, digits, '.', '*', '_' and '@'.
            // "abc_1234" passes, "abc 1234" fails on the space, and a 21-character value fails on
            // length.
            if(!RxRegTool.isMatch("^[0-9a-zA-Z\\.\\*\\_@]{8,20}$",fragmentModifyPswViewModel.psw))
            {
                RxToast.warning(getString(R.string.psw_is_not_regulation))
                return@setOnClickListener

            }
            // This runs after both values are known to be non-empty and well formed. Only the
            // confirmation needs comparing, because the first password has already passed the
            // pattern.
            if(!fragmentModifyPswViewModel.psw.equals(fragmentModifyPswViewModel.rePsw))
            {
                RxToast.warning(getString(R.string.two_psw_not_same ))
                return@setOnClickListener

            }
            // An empty username skips these rules. It also routes the request to updatePsw below,
            // even when the username row is showing.
            if(!fragmentModifyPswViewModel.userName.isNullOrEmpty())
            {
                // The username must be 6 to 20 letters, digits or underscores. The tip text has
                // its "·" and "." characters removed before it is shown.
                if(!RxRegTool.isMatch("^[0-9a-zA-Z_]{6,20}$",fragmentModifyPswViewModel.userName))
                {
                    RxToast.warning(getString(R.string.login_name_tip1).replace("·","").replace(".",""),1)
                    return@setOnClickListener
                }
                // The email and mobile checks both show the same tip2 message.
                if(RxRegTool.isEmail(fragmentModifyPswViewModel.userName))
                {
                    RxToast.warning(getString(R.string.login_name_tip2).replace("·","").replace(".",""),1)
                    return@setOnClickListener
                }
                if(RxRegTool.isMobileSimple(fragmentModifyPswViewModel.userName))
                {
                    RxToast.warning(getString(R.string.login_name_tip2).replace("·","").replace(".",""),1)
                    return@setOnClickListener
                }
            }

            bundle?.let {
                // Nothing is sent if the bundle or its "token" string is absent. The button then
                // does nothing after validation passes.
                it.getString("token")?.let {
                        token->
                    if(!finishUserNameAndPsw&&!fragmentModifyPswViewModel.userName.isNullOrEmpty())
                    {
                        // Only this path sends a username with the password. It is taken when
                        // "judge" was false and a username was entered.
                        userFetchr.completeUsernameAndPsw(fragmentModifyPswViewModel.userName,fragmentModifyPswViewModel.psw,token).observe(this){
                                response->
                            apiResponseMsgAction(response)
                            // apiResponseMsgAction sees every response first. Navigation happens
                            // only when the code equals ApiResponseStatus.OK.
                            if(response.code==ApiResponseStatus.OK)
                            {
                                RxToast.success(getString(R.string.modify_success))
                                fragmentChange?.changeFragment(null,"FragmentUserPswLogin")
                            }
                        }
                    }
                    else
                    {
                        // This path sends only the new password, with the same token.
                        userFetchr.updatePsw(fragmentModifyPswViewModel.psw,token).observe(this){
                                response->
                            apiResponseMsgAction(response)
                            if(response.code==ApiResponseStatus.OK)
                            {
                                var dialog=RxDialogSure(activity)
                                dialog.setContent(getString(R.string.modify_success)+getString(R.string.re_login))
                                // On confirm, the cached user is cleared and persisted before
                                // ActivityMain is started and the current activity finished.
                                dialog.sureView.setOnClickListener {
                                    localCache.user=null
                                    Repository.saveLocalCache(localCache)
                                    activity?.let { it1 -> RxActivityTool.skipActivityAndFinish(it1,ActivityMain::class.java) }
                                }
                                // Being non-cancelable means the confirm button is the only way to
                                // dismiss the dialog.
                                dialog!!.setCancelable(false)
                                dialog?.show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Beyond the superclass call, this only logs the event.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG,"onDestroy")
    }


}
