/*
 * Runs the signed-in main screen: it checks the cached login, builds a bottom tab bar over one
 * fragment container, and swaps fragments there when child fragments ask for it by class simple
 * name. Back handling is shared between the back key and the back() callback through the editMode
 * and fromIndex fields, so an edit screen opened over a tab returns to the tab that opened it.
 * After setup it reports a visit, loads or fetches the remote config, and may offer an APK update.
 * Activity results chain photo capture or gallery pick, then square cropping, then a head image
 * upload that updates the cached user.
 */
package com.dalralix.tcwzygote.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxkit.RxAppTool
import com.tamsiree.rxkit.RxPhotoTool
import com.tamsiree.rxkit.RxSPTool
import com.tamsiree.rxkit.view.RxToast
import com.tamsiree.rxui.model.ModelTab
import com.tamsiree.rxui.view.tablayout.listener.OnTabSelectListener
import com.tamsiree.rxui.view.tablayout.listener.TabLayoutModel
import com.dalralix.App
import com.dalralix.tcwkit.TcwDeviceTool
import com.dalralix.tcwkit.appmanage.DownloadFileDialog
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwkit.tools.observeOnce
import com.dalralix.tcwkit.tools.StringUtils
import com.dalralix.tcwui.activity.TcmActivityBaseHLoading
import com.dalralix.tcwui.fragment.FreshButtonCallB
import com.dalralix.tcwui.fragment.TcwFragmentNoData
import com.dalralix.tcwui.fragment.TcwFragmentTest
import com.dalralix.tcwui.inf.FragmentChange
import com.dalralix.tcwui.inf.NavChange
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.Analyst
import com.dalralix.tcwzygote.logic.model.api.AppRemoteInfoFetchr
import com.dalralix.tcwzygote.logic.model.api.UserFetcher
import com.dalralix.tcwzygote.logic.model.data.RemoteConfig
import com.dalralix.tcwzygote.view.fragment.FragmentModifyPsw
import com.dalralix.tcwzygote.view.fragment.FragmentMore
import com.dalralix.tcwzygote.view.fragment.FragmentNoteDetail
import com.dalralix.tcwzygote.view.fragment.FragmentNoteHistory
import com.dalralix.tcwzygote.view.fragment.FragmentPersonalInfo
import com.dalralix.tcwzygote.view.fragment.FragmentRecord
import com.dalralix.tcwzygote.view.fragment.FragmentStepsToGuide
import com.dalralix.tcwzygote.view.fragment.FragmentVip
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity

import com.tamsiree.rxui.view.tablayout.TTabLayout

import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ActivityMain : TcmActivityBaseHLoading(), FragmentChange, NavChange {

    /**
     * editMode is set from a bundle's "editMode" flag in changeFragment and cleared on back; while
     * it is true, back switches to tab fromIndex instead of popping the back stack.
     */
    private var editMode: Boolean = false
    private var fromIndex: Int = 0

    /**
     * Only assigned in initData, so it stays null if prepare fails.
     */
    protected var preferences: SharedPreferences? = null
    private var remoteConfig: RemoteConfig? = null
    /**
     * Holds the latest crop output so the upload callback can save its string form after the
     * request returns.
     */
    private var resultUri: Uri? = null
    private var permissionsResult: Map<String, Boolean>? = null

    private var requestMultiplePermissionsLauncher: ActivityResultLauncher<Array<String>>? =
        null

    /**
     * These instances are kept for the activity's lifetime, so the tab fragments and the edit-mode
     * targets are the same objects each time; non-edit navigation creates fresh instances instead.
     */
    val fragmentStepsToGuide = FragmentStepsToGuide()
    val tcwFragmentTest = TcwFragmentTest()

    val fragmentMore = FragmentMore()

    val fragmentRecord = FragmentRecord()
    val fragmentNoteDetail = FragmentNoteDetail()

    val fragmentNoteHistory = FragmentNoteHistory()
    private val appRemoteInfoFetchr = AppRemoteInfoFetchr()


    /**
     * onActivityResult writes straight into this fragment's binding, so its view must exist when a
     * crop or image result arrives.
     */
    var fragmentPersonalInfo: FragmentPersonalInfo = FragmentPersonalInfo()


    /**
     * List order is the tab index: 0 record, 1 history, 2 more, then note detail at 3 with no tab
     * entity of its own.
     */
    private val mFragments = ArrayList<Fragment>()

    //定义标题数组
    private val mTitles = arrayOf( "速记", "历史记录","我的")

    //定义图标未选中时的数组
    private val mIconUnselectIds = intArrayOf(
        R.mipmap.pen_noclick, R.mipmap.record_noclick,
        R.mipmap.me_noclick
    )
    //定义图标选中时的数组
    private val mIconSelectIds = intArrayOf(
        R.mipmap.pen, R.mipmap.record,
        R.mipmap.me
    )

    /**
     * Filled in initView from mTitles and the two icon arrays, which must all have the same
     * length.
     */
    private val mTabEntities = ArrayList<TabLayoutModel>()
    /**
     * Looked up on every access, so it is only usable after setContentView in initView has run.
     */
    private val ttablayout: TTabLayout get() = findViewById(R.id.ttablayout)

    /**
     * Shared with Repository; the upload callback mutates its user and then saves the whole cache.
     */
    val localCache = Repository.localCache
    var userFetchr:UserFetcher= UserFetcher()
    var analyst:Analyst= Analyst()


    /**
     * The view and data setup run only if prepare accepts the cached login; otherwise the activity
     * has already been replaced by ActivityAuth.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        RxActivityTool.addActivity(this)


        if (prepare()) {
            initView()
            initData()
        }

    }

    /**
     * Returns true only when a user is cached and its token expiry time is still after the current
     * time; in that case the stored remote config is copied for initData.
     */
    fun prepare(): Boolean {
        val localCache = Repository.localCache
        val user = localCache.user
        // A cached user is expected to carry a non-null tokenExpireTime, since the check below
        // dereferences it with !!.
        if (user != null) {
            // 判断是否过期
            if (user.tokenExpireTime!! > Date()) {
                remoteConfig = Repository.remoteConfig

                return true
            }
        }


        // No user or an expired token: open ActivityAuth and finish this activity, then report
        // false so onCreate skips setup.
        RxActivityTool.skipActivityAndFinish(this, ActivityAuth::class.java, null, false)
        return false
    }

    /**
     * Builds the fragment list and tab entities in matching order and hands both to the tab
     * layout, which places them in frameContainer.
     */
    fun initView() {
        setContentView(R.layout.activity_home)
        // With three titles, indices 0, 1 and 2 pick the record, history and more fragments.
        for (a in mTitles.indices){
            if (a==0){
                mFragments.add(fragmentRecord)
            } else if (a==1){
                mFragments.add(fragmentNoteHistory)
            }  else if (a==2){
                mFragments.add(fragmentMore)
            }  else {
                mFragments.add(tcwFragmentTest)
            }
        }
        // Appended after the tab fragments so that changeFragment can reach it with currentTab = 3
        // while no tab button is shown for it.
        mFragments.add(fragmentNoteDetail)
        // len is the last index, so the loop runs once per title and reads the icon arrays at the
        // same index.
        val len = mTitles.size - 1
        for (i in 0..len) {
            mTabEntities.add(
                    ModelTab(
                            mTitles[i],
                            mIconSelectIds[i],
                            mIconUnselectIds[i]
                    )
            )
        }


        //为Tab赋值
        ttablayout.setTabData(mTabEntities, this, R.id.frameContainer, mFragments)
        //设置Tab点击事件监听
        ttablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(i: Int) {
            }

            override fun onTabReselect(i: Int) {

            }
        })
    }

    /**
     * Routes a request from a child fragment by class simple name; an unknown name only makes the
     * tab bar visible again.
     */
    override fun changeFragment(bundle: Bundle?, classSimpleName: String) {
        // Every route starts with the tab bar shown, and routes for full-screen pages hide it
        // afterwards.
        ttablayout.visibility = View.VISIBLE

        when (classSimpleName) {
            "FragmentStepsToGuide" -> {
                supportFragmentManager.beginTransaction().replace(
                        R.id.frameContainer,
                        fragmentStepsToGuide
                ).commit()

            }
            "FragmentPersonalInfo" -> {
                // The personal info page is pushed on the back stack with the tab bar hidden;
                // onBackPressed shows the bar again.
                ttablayout.visibility = View.GONE
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                        R.id.frameContainer,
                        fragmentPersonalInfo
                ).addToBackStack(null)
                        .commit()
            }
            "FragmentModifyPsw" -> {
                // A new instance is made on each request so the passed bundle becomes its
                // arguments.
                val f = FragmentModifyPsw()
                f.arguments = bundle
                supportFragmentManager.beginTransaction().replace(
                        R.id.frameContainer,
                        f
                ).addToBackStack(null)
                        .commit()
            }
            "FragmentUserPswLogin" -> {
                // No fragment is shown for this name; it is treated as going back.
                back()
            }
            "FragmentVip" -> {
                ttablayout.visibility = View.GONE
                val fragmentVip = FragmentVip()
                fragmentVip.arguments = bundle
                supportFragmentManager.beginTransaction().replace(
                        R.id.frameContainer,
                        fragmentVip
                ).addToBackStack(null).commit()
            }
            "TcwFragmentNoData" -> {
                val tcwFragmentNoData = TcwFragmentNoData()
                tcwFragmentNoData.arguments = bundle
                // The refresh button reopens the page whose simple name the no-data fragment
                // reports, with no bundle.
                tcwFragmentNoData.freshButtonCallB = object : FreshButtonCallB {
                    override fun freshClicked(fromClass: String) {
                        changeFragment(null, fromClass)
                    }
                }
                supportFragmentManager.beginTransaction().replace(
                        R.id.frameContainer,
                        tcwFragmentNoData
                ).addToBackStack(null)
                        .commit()
            }
            "FragmentRecord" -> {
                // With a null bundle, editMode and fromIndex keep whatever values they already
                // had.
                if (bundle!=null){
                    editMode=bundle.getBoolean("editMode",false)
                    fromIndex=bundle.getInt("fromIndex",0)
                }

                // For example, bundle {editMode=true, fromIndex=1} hides the tab bar, passes the
                // bundle to the shared record fragment and selects tab 0; a later back clears
                // editMode and returns to tab 1.
                if (editMode) {
                    hideNav()
                    fragmentRecord.setBundleArg(bundle)
                    ttablayout.currentTab = 0

                } else {
                    // Not editing: a fresh record fragment is pushed on the back stack, and the
                    // tab selection stays as it was.
                    val fragmentRecord = FragmentRecord()
                    fragmentRecord.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(
                            R.id.frameContainer,
                            fragmentRecord
                    ).addToBackStack(null).commit()
                }
            }
            "FragmentNoteDetail" -> {
                // Unlike the record route, fromIndex defaults to 1 here, so back returns to the
                // history tab when the bundle gives no index.
                if (bundle!=null){
                   editMode=bundle.getBoolean("editMode",false)
                   fromIndex= bundle.getInt("fromIndex",1)
                }


                if (editMode) {
                    hideNav()
                    fragmentNoteDetail.setBundleArg(bundle)
                    // Index 3 is the note detail fragment appended after the three tab fragments
                    // in initView.
                    ttablayout.currentTab = 3
                } else {
                    val fragmentNoteDetail = FragmentNoteDetail()
                    fragmentNoteDetail.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(
                            R.id.frameContainer,
                            fragmentNoteDetail
                    ).addToBackStack(null).commit()
                }
            }

            "FragmentNoteHistory" -> {
                // Switches tabs only when "showBackPos" is true; editMode is cleared so that a
                // later back press no longer returns to the old fromIndex.
                ttablayout.visibility = View.VISIBLE
                if (bundle != null) {
                    val showBackPos = bundle.getBoolean("showBackPos", false)
                    val toIndex = bundle.getInt("toIndex", 0)
                    if (showBackPos) {
                        editMode = false
                        ttablayout.currentTab = toIndex
                    }
                }
            }
        }
    }

    /**
     * In edit mode, back goes to the tab saved in fromIndex. Otherwise it pops the fragment back
     * stack, and the activity's default back runs only when nothing was popped.
     */
    override fun onBackPressed() {
        ttablayout.visibility = View.VISIBLE
        if (editMode) {
            editMode = false
            ttablayout.currentTab = fromIndex
        }else if (!supportFragmentManager.popBackStackImmediate()) {
            super.onBackPressed()
        }
    }

    /**
     * Same edit-mode return as the back key, also showing the tab bar; outside edit mode it
     * delegates to onBackPressed.
     */
    override fun back() {
        if (editMode) {
            editMode = false
            ttablayout.currentTab = fromIndex
            ttablayout.visibility = View.VISIBLE
        }else {
            onBackPressed()

        }
    }

    override fun hideNav() {
        ttablayout.visibility = View.GONE
    }


    override fun gotoActivity(classSimpleName: String) {

    }

    /**
     * Starts three things: a one-time visit report, the preferences load, and an update check that
     * needs both an external downloads directory and a readable version name.
     */
    private fun initData() {
        // observeOnce takes a single response; on OK, the server's "nowTimestamp" is stored
        // through Repository.
        analyst.appVisit().observeOnce(this) {
            if (it.code == ApiResponseStatus.OK) {
                Repository.saveNowTimestamp(it.data?.getInt("nowTimestamp"))
            }
        }
        preferences = getSharedPreferences(ConfigConstants.SHARED_PREFERENCES_USER_INFO, Context.MODE_PRIVATE)
        // The APK is saved as the package name plus ".apk" inside the app's external Downloads
        // directory.
        val downPath =
            ConfigConstants.APP_PACKAGE_NAME + ".apk"
        val externalFilesDir =
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (externalFilesDir != null) {
            val downloadToPath =
                externalFilesDir.path + "/" + downPath
            val version = TcwDeviceTool.getVersionName(this)
            if (version != null) {
                // A fetch happens only when the config from prepare is missing or has no
                // configMap; otherwise the cached config is used directly in the else branch.
                if (remoteConfig?.configMap == null) {
                    // This uses observe, not observeOnce, so each OK emission parses, saves and
                    // runs the update check again.
                    appRemoteInfoFetchr.remoteConfig(
                            version,
                            ConfigConstants.APP_PACKAGE_NAME
                    ).observe(
                            this
                    ) { apiResponse: ApiResponse ->
                        if (apiResponse.code == ApiResponseStatus.OK) {
                            val gson = Gson()
                            // The response data is turned back into JSON text and parsed into
                            // RemoteConfig.
                            val remoteConfig = gson.fromJson<RemoteConfig>(
                                    apiResponse.data?.toString(),
                                    RemoteConfig::class.java
                            )
                            Repository.saveRemoteConfig(
                                    remoteConfig
                            )
                            appUpdate(
                                    remoteConfig,
                                    downloadToPath
                            )
                        }
                    }
                } else {
                    remoteConfig?.let {
                        appUpdate(
                                it,
                                downloadToPath
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the update keys from configMap and shows the download dialog only when the remote
     * version compares as newer than the installed one.
     */
    private fun appUpdate(
            remoteConfig: RemoteConfig,
            downloadToPath: String
    ) {
        // toString() on a missing key yields the text "null" rather than a null value.
        val processCon =
                remoteConfig.configMap?.get("appUpdate_processCon").toString()
        val remoteVersion =
                remoteConfig.configMap?.get("appUpdate_appVersion").toString()
        // The result must equal StringUtils.REMOTE_BIG exactly; any other comparison result skips
        // the dialog.
        if (StringUtils.compareVersion(
                        TcwDeviceTool.getVersionName(
                                App.context
                        ), remoteVersion, 2
                ) ==
                StringUtils.REMOTE_BIG
        ) {
            val downloadDialog = DownloadFileDialog.Builder()
                    .setDownloadUrl(remoteConfig.configMap?.get("appUpdate_apkUrl"))
                    .setToPath(downloadToPath)
                    .build()
            downloadDialog.setDownloadFileCbk(object :
                    DownloadFileDialog.DownloadFileCbk {
                // A download error shows the network exception text and cancels the download.
                override fun error(error: String) {
                    RxToast.error(
                            getString(R.string.net_exception),
                            Toast.LENGTH_LONG
                    )
                    downloadDialog.cancelDown()
                }

                // The dialog calls this before downloading and waits for this call before it
                // starts.
                override fun predown() {
                    downloadDialog.preOkCanStartDown()
                }

                // When the download finishes, the APK at downloadToPath is handed to the installer
                // for this app's package.
                override fun finish() {
                    RxAppTool.installAPK(
                            this@ActivityMain,
                            downloadToPath,
                            RxAppTool.getAppPackageName(this@ActivityMain)
                    )
                }

                override fun cancel() {}
                override fun timeout() {}
            })
            // Shows the upgrade title and the remote "appUpdate_msg", passing processCon from the
            // config.
            downloadDialog.dialog(
                    this,
                    getString(R.string.app_upgrade_title)
            ,
                    remoteConfig.configMap?.get("appUpdate_msg"),
                    true,processCon)
        }
    }



    /**
     * Photo flow: a camera or gallery result starts UCrop, and the UCrop result is shown and
     * uploaded as the new head image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 裁剪后结果
            UCrop.REQUEST_CROP -> if (resultCode == RESULT_OK) {
                // A successful crop result is expected to carry an Intent, which the !! requires.
                resultUri = UCrop.getOutput(data!!)
                loadImageView(resultUri, fragmentPersonalInfo.binding.ivHead)
                // The crop output is a file URI in cacheDir, so it can be turned into a File for
                // the upload body.
                val newHeadFile = File(URI(resultUri.toString()))
                val requestFile =
                        RequestBody.create(
                                "multipart/form-data".toMediaTypeOrNull(), newHeadFile
                        )
                // The server reads the image from the multipart field "headImageFile".
                val headImageFile =
                        MultipartBody.Part.createFormData(
                                "headImageFile", newHeadFile.name, requestFile
                        )
                val user = Repository.localCache.user
                if (user != null) {
                    // The user is sent as JSON with dates formatted as "yyyy-MM-dd HH:mm:ss",
                    // together with the user's token.
                    val gson = GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()
                    userFetchr.completePersonalInfo(
                            gson.toJson(user), headImageFile, user.token
                    ).observe(
                            this
                    ) { callBack ->
                        apiResponseMsgAction(
                                callBack
                        )
                        // On success, only headImage is replaced in the cached user, with the
                        // value the server returns; the cache is then saved and the local crop URI
                        // is kept under "userHeadimgUri".
                        if (callBack.code == ApiResponseStatus.OK) {
                            val user1 = localCache.user
                            user1?.headImage = callBack.data?.getString("headImage")
                            localCache.user = user1
                            Repository.saveLocalCache(localCache)
                            RxSPTool.putContent(
                                    this, "userHeadimgUri", resultUri.toString()
                            )
                        }
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // 裁剪错误
                UCrop.getError(data!!)
            }
            // 拍照后结果
            RxPhotoTool.GET_IMAGE_BY_CAMERA -> if (resultCode == RESULT_OK) {
                // The camera writes to the URI RxPhotoTool kept when it started the capture, so no
                // result data is read here.
                initUCrop(RxPhotoTool.imageUriFromCamera)
            }
            // A gallery pick returns the image URI in the result Intent, which must be present.
            RxPhotoTool.GET_IMAGE_FROM_PHONE -> if (resultCode == RESULT_OK) {
                val imageUri = data!!.data
                initUCrop(imageUri)
            }
            // 加载裁剪后的头像
            RxPhotoTool.CROP_IMAGE -> {
                // This result loads RxPhotoTool's crop output without the circle transform used by
                // loadImageView.
                val options = RequestOptions()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                Glide.with(this).load(RxPhotoTool.cropImageUri).apply(options).thumbnail(0.5f)
                        .into(fragmentPersonalInfo.binding.ivHead)
            }
        }
        // Called for every request code after the cases above, including ones not handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Shows the image as a circle with the default head as placeholder and error image, then
     * returns a File for its absolute path; the caller here ignores that return value.
     */
    private fun loadImageView(
            imgUri: Uri?,
            imageView: ImageView?
    ): File {
        val options = RequestOptions()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .transform(CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        Glide.with(this).load(imgUri).apply(options).thumbnail(0.5f).into(
                imageView!!
        )
        //通过Uri拿到实际存放路径
        return File(RxPhotoTool.getImageAbsolutePath(this, imgUri))
    }

    /**
     * Crops to a square no larger than 512 by 512 pixels; the result comes back to
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private fun initUCrop(imageUri: Uri?) {
        val timeStamp = SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.CHINA
        ).format(Date())
        // The file name is the current time in "yyyyMMdd_HHmmss" form, so two crops started in the
        // same second write to the same file.
        val destinationUri = Uri.fromFile(File(cacheDir, "$timeStamp.jpeg"))
        val options = UCrop.Options()
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL)
        options.setToolbarColor(
                ActivityCompat.getColor(this, R.color.app_primary_color)
        )
        options.setStatusBarColor(
                ActivityCompat.getColor(
                        this,
                        R.color.app_primary_color_deep
                )
        )
        options.setMaxScaleMultiplier(5f)
        options.setImageToCropBoundsAnimDuration(666)
        // A null or empty source URI shows a warning toast and stops before UCrop is started.
        if (imageUri == null || imageUri.toString().isEmpty()) {
            RxToast.warning("发生错误，请重试！")
            return
        }
        UCrop.of(imageUri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(512, 512)
                .withOptions(options)
                .start(this)
    }

    /**
     * Fills an empty container with a new record fragment when the stored "id" preference is
     * missing or empty, and with the guide fragment otherwise; a fragment already in the container
     * is replaced with itself.
     */
    private fun loadDefaultFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.frameContainer)
        val testFragment = TcwFragmentTest()
        val record = FragmentRecord()
        if (fragment == null) {
            if (preferences?.getString("id", "").isNullOrEmpty()) {
                supportFragmentManager.beginTransaction().replace(
                        R.id.frameContainer,
                        record
                ).commit()
            } else {
                supportFragmentManager.beginTransaction().replace(
                        R.id.frameContainer,
                        fragmentStepsToGuide
                ).commit()
            }
        } else {
            supportFragmentManager.beginTransaction().replace(
                    R.id.frameContainer,
                    fragment
            ).commit()
        }
    }

    /**
     * Maps an API response to a toast: a network exception always shows the network exception
     * text; OK shows a success toast only when msg is non-empty; any other code shows msg as a
     * warning only when it is non-empty. For example, a failure code with an empty msg shows
     * nothing.
     */
    fun apiResponseMsgAction(apiResponse: ApiResponse) {
        val code = apiResponse.code
        if (code == ApiResponseStatus.NET_EXCEPTION) {
            RxToast.warning(getString(R.string.net_exception), Toast.LENGTH_LONG)
        } else if (code == ApiResponseStatus.OK) {
            if (apiResponse.msg.isNotEmpty()) {
                RxToast.success(apiResponse.msg, Toast.LENGTH_LONG)
            }
        } else if (apiResponse.msg.isNotEmpty()) {
            RxToast.warning(apiResponse.msg)
        }
    }

}
