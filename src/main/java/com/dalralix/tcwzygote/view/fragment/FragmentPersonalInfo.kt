/*
 * Shows the signed-in user's profile screen and lets the user change the head image, gender and
 * nickname, or open a VIP page from the level row. onCreateView gets a fragment-scoped view model,
 * inflates the data-binding layout and calls bindfinish. Gender and nickname edits send a JSON
 * User holding only the id and the changed field, with the cached user's token, through
 * UserFetcher.completePersonalInfo. On an OK code, the shared LocalCache user is patched, saved
 * through Repository and handed back to the view model. The head image is downloaded into the
 * external cache directory when missing, its file URI is stored in preferences, it is drawn with
 * Glide, and dialogChooseImage is rebuilt around it.
 */
package com.dalralix.tcwzygote.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tamsiree.rxkit.RxPermissionsTool
import com.tamsiree.rxkit.RxSPTool
import com.tamsiree.rxkit.view.RxToast
import com.tamsiree.rxui.view.dialog.RxDialogChooseImage
import com.tamsiree.rxui.view.dialog.RxDialogEditSureCancel
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.dalralix.App
import com.dalralix.tcwkit.inf.DownloadListener
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwkit.tools.DownloadTask
import com.dalralix.tcwkit.tools.ObjectFactory
import com.dalralix.tcwkit.user.User
import com.dalralix.tcwui.inf.NavChange
import com.dalralix.tcwui.inf.SelectPosition
import com.dalralix.tcwui.view.TcwDialogSelector
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentPersonalInfoBinding
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.GoodsFetcher
import com.dalralix.tcwzygote.logic.model.api.UserFetcher
import com.dalralix.tcwzygote.logic.model.data.LocalCache
import com.dalralix.tcwzygote.view.viewmodels.FragmentPersonalInfoViewModel
import java.io.File
import java.util.Locale

class FragmentPersonalInfo : FragmentLoadingToastAndDialogAction() {
    lateinit var binding: FragmentPersonalInfoBinding
    lateinit var fragmentPersonalInfoViewModel: FragmentPersonalInfoViewModel
    /**
     * Assigned in initView and again after each head-image load, and only when an activity is
     * attached; onStop cancels it.
     */
    lateinit var dialogChooseImage: RxDialogChooseImage
    /**
     * Both fetchers report network status and messages back to this fragment once initData
     * registers it.
     */
    var userFetchr: UserFetcher = UserFetcher()
    var goodsFetcher: GoodsFetcher = GoodsFetcher()
    /**
     * Read once when the fragment is built; the edit handlers change this object and persist it
     * with Repository.saveLocalCache.
     */
    val localCache: LocalCache = Repository.getLocalCache()

    /**
     * Shared by every head-image load: default_head is the placeholder and the error image, the
     * result is circle-cropped, and only the transformed resource is cached on disk.
     */
    val glideOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.default_head)
        .error(R.drawable.default_head)
        .transform(CircleCrop())
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentPersonalInfoViewModel = ViewModelProvider(this).get(FragmentPersonalInfoViewModel::class.java)
        // Inflated with attachToParent false, because the returned root is attached by the
        // fragment manager.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_personal_info, container, false)
        bindfinish()

        return binding.root
    }

    override fun initView() {
        Log.i(TAG, "initView")
        binding!!.viewModel = fragmentPersonalInfoViewModel
        // With no attached activity, no image is loaded and dialogChooseImage is not built here.
        activity?.let {
            Glide.with(it)
                    .load(fragmentPersonalInfoViewModel.headUri)
                    .apply(glideOptions)
                    .thumbnail(0.5f)
                    .into(binding.ivHead)

            // Built with the view model's headUri as it is now; downloadHeadImgAndShow builds it
            // again once a local file is ready.
            dialogChooseImage = RxDialogChooseImage(it, fragmentPersonalInfoViewModel.headUri)

        }


    }

    override fun initData() {
        Log.i(TAG, "initData")
        // The host context must implement NavChange, or this cast throws ClassCastException.
        navChange = context as NavChange
        userFetchr.setNetStatusCallBack1(this)
        userFetchr.setMsgPromptCallBack(this)
        goodsFetcher.setNetStatusCallBack1(this)
        goodsFetcher.setMsgPromptCallBack(this)
        RxPermissionsTool.with(activity)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .initPermission()

        // Also called from onResume; once the file exists in the cache directory, later calls skip
        // the download and only show it.
        downloadHeadImgAndShow()

    }

    override fun initAction() {

        binding.lyBack.setOnClickListener {
            fragmentChange?.back()
        }

        // Select Head Image
        binding.rlHeadImage.setOnClickListener {
            // The grant check below reads the permission state at the moment of the click.
            RxPermissionsTool.with(activity)
                    .addPermission(Manifest.permission.CAMERA)
                    .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .initPermission()

            activity?.let {
                // Without storage permission, a dialog offers to open this app's system settings
                // page instead of the image chooser.
                if (ActivityCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    val dialogSureCancel = RxDialogSureCancel(it)
                    dialogSureCancel.contentView.text = "请先打开存储授权: 权限->存储->允许（勾选）"
                    dialogSureCancel.setCanceledOnTouchOutside(false)
                    dialogSureCancel.sureView.text = "去授权"
                    dialogSureCancel.sureView.setOnClickListener { _ ->
                        dialogSureCancel.cancel()
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package" URI with the app's package name selects this app's details
                        // page in settings.
                        val uri = Uri.fromParts("package", it.packageName, null)
                        intent.data = uri
                        it.startActivity(intent)
                        initDialogChooseImage()
                    }
                    dialogSureCancel.cancelView.setOnClickListener {
                        dialogSureCancel.cancel()
                    }
                    dialogSureCancel.show()
                } else {
                    initDialogChooseImage()
                }
            }
        }
        // Gender
        binding.rlGender.setOnClickListener {
            activity?.let {
                // The chosen list index is sent as the gender, so picking the second entry sends 1
                // and the third sends 2.
                val tcwDialogSelector = TcwDialogSelector(arrayListOf("未知", "男", "女"), it, object : SelectPosition {
                    override fun position(position: Int) {
                        val user = User()
                        // The "0" fallback is never sent, because the request below only runs when
                        // a cached user exists.
                        user.id = localCache.user?.id ?: "0"
                        user.gender = position
                        localCache.user?.let { cachedUser ->
                            userFetchr.completePersonalInfo(ObjectFactory.dateFormatGson().toJson(user), cachedUser.token).observe(viewLifecycleOwner)
                            { res ->
                                apiResponseMsgAction(res)
                                // On any other code, the cached user is left unchanged.
                                if (res?.code == ApiResponseStatus.OK) {
                                    val localUser = localCache.user
                                    localUser?.gender = position
                                    // The patched user is assigned back before saving, so the
                                    // saved cache and the view model hold the same object.
                                    localCache.user = localUser

                                    Repository.saveLocalCache(localCache)
                                    fragmentPersonalInfoViewModel.user = localUser
                                }
                            }
                        }
                    }
                })

                tcwDialogSelector.show()
            }
        }
        // Nick Name
        binding.rlNickName.setOnClickListener {
            val rxDialogEditSureCancel = RxDialogEditSureCancel(activity)
            // The hint is Chinese when the device language matches Locale.CHINESE and English
            // otherwise.
            if (language == Locale.CHINESE.language) {
                rxDialogEditSureCancel.editText.hint = "请输入昵称"
            } else {
                rxDialogEditSureCancel.editText.hint = "Input nick name"
            }
            rxDialogEditSureCancel.sureView.setOnClickListener {
                val newNickName = rxDialogEditSureCancel.editText.text.toString()
                // An empty nickname shows the hint as a warning toast, and the dialog stays open
                // for another try.
                if (newNickName.isEmpty()) {
                    RxToast.warning(rxDialogEditSureCancel.editText.hint.toString())
                } else {
                    // Only id and nickName are set; every other User field keeps its default
                    // before dateFormatGson serializes it.
                    val user = User()
                    user.id = localCache.user?.id ?: "0"
                    user.nickName = newNickName
                    localCache.user?.let { cachedUser ->
                        userFetchr.completePersonalInfo(ObjectFactory.dateFormatGson().toJson(user), cachedUser.token).observe(viewLifecycleOwner)
                        { res ->
                            apiResponseMsgAction(res)
                            if (res?.code == ApiResponseStatus.OK) {
                                val localUser = localCache.user
                                localUser?.nickName = user.nickName
                                localCache.user = localUser
                                Repository.saveLocalCache(localCache)
                                fragmentPersonalInfoViewModel.user = localUser
                            }
                        }
                    }

                    // The dialog closes as soon as the request is sent, without waiting for the
                    // server's reply.
                    rxDialogEditSureCancel.cancel()
                }
            }
            rxDialogEditSureCancel.cancelView.setOnClickListener {
                rxDialogEditSureCancel.cancel()
            }
            rxDialogEditSureCancel.show()

        }

        binding.rlUserLevel.setOnClickListener {
            // When restrictValue is not below ConfigConstants.YEAR_100, the click does nothing.
            val limitD = fragmentPersonalInfoViewModel.universalAppuse.restrictValue
            if (limitD < ConfigConstants.YEAR_100)
                goodsFetcher.virtualGoodsList()
                        .observe(viewLifecycleOwner)
                        { res ->
                            apiResponseMsgAction(res)
                            val bundle = Bundle()
                            if (res?.code == ApiResponseStatus.OK) {
                                // The goods list string is passed on under the same "goodsList"
                                // key to the fragment registered as "FragmentVip".
                                bundle.putString("goodsList", res.data?.getString("goodsList"))
                                fragmentChange?.changeFragment(bundle, "FragmentVip")
                            }
                        }
        }
    }


    private fun initDialogChooseImage() {
        dialogChooseImage.show()
    }

    override fun onStop() {
        super.onStop()
        // Cancels the chooser so that it does not stay shown after the fragment stops.
        dialogChooseImage.cancel()
    }


    override fun onResume() {
        super.onResume()
        // The navigation bar stays hidden while this screen is shown, and the head image is
        // checked again on each resume.
        navChange?.hideNav()
        downloadHeadImgAndShow()
    }

    private fun downloadHeadImgAndShow() {
        val path = activity?.externalCacheDir.toString() + "/"
        // The file name is the user's headImage inside the external cache directory; when
        // headImage is null or empty, the download branch is skipped.
        val headImageF = File(path + fragmentPersonalInfoViewModel.user?.headImage)
        // Download only when a head image is set and not cached yet; otherwise show any cached file
        if (!fragmentPersonalInfoViewModel.user?.headImage.isNullOrEmpty() && !headImageF.exists()) {
            // For example, a headImage of "a.jpg" gives WEB_URL + "files/a.jpg".
            val url: String = ConfigConstants.WEB_URL + "files/" + fragmentPersonalInfoViewModel.user?.headImage

            // Without storage permission, nothing is downloaded or shown on this call; a later
            // resume tries again.
            if (ActivityCompat.checkSelfPermission(App.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // onSuccess loads headImageF, so it relies on the task writing the file into path
                // under the headImage name.
                val downloadTask = DownloadTask(object : DownloadListener {
                    override fun onSuccess() {
                        Log.e(TAG, "onSuccess：" + url)
                        val imageUri = Uri.fromFile(headImageF)
                        // The file URI is stored under "userHeadimgUri" before the chooser is
                        // rebuilt from the view model's headUri.
                        RxSPTool.putContent(App.context, "userHeadimgUri", imageUri.toString())
                        activity?.let {
                            dialogChooseImage = RxDialogChooseImage(it, fragmentPersonalInfoViewModel.headUri)

                            Glide.with(it)
                                    .load(imageUri)
                                    .apply(glideOptions)
                                    .thumbnail(0.5f)
                                    .into(binding.ivHead)
                        }
                    }

                    // Progress and pause events are ignored.
                    override fun onProgress(progress: Int) {}
                    override fun onFailed() {
                        Log.e(TAG, "onFailed：" + url)
                    }

                    override fun onPause() {}
                }, path)

                // The URL is the task's single parameter, and it runs on the shared thread pool
                // rather than the serial executor.
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url)
            }
        } else if (headImageF.exists()) {
            // The file is already cached, so it is shown straight away with the same preference
            // write and chooser rebuild as after a download.
            val imageUri = Uri.fromFile(headImageF)

            RxSPTool.putContent(App.context, "userHeadimgUri", imageUri.toString())

            activity?.let {
                dialogChooseImage = RxDialogChooseImage(it, fragmentPersonalInfoViewModel.headUri)
                Glide.with(it)
                        .load(imageUri)
                        .apply(glideOptions)
                        .thumbnail(0.5f)
                        .into(binding.ivHead)
            }
        }
    }


    override fun onDestroy() {
        // Only logs; no listeners or tasks are released here.
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }

}
