/*
 * Shows the signed-in user's account page and handles its actions: upgrading, logout, account
 * deletion, password change, phone change and the privacy policy. initData builds the fetchers,
 * the countdown heartbeat and the code-entry dialog, and initAction wires listeners onto them, so
 * initData must run before initAction. Changing the phone runs in steps: the edit dialog checks
 * the number, then sentVerifyCode starts the countdown, asks for a code and opens the code dialog,
 * and confirming that dialog sends the update. The field phone carries the number between these
 * steps. onResume reloads the user and the avatar, downloading the avatar file into the external
 * cache directory when it is missing.
 */
package com.dalralix.tcwzygote.view.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxFileTool
import com.tamsiree.rxkit.RxPermissionsTool
import com.tamsiree.rxkit.RxRegTool
import com.tamsiree.rxkit.RxSPTool
import com.tamsiree.rxkit.view.RxToast
import com.tamsiree.rxui.activity.ActivityWebView
import com.tamsiree.rxui.view.dialog.RxDialogEditSureCancel
import com.tamsiree.rxui.view.dialog.RxDialogSure
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.dalralix.App
import com.dalralix.tcwkit.AutoEndHeartbeat
import com.dalralix.tcwkit.inf.BeatWithStop
import com.dalralix.tcwkit.inf.DownloadListener
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwkit.tools.DownloadTask
import com.dalralix.tcwkit.tools.ObjectFactory
import com.dalralix.tcwui.inf.NavChange
import com.dalralix.tcwui.view.TcwDialogLattice
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentMoreBinding
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.GoodsFetcher
import com.dalralix.tcwzygote.logic.model.api.LoginFetcher
import com.dalralix.tcwzygote.logic.model.api.UserFetcher
import com.dalralix.tcwzygote.view.ActivityMain
import com.dalralix.tcwzygote.view.viewmodels.FragmentMoreViewModel

import java.io.File
import java.util.Locale

/**
 * Implements BeatWithStop so the verify-code countdown can report each tick through beat and its
 * end through stop; sentVerifyCode registers this fragment as the heartbeat's feedback.
 */
class FragmentMore :FragmentLoadingToastAndDialogAction(), BeatWithStop {
    /**
     * Used for account deletion and phone update; initData registers this fragment as its
     * network-status and message callback before any request is made.
     */
    var userFetchr: UserFetcher=UserFetcher()
    var goodsFetcher: GoodsFetcher=GoodsFetcher()
    val localCache = Repository.localCache
    val remoteConfig = Repository.remoteConfig
    /**
     * Shared by every avatar load. default_head shows while loading and on error, the image is
     * cropped to a circle, and the disk cache keeps the transformed resource.
     */
    val glideOptions = RequestOptions()
        .placeholder(R.drawable.default_head)
        .error(R.drawable.default_head)
        .transform(CircleCrop())
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    lateinit var fragmentMoreViewModel: FragmentMoreViewModel
    val loginFetchr= LoginFetcher()
    /**
     * Created once in initData; sentVerifyCode sets its end time, feedback and interval again on
     * every send or resend.
     */
    lateinit var autoEndHeartbeat: AutoEndHeartbeat
    lateinit var binding: FragmentMoreBinding
    /**
     * Built in initData from the host activity; the !! throws if the fragment is not attached at
     * that point. initAction sets listeners on its buttons, so it must exist before initAction
     * runs.
     */
    lateinit var tcwDialogLattice: TcwDialogLattice
    /**
     * Read once from the retry button's starting label, so beat can append the seconds left and
     * stop can put the plain label back.
     */
    lateinit var retryText: String
    /**
     * Empty until the user confirms a number in the edit dialog. It is then reused to prefill that
     * dialog, to resend the code and as the new phone in updatePhone.
     */
    var phone: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment's ViewModelStore lives.
        fragmentMoreViewModel=ViewModelProvider(this).get(FragmentMoreViewModel::class.java)

        // Passes false for attachToParent because the fragment container attaches the returned
        // root itself.
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_more,
                viewGroup,
                false
            )

        bindfinish()

        return binding.root
    }

    override fun initView() {
        Log.i(TAG, "initView")
        // Hands the view model to the layout's data-binding variable, so layout expressions can
        // read the fields that onResume sets.
        binding.viewModel = fragmentMoreViewModel
    }

    override fun initData() {
        Log.i(TAG, "initData")
        // The cast throws ClassCastException if the host context does not implement NavChange.
        navChange = context as NavChange
        userFetchr.setNetStatusCallBack1(this)
        userFetchr.setMsgPromptCallBack(this)
        goodsFetcher.setNetStatusCallBack1(this)
        goodsFetcher.setMsgPromptCallBack(this)
        autoEndHeartbeat = AutoEndHeartbeat()
        tcwDialogLattice = activity?.let { TcwDialogLattice(it) }!!
        retryText = tcwDialogLattice.reTry.text.toString()
    }

    override fun initAction() {
        // 检查是否已经授予权限,若无提示授权
        if (localCache.user?.headImage.isNullOrEmpty().not()) {
            if (activity?.let {
                    ActivityCompat.checkSelfPermission(
                        it,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                } != PackageManager.PERMISSION_GRANTED
            ) {
                // 如果没有授权就显示提示
                val dialog = RxDialogSure(activity)
                // The dialog cannot be dismissed by back or by tapping outside it; the system
                // permission request starts only after the user taps its button.
                dialog.setContent("头像下载需要存储授权，请允许")
                dialog.sureView.text = getString(R.string.i_know)
                dialog.sureView.setOnClickListener {
                    dialog.cancel()
                    RxPermissionsTool
                        .with(activity)
                        .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .initPermission()
                }
                dialog.setCancelable(false)
                dialog.show()
            }
        }


        // Navigation works by fragment name string; if fragmentChange is null the tap does
        // nothing.
        binding.rlHeader.setOnClickListener {
            fragmentChange?.let {
                fragmentChange!!.changeFragment(null,"FragmentPersonalInfo")
            }
        }


        binding.btnRaiseLevel.setOnClickListener {
            // Each tap observes a fresh LiveData from virtualGoodsList. The response message is
            // always handled, but only an OK code forwards the goodsList string to FragmentVip;
            // any other code leaves the user on this page.
            goodsFetcher.virtualGoodsList().observe(viewLifecycleOwner) {
                apiResponseMsgAction(it)
                when (it.code) {
                    ApiResponseStatus.OK -> {
                        val bundle = Bundle()
                        bundle.putString("goodsList",it.data?.getString("goodsList"))
                        fragmentChange?.let {
                            fragmentChange!!.changeFragment(bundle,"FragmentVip")
                        }
                    }
                }
            }
        }

        binding.btnLoginOut.setOnClickListener {
            //清除文件
            var userHeadImageF =
                File("${activity?.externalCacheDir}/" + fragmentMoreViewModel.user?.headImage)
            RxFileTool.deleteFile(userHeadImageF)
            //清除头像缓存路径
            RxSPTool.putContent(App.context, "userHeadimgUri","")
            //清除用户数据
            localCache.user = null
            Repository.saveLocalCache(localCache)
            Repository.clearUniversalAppuseCache()
            activity?.let {
                RxActivityTool.skipActivityAndFinish(it, ActivityMain::class.java)
            }
        }

        binding.rlDelAccount.setOnClickListener {
            var rxDialogSureCancel = RxDialogSureCancel(context)
            rxDialogSureCancel.contentView.text = "是否注销此账户？注销后无法恢复！"
            rxDialogSureCancel.sureView.text = "确定"
            rxDialogSureCancel.sureView.setOnClickListener {
                // The request body holds only id and phone; a missing id becomes "0" and a missing
                // phone becomes "". If there is no cached user, the run block skips the request
                // and the dialog stays open.
                var user=com.dalralix.tcwkit.user.User()
                user.id=localCache.user?.id?:"0"
                user.phone=localCache.user?.phone?:""
                localCache.user?.run {
                    // The user is serialized with dateFormatGson, and token comes from the cached
                    // user as the run receiver.
                    userFetchr.delAccount(
                        ObjectFactory.dateFormatGson().toJson(user),
                        token
                    ).observe(viewLifecycleOwner) {
                        // The dialog closes on every response; local cleanup and restart happen
                        // only on OK, using the same steps as logout.
                        rxDialogSureCancel.dismiss()
                        apiResponseMsgAction(it)
                        when (it.code) {
                            ApiResponseStatus.OK -> {
                                //清除文件
                                var userHeadImageF =
                                    File("${activity?.externalCacheDir}/" + fragmentMoreViewModel.user?.headImage)
                                RxFileTool.deleteFile(userHeadImageF)
                                //清除头像缓存路径
                                RxSPTool.putContent(App.context, "userHeadimgUri", "")
                                //清除用户数据
                                localCache.user = null
                                Repository.saveLocalCache(localCache)
                                Repository.clearUniversalAppuseCache()
                                activity?.let {
                                    RxActivityTool.skipActivityAndFinish(it, ActivityMain::class.java)
                                }
                            }
                        }
                    }
                }
            }
            rxDialogSureCancel.cancelView.setOnClickListener(View.OnClickListener {
                rxDialogSureCancel.dismiss()
            })
            rxDialogSureCancel.show()
        }

        binding.rlUpdatePsw.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("uid",localCache.user?.id)
            // judge is true only when the cached user has a non-empty userName; a null user gives
            // false.
            bundle.putBoolean("judge",localCache.user?.userName.isNullOrEmpty().not())
            bundle.putString("token",localCache.user?.token)
            fragmentChange?.changeFragment(bundle,"FragmentModifyPsw")
            navChange?.hideNav()
        }

        binding.rlUpdatePhone.setOnClickListener {
            var rxDialogEditSureCancel = RxDialogEditSureCancel(activity)

            // The number keypad is always used.
            if (rxDialogEditSureCancel.editText.inputType != InputType.TYPE_CLASS_NUMBER) {
                // Forces the numeric keypad, whatever input type the dialog starts with.
                rxDialogEditSureCancel.editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            // On first open, with phone empty, it shows a hint in Chinese or English; later opens
            // prefill the last number that was entered.
            if (phone.isEmpty()) {
                if (language == Locale.CHINESE.language) {
                    rxDialogEditSureCancel.editText.setHint("请输入新手机号")
                } else {
                    rxDialogEditSureCancel.editText.setHint("Input new phone")
                }
            } else
                rxDialogEditSureCancel.editText.setText(phone)

            rxDialogEditSureCancel.sureView.setOnClickListener {
                // phone is stored before validation, so a rejected number is still prefilled next
                // time. On failure the early return keeps the dialog open.
                phone = rxDialogEditSureCancel.editText.text.toString()
                if (RxRegTool.isMobileSimple(phone).not()) {
                    if (language == Locale.CHINESE.language) {
                        RxToast.warning("手机号格式错误", Toast.LENGTH_LONG)
                    } else {
                        RxToast.warning("Phone format error", Toast.LENGTH_LONG)
                    }
                    return@setOnClickListener
                }
                // The edit dialog closes only after the code request and the code dialog have
                // started.
                sentVerifyCode(phone)
                rxDialogEditSureCancel.cancel()
            }
            rxDialogEditSureCancel.cancelView.setOnClickListener {
                rxDialogEditSureCancel.cancel()
            }

            rxDialogEditSureCancel.show()
        }

        //隐私政策
        binding.rlAgreement.setOnClickListener {
            val bundle = Bundle()
            // The URL comes from the remote config map; if configMap is null or the key is
            // missing, null is put into the bundle.
            bundle.putString(
                "goUrl",
                remoteConfig.configMap?.get("privacyPolicy_privacyUrl")
            )
            bundle.putString("title", getString(R.string.privacy_agreement))
            activity?.let { activity ->
                RxActivityTool.skipActivity(
                    activity,
                    ActivityWebView::class.java,
                    bundle,
                    false
                )
            }
        }

        // Resend uses the stored phone and restarts the countdown from the full wait time.
        tcwDialogLattice.reTry.setOnClickListener {
            sentVerifyCode(phone)
        }

        //更换手机号，确定修改
        tcwDialogLattice.sureView.setOnClickListener {
            // Closes the code dialog before sending the phone, the typed code and the token (empty
            // when there is no user). On OK it updates the cached user's phone, persists it and
            // pushes the user to the view model; with no cached user the phone assignment is
            // skipped.
            tcwDialogLattice.dismiss()
            userFetchr.updatePhone(phone, tcwDialogLattice.ltEdit.text.toString(), localCache.user?.token?:"").observe(viewLifecycleOwner){
                apiResponseMsgAction(it)
                when(it.code){
                    ApiResponseStatus.OK ->{
                        if (language == Locale.CHINESE.language)
                            RxToast.success("修改成功", Toast.LENGTH_LONG)
                        else
                            RxToast.success("Success!", Toast.LENGTH_LONG)
                        val user = localCache.user
                        user?.phone = phone
                        localCache.user = user
                        Repository.saveLocalCache(localCache)
                        fragmentMoreViewModel.user = user
                    }
                }
            }
        }
        // cancelView is nullable, so the listener is attached only when the view exists.
        tcwDialogLattice.cancelView?.setOnClickListener {
            tcwDialogLattice.dismiss()
        }

    }

    /**
     * 手机验证码获取
     */
    private fun sentVerifyCode(phone: String){
        // The countdown starts before the code request, so the retry button is disabled right away
        // whether or not the request succeeds.
        autoEndHeartbeat.setEndTime(ConfigConstants.VERIFY_WAIT_TIME)
        autoEndHeartbeat.setBeatFeedBack(this)
        autoEndHeartbeat.startBeat(ConfigConstants.ONE_SECOND)
        loginFetchr.getVerifyCode(phone).observe(viewLifecycleOwner) {
            apiResponseMsgAction(it)
        }
        if (language == Locale.CHINESE.language) {
            tcwDialogLattice.setDialogHint("请输入 $phone 收到的短信验证码")
        } else {
            tcwDialogLattice.setDialogHint("Please input verify code from: $phone")
        }
        tcwDialogLattice.setCancelable(false)
        // Clears any previously typed code, so each send or resend starts with an empty field.
        tcwDialogLattice.ltEdit.setContent("")
        tcwDialogLattice.show();
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made on other pages, such as personal info, appear when
        // the user returns here.
        fragmentMoreViewModel.universalAppuse = Repository.getUniversalAppuse()
        downloadHeadImgAndShow()
        fragmentMoreViewModel.user =Repository.localCache.user
        activity?.let {
            // Loads headUri with the shared options; thumbnail(0.5f) first shows a copy at half
            // the size of the full request while the full image loads.
            Glide.with(it)
                .load(fragmentMoreViewModel.headUri)
                .apply(glideOptions)
                .thumbnail(0.5f)
                .into(binding.ivHead)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

    /**
     * Posted to the UI thread; if the fragment is detached the tick is skipped. Example: retryText
     * "Resend", secondsLeft 45 gives "Resend (45s)" with the button disabled.
     */
    override fun beat(secondsLeft: Int) {
        activity?.runOnUiThread {
            tcwDialogLattice.reTry.isEnabled = false
            tcwDialogLattice.reTry.setText(retryText + " (" + secondsLeft + "s)")
            tcwDialogLattice.reTry.setTextColor(
                ContextCompat.getColor(
                    App.context,
                    R.color.C
                )
            )
        }
    }

    override fun stop() {
        activity?.runOnUiThread {
            // Restores the label captured in initData and re-enables resend in primary_blue; this
            // is called through the heartbeat feedback that sentVerifyCode registers.
            tcwDialogLattice.reTry.setText(retryText )
            tcwDialogLattice.reTry.isEnabled = true
            tcwDialogLattice.reTry.setTextColor(
                ContextCompat.getColor(
                    App.context,
                    R.color.primary_blue
                )
            )
        }
    }

    /**
     * There are three cases. With an avatar name, no local file and storage permission, it
     * downloads WEB_URL + "files/" + name into the external cache directory. If the file already
     * exists, it shows it directly. Otherwise it does nothing, leaving the image loaded in
     * onResume. Example: headImage "a.jpg" missing locally downloads WEB_URL + "files/a.jpg".
     */
    private fun downloadHeadImgAndShow() {
        var userHeadImageF =
            File("${activity?.externalCacheDir}/" + fragmentMoreViewModel.user?.headImage)
        if (fragmentMoreViewModel.user?.headImage.isNullOrEmpty().not() && !userHeadImageF.exists()) {
            var url = "${ConfigConstants.WEB_URL}files/" + fragmentMoreViewModel.user?.headImage
            // Without the permission no download is tried; the prompt in initAction is where
            // permission is requested.
            if (ActivityCompat.checkSelfPermission(
                    App.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Runs on the shared thread-pool executor, so it runs in parallel with other
                // AsyncTasks rather than waiting in the serial default queue.
                DownloadTask(object :DownloadListener {
                    override fun onSuccess() {
                        Log.e(TAG, "onSuccess：$url")
                        // The Uri is built from userHeadImageF, so display relies on the download
                        // being saved under that same name in the cache directory.
                        var imgUri = Uri.fromFile(userHeadImageF)
                        //如果下载成功就，缓存下载后的路径并显示头像
                        RxSPTool.putContent(App.context,"userHeadimgUri", imgUri.toString())
                        activity?.let {
                            Glide.with(it)
                                .load(imgUri)
                                .apply(glideOptions)
                                .thumbnail(0.5f)
                                .into(binding.ivHead)
                        }
                    }

                    // Progress and pause are ignored; only success and failure have any effect.
                    override fun onProgress(progress: Int) {
                    }

                    // A failed download is only logged; the avatar keeps whatever onResume loaded,
                    // placeholder included.
                    override fun onFailed() {
                        Log.e(TAG, "onFailed：$url")
                    }

                    override fun onPause() {
                    }

                },"${activity?.externalCacheDir}/" ).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    url
                );
            }
        } else if (userHeadImageF.exists()) {
            //如果文件存在，直接显示文件中的头像
            var imgUri = Uri.fromFile(userHeadImageF)
            //缓存头像路径
            RxSPTool.putContent(App.context,"userHeadimgUri", imgUri.toString())
            // Shows the cached file directly and saves its Uri again, even when headImage is now
            // empty but an old file with that path still exists.
            activity?.let {
                Glide.with(it)
                    .load(imgUri)
                    .apply(glideOptions)
                    .thumbnail(0.5f)
                    .into(binding.ivHead)
            }
        }
    }
}
