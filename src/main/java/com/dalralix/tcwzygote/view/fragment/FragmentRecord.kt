/*
 * Screen for writing and editing notes with a tag picker and photo attachments, which also drives
 * two-way note syncing with a server through a bound PeanutNoteSynService. initData binds the
 * service, and onServiceConnected registers this fragment as its three callbacks and starts
 * synRemoteRecord. That step pulls remote change logs from the stored "curserId" cursor and
 * applies them locally, then hands off to moreFilesDeal. moreFilesDeal gives notes needing file
 * work to the service, or else calls moreSynDeal, which uploads pending local notes and marks them
 * synced. The tag list lives in RxSPTool under "tagList" as a "|"-joined string and is rebuilt
 * into noteTagList after each successful server update.
 */
package com.dalralix.tcwzygote.view.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import com.luck.pictureselector.PhotoFragment
import com.tamsiree.rxkit.RxSPTool
import com.tamsiree.rxkit.view.RxToast
import com.tamsiree.rxui.view.dialog.RxDialogEditSureCancel
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.dalralix.App
import com.dalralix.tcwkit.inf.BooleanCallBack
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwkit.tools.CommonDealNonStatic
import com.dalralix.tcwkit.tools.observeOnce
import com.dalralix.tcwui.inf.NavChange
import com.dalralix.tcwui.inf.SelectPosition
import com.dalralix.tcwui.view.TcwDialogSelector
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentRecordBinding
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.ConApiAction
import com.dalralix.tcwzygote.logic.model.api.UserFetcher
import com.dalralix.tcwzygote.logic.model.data.NoteStatus
import com.dalralix.tcwzygote.logic.model.data.NoteTag
import com.dalralix.tcwzygote.logic.model.data.PeanutNote
import com.dalralix.tcwzygote.logic.model.services.PeanutNoteObjCallBack
import com.dalralix.tcwzygote.logic.model.services.PeanutNoteSynService
import com.dalralix.tcwzygote.logic.scene.WebActivityManage
import com.dalralix.tcwzygote.view.adapter.TagsAdapter
import com.dalralix.tcwzygote.view.viewmodels.FragmentRecordViewModel
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Implements the service's callback interfaces, so the service can ask for a note by id and can
 * trigger the next file pass or upload pass on this fragment.
 */
class FragmentRecord : FragmentLoadingToastAndDialogAction(), PeanutNoteSynService.PeanutNoteDealInf, PeanutNoteSynService.FilesDealMoreInf, PeanutNoteSynService.SynDealMoreInf {

    /**
     * Created in onCreateView together with the view model, before bindfinish runs, so any later
     * lifecycle hook can use it.
     */
    lateinit var binding: FragmentRecordBinding;
    lateinit var fragmentRecordViewModel: FragmentRecordViewModel;
    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var webActivityManage: WebActivityManage;

    /**
     * Both network helpers report net status and messages back to this fragment, wired up in
     * initData.
     */
    var userFetchr = UserFetcher();
    var conApiAction = ConApiAction()
    val localCache = Repository.localCache;

    /**
     * Stays null until onServiceConnected; the sync steps reach it through ?., so calls made
     * before the connection do nothing.
     */
    private var peanutNoteSynService: PeanutNoteSynService? = null;

    /**
     * True only while a note loaded from bundleForEdit is open; the save button uses it to choose
     * updateNote over addNote.
     */
    private var editMode = false;
    /**
     * Filled through setBundleArg and read only when the fragment next becomes visible in
     * onHiddenChanged.
     */
    var bundleForEdit: Bundle? = null;
    /**
     * Mirrors the last value passed to onHiddenChanged; moreFilesDeal does nothing while it is
     * true.
     */
    private var hiddenEd = false;
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentRecordViewModel = ViewModelProvider(this).get(FragmentRecordViewModel::class.java);
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_record, viewGroup, false);
        bindfinish()
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
    }

    override fun initView() {
        Log.i(TAG, "initView")
        //binding's viewModel
        binding.viewModel = fragmentRecordViewModel;
        //内容可滚动时不让父布局拦截触摸事件
        binding.etContent.setOnTouchListener(View.OnTouchListener { v, event ->
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) { //子view可以滚动
                    // The disallow request is made only when the text can scroll up or down, so a
                    // field whose content fits on screen leaves scrolling to the parent layout.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // On finger up the request is withdrawn, so the next gesture starts with the
                    // parent free to intercept again.
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still scrolls and
                // places the cursor itself.
                false;
        })

        // replace rather than add keeps one PhotoFragment in photoSelectFrame if initView runs
        // again.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.photoSelectFrame, photoFragment).commit();
    }

    /**
     * Hiding while in edit mode drops the whole edit state; showing again loads the note from
     * bundleForEdit, if one is there, into the view model, the photo picker and the tag adapter.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hiddenEd = hidden;
        if (hidden) {
            // Only an edit is discarded on hide; a new note's typed content survives a hide and
            // show.
            if (editMode) {
                editMode = false;
                fragmentRecordViewModel.content = "";
                photoFragment.clearSelectedMedia();
                // Cleared so that showing the fragment again does not reload the same note.
                bundleForEdit = null;
                binding.rlHeader.visibility = View.GONE;
                //更改右上SAVE的显示文字
                binding.btnAdd.text = "";
            }
        } else {
            if (bundleForEdit != null) {
                // Both null and empty JSON leave the fragment in add mode.
                if (bundleForEdit!!.getString("peanutNoteJson") != null && bundleForEdit!!.getString("peanutNoteJson")!!.isNotEmpty()) {
                    editMode = true;
                    val gson: Gson = GsonBuilder().create()//实例化Gson
                    // The whole note arrives as one JSON string and is turned back into a
                    // PeanutNote here.
                    val peanutNote = gson.fromJson(bundleForEdit!!.getString("peanutNoteJson"), PeanutNote::class.java)
                    //更改右上SAVE的显示文字
                    binding.btnAdd.text = "";
                    binding.rlHeader.visibility = View.VISIBLE;
                    // The note's image field holds a JSON array of LocalMedia, parsed with
                    // listType; the list is copied into oldSelectedMedia and also handed to the
                    // photo picker as its selection.
                    if (peanutNote.image?.isNotBlank() == true) {
                        val mutablePhotoList: ArrayList<LocalMedia> = Gson().fromJson(peanutNote.image, listType)
                        fragmentRecordViewModel.oldSelectedMedia.clear();
                        fragmentRecordViewModel.oldSelectedMedia.addAll(mutablePhotoList);
                        photoFragment.selectedMedia = mutablePhotoList;
                    }
                    fragmentRecordViewModel.setNote(peanutNote);
                    // getTagNoteFromList falls back to a fresh NoteTag when the name is not in
                    // noteTagList, so the selected tag is never null here.
                    fragmentRecordViewModel.currentSelectNoteTag = getTagNoteFromList(peanutNote.tagName)

                    // The adapter is given the same tag so the grid highlights the note's tag.
                    tagsAdapter.currentNoteTag = fragmentRecordViewModel.currentSelectNoteTag
                    tagsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Created with the fragment instance, so the same picker and its selection live as long as
     * this fragment does.
     */
    val photoFragment: PhotoFragment = PhotoFragment();
    override fun initData() {

        Log.i(TAG, "initData")

        photoFragment.setDynamicRealPathDir(ConfigConstants.DYNAMIC_REALPATH_DIR);
        // Runs when the user tries to add media; for a non-VIP user it shows a dialog whose
        // confirm button leads to "FragmentVip", and for a VIP user it does nothing.
        photoFragment.setAddMediaCallBack {
            if (!fragmentRecordViewModel.isVip) {
                val rxDialogSureCancel = RxDialogSureCancel(activity)
                rxDialogSureCancel.contentView.text = "您的体验VIP已经到期，图片上传功能无法使用！";
                rxDialogSureCancel.sureView.text = "";
                rxDialogSureCancel.sureView.setOnClickListener {
                    rxDialogSureCancel.dismiss();
                    fragmentChange?.changeFragment(null, "FragmentVip")
                }
                rxDialogSureCancel.cancelView.setOnClickListener { rxDialogSureCancel.dismiss(); };
                rxDialogSureCancel.show();
            }
        }
        // Takes isVip as it is at this moment; a later change in VIP status is not passed to the
        // picker here.
        photoFragment.setCanAddMedia(fragmentRecordViewModel.isVip);
        tagsAdapter.readOnly = false
        // The host activity must implement NavChange, otherwise this cast throws
        // ClassCastException.
        navChange = context as NavChange;
        webActivityManage = WebActivityManage();
        userFetchr.setNetStatusCallBack1(this)
        userFetchr.setMsgPromptCallBack(this)
        conApiAction.setNetStatusCallBack1(this);
        conApiAction.setMsgPromptCallBack(this);

        // Cleared first so a repeated initData does not add the stored tags twice.
        noteTagList.clear();

        // BIND_AUTO_CREATE creates the service if needed; the work continues in
        // connection.onServiceConnected, and onDestroy unbinds it.
        val service = Intent(activity, PeanutNoteSynService::class.java)

        //与service建立连接中使用bindService()方法来执行与service的连接
        activity?.bindService(service, connection, Context.BIND_AUTO_CREATE)

        // Each tag's id is its position in the stored string, e.g. "Work|Home" gives Work = 0 and
        // Home = 1; the rename path relies on this when it uses the position as the new id.
        var id = 0;
        for (tagName in RxSPTool.getString(App.context, "tagList")!!.split("|")) {
            val noteTag = NoteTag()
            noteTag.id = id;
            noteTag.tagName = tagName
            noteTagList.add(noteTag)
            id++;
        }
        // The first tag is preselected so a new note always has a tag when the list is not empty.
        if (noteTagList.size > 0) {
            fragmentRecordViewModel.currentSelectNoteTag = noteTagList[0]
        }
        tagsAdapter.notifyDataSetChanged()

        tagsAdapter.setOnRecyclerItemClickListener(object : TagsAdapter.OnRecyclerItemClickListener {
            override fun onRecyclerItemClick(noteTag: NoteTag) {
                fragmentRecordViewModel.currentSelectNoteTag = noteTag
            }
        })

        //recycleView Ex
        binding.rvTagList.apply {
            // Four tags per row.
            layoutManager = GridLayoutManager(context, 4)
            adapter = tagsAdapter
        }
    }

    override fun initAction() {
        binding.lyBack.setOnClickListener {
            fragmentChange?.back()
        }

        binding.btnAdd.setOnClickListener {
            // isFastDoubleClick drops a tap that follows the previous one too closely, so one note
            // is not saved twice.
            if (!DoubleUtils.isFastDoubleClick()) {

                // The checks run in order: empty text blocks a non-VIP save, a VIP user may save
                // with only photos, and showWaring equal to 0 blocks the save with a too-long
                // warning.
                if (fragmentRecordViewModel.content.trim().isEmpty() && !fragmentRecordViewModel.isVip) {
                    RxToast.warning("", Toast.LENGTH_LONG);
                    return@setOnClickListener;
                }

                if (fragmentRecordViewModel.content.trim().isEmpty() && photoFragment.selectedMedia.size <= 0 && fragmentRecordViewModel.isVip) {
                    RxToast.warning("", Toast.LENGTH_LONG);
                    return@setOnClickListener;
                }
                if (fragmentRecordViewModel.showWaring == 0) {
                    RxToast.warning("记录内容超最大长度", Toast.LENGTH_LONG);
                    return@setOnClickListener;
                }
                // Both branches first copy the picker's selection into the view model, since that
                // is where the save reads its media from.
                if (editMode) {
                    fragmentRecordViewModel.selectedMedia.clear();
                    fragmentRecordViewModel.selectedMedia.addAll(photoFragment.selectedMedia);

                    fragmentRecordViewModel.updateNote(object : BooleanCallBack {
                        override fun boolRes(res: Boolean) {
                            // The callback may arrive off the main thread, so the UI changes are
                            // posted to the UI thread.
                            activity?.runOnUiThread {
                                //更改右上SAVE的显示文字
                                binding.btnAdd.text = "";
                                RxToast.success(getString(R.string.modify_success));
                                fragmentRecordViewModel.content = "";
                                photoFragment.clearSelectedMedia();

                                // FragmentNoteHistory receives showBackPos = true and toIndex = 1.
                                val bundle = Bundle();
                                bundle.putBoolean("showBackPos", true);
                                bundle.putInt("toIndex", 1)
                                //切换到note目录显示
                                fragmentChange?.changeFragment(bundle, "FragmentNoteHistory");
                            }
                        }

                    })
                } else {
                    fragmentRecordViewModel.selectedMedia.clear();
                    fragmentRecordViewModel.selectedMedia.addAll(photoFragment.selectedMedia);

                    fragmentRecordViewModel.addNote(object : BooleanCallBack {
                        override fun boolRes(res: Boolean) {
                            activity?.runOnUiThread {
                                RxToast.success(getString(R.string.add_success));
                                // The saved draft, stored under "recordCon" plus the user id (0
                                // with no user), is cleared once the note has been added.
                                RxSPTool.putContent(App.context, "recordCon" + (Repository.localCache.user?.id ?: 0), "")

                                fragmentRecordViewModel.content = "";
                                fragmentRecordViewModel.selectedMedia.clear();
                                photoFragment.clearSelectedMedia();
                            }
                        }

                    })
                }
            }
        }

        // Opens a dialog for a new tag; the name must be non-empty, at most 6 characters and not
        // already in noteTagList.
        tagsAdapter.setOnAddViewClickListener(object : TagsAdapter.OnAddViewClickListener {
            override fun addViewClick() {
                val rxDialogEditSureCancel = RxDialogEditSureCancel(activity)
                if (language == Locale.CHINESE.language) {
                    rxDialogEditSureCancel.editText.hint = "";
                } else {
                    rxDialogEditSureCancel.editText.hint = "Input tag name";
                }


                rxDialogEditSureCancel.sureView.setOnClickListener {
                    val newTag = rxDialogEditSureCancel.editText.text.toString()
                    if (newTag.isEmpty()) {
                        RxToast.warning(rxDialogEditSureCancel.editText.hint.toString())
                        return@setOnClickListener;
                    } else if (newTag.length > 6) {
                        RxToast.warning("请输入小于6个字符的标签名")
                        return@setOnClickListener;
                    }


                    for (element in noteTagList) {
                        if (element.tagName == newTag) {
                            RxToast.warning("此标签已存在")
                            return@setOnClickListener;
                        }
                    }

                    // The new name is appended to the stored string; trimStart drops a leading
                    // separator, e.g. stored "A|B" plus "C" gives "A|B|C".
                    val tagListStr: String = (RxSPTool.getString(App.context, "tagList") + "|" + newTag).trimStart('|');

                    // The local string and noteTagList change only when the server answers OK; the
                    // dialog closes at once without waiting for that answer.
                    conApiAction.setTagList(tagListStr).observe(viewLifecycleOwner) {
                        apiResponseMsgAction(it)
                        if (it.code == ApiResponseStatus.OK) {
                            RxSPTool.putContent(App.context, "tagList", tagListStr)
                            // The list is rebuilt from the string so ids stay equal to positions.
                            var id = 0;
                            val tagList = tagListStr.split("|")
                            noteTagList.clear();
                            for (tagTheName in tagList) {
                                val noteTag = NoteTag()
                                noteTag.id = id;
                                noteTag.tagName = tagTheName
                                noteTagList.add(noteTag)
                                id++;
                            }
                            tagsAdapter.notifyDataSetChanged()

                            RxToast.success(getString(R.string.add_success));
                        }
                    };
                    rxDialogEditSureCancel.cancel();
                }
                rxDialogEditSureCancel.cancelView.setOnClickListener {
                    rxDialogEditSureCancel.cancel();
                }
                rxDialogEditSureCancel.show();
            }
        })
        // A long press on a named tag offers two choices: index 0 renames the tag and index 1
        // deletes it.
        tagsAdapter.setOnRecyclerItemLongClickListener(object : TagsAdapter.OnRecyclerItemLongClickListener {
            override fun onRecyclerItemLongClick(tagPos: Int, noteTag: NoteTag) {
                if (noteTag.tagName != null) {
                    val tcwDialogSelector = activity?.let {
                        TcwDialogSelector(arrayListOf("", ""), it, object : SelectPosition {
                            override fun position(index: Int) {
                                when (index) {
                                    0 -> {
                                        val rxDialogEditSureCancel = RxDialogEditSureCancel(activity)
                                        if (language == Locale.CHINESE.language) {
                                            rxDialogEditSureCancel.editText.hint = "";
                                        } else {
                                            rxDialogEditSureCancel.editText.hint = "Input tag name";
                                        }


                                        rxDialogEditSureCancel.sureView.setOnClickListener {
                                            val newTag = rxDialogEditSureCancel.editText.text.toString()
                                            if (newTag.isEmpty()) {
                                                RxToast.warning(rxDialogEditSureCancel.editText.hint.toString())
                                                return@setOnClickListener;
                                            } else if (newTag.length > 6) {
                                                RxToast.warning("请输入小于6个字符的标签名")
                                                return@setOnClickListener;
                                            }


                                            for (element in noteTagList) {
                                                if (element.tagName == newTag) {
                                                    RxToast.warning("此标签已存在")
                                                    return@setOnClickListener;
                                                }
                                            }
                                            // The renamed tag keeps the position of the old one as
                                            // its id, and it replaces that entry in noteTagList
                                            // before the request is sent.
                                            var renamedTag: NoteTag = NoteTag();
                                            renamedTag.id = tagPos;
                                            renamedTag.tagName = newTag;
                                            noteTagList.set(tagPos, renamedTag);
                                            // Names are joined with a trailing separator that
                                            // trimEnd then removes, e.g. ["A", "C"] gives "A|C|"
                                            // and then "A|C".
                                            var tagListStr: String = "";
                                            for (element in noteTagList) {
                                                tagListStr += "" + element.tagName + "|";
                                            }

                                            tagListStr = tagListStr.trimEnd('|')

                                            // As in the add path, the stored string is written and
                                            // the list rebuilt only on an OK answer.
                                            conApiAction.setTagList(tagListStr).observe(viewLifecycleOwner) {
                                                apiResponseMsgAction(it)
                                                if (it.code == ApiResponseStatus.OK) {
                                                    RxSPTool.putContent(App.context, "tagList", tagListStr)
                                                    var id = 0;
                                                    val tagList = tagListStr.split("|")
                                                    noteTagList.clear();
                                                    for (tagTheName in tagList) {
                                                        val noteTag = NoteTag()
                                                        noteTag.id = id;
                                                        noteTag.tagName = tagTheName
                                                        noteTagList.add(noteTag)
                                                        id++;
                                                    }
                                                    tagsAdapter.notifyDataSetChanged()

                                                    RxToast.success(getString(R.string.add_success));
                                                }
                                            };
                                            rxDialogEditSureCancel.cancel();
                                        }
                                        rxDialogEditSureCancel.cancelView.setOnClickListener {
                                            rxDialogEditSureCancel.cancel();
                                        }
                                        rxDialogEditSureCancel.show();
                                    }
                                    1 -> {
                                        val rxDialogSureCancel = RxDialogSureCancel(context);
                                        rxDialogSureCancel.contentView.text = "" + noteTag.tagName + ""
                                        rxDialogSureCancel.sureView.text = ""
                                        // Deletion works on a copy, so noteTagList stays unchanged
                                        // until the server accepts the shorter list.
                                        val afterRemoveMutableList = mutableListOf<NoteTag>();
                                        rxDialogSureCancel.sureView.setOnClickListener {
                                            afterRemoveMutableList.addAll(noteTagList);
                                            // Removes the long-pressed NoteTag object from the
                                            // copy before the remaining names are joined.
                                            afterRemoveMutableList.remove(noteTag)
                                            var tagListStr: String = "";
                                            for (element in afterRemoveMutableList) {
                                                tagListStr += "" + element.tagName + "|";
                                            }
                                            tagListStr = tagListStr.trimEnd('|')
                                            conApiAction.setTagList(tagListStr).observe(viewLifecycleOwner) {
                                                apiResponseMsgAction(it)
                                                if (it.code == ApiResponseStatus.OK) {
                                                    RxSPTool.putContent(App.context, "tagList", tagListStr)
                                                    noteTagList.clear();
                                                    noteTagList.addAll(afterRemoveMutableList)
                                                    tagsAdapter.notifyDataSetChanged()

                                                    RxToast.success("");
                                                    // The confirm dialog closes only after a successful
                                                    // answer; on failure it stays open.
                                                    rxDialogSureCancel.dismiss()
                                                }
                                            };
                                        }
                                        rxDialogSureCancel.cancelView.setOnClickListener { rxDialogSureCancel.dismiss() };
                                        rxDialogSureCancel.show();
                                    }
                                }

                            }
                        })
                    }
                    tcwDialogSelector?.show();
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The adapter holds this same list, so every change to it must be followed by
     * notifyDataSetChanged to show.
     */
    val noteTagList = ArrayList<NoteTag>()
    val tagsAdapter = TagsAdapter(noteTagList, App.context)
    /**
     * Linear search by tag name that returns the first match, or a new empty NoteTag when none
     * matches.
     */
    private fun getTagNoteFromList(tagName: String?): NoteTag {
        for (tagNote in noteTagList) {
            if (tagNote.tagName == tagName) {
                return tagNote;
            }
        }
        return NoteTag()
    }

    /**
     * Gson needs these TypeTokens to parse JSON arrays into typed lists of LocalMedia and
     * PeanutNote.
     */
    val listType = object : TypeToken<ArrayList<LocalMedia?>?>() {}.type
    val listTypeOfPeanutNoteList = object : TypeToken<ArrayList<PeanutNote?>?>() {}.type
    /**
     * Unbinds the service, then stores a draft under "recordCon" plus the user id: cleared when
     * bundle carries a note's JSON, otherwise set to the current content.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        activity?.unbindService(connection)
        if (bundle != null && bundle!!.getString("peanutNoteJson") != null && bundle!!.getString("peanutNoteJson")!!.isNotEmpty()) {
            RxSPTool.putContent(App.context, "recordCon" + (Repository.localCache.user?.id ?: 0), "")
        } else {
            RxSPTool.putContent(App.context, "recordCon" + (Repository.localCache.user?.id ?: 0), fragmentRecordViewModel.content)
        }
    }

    /**
     * Only stores the bundle; edit mode is entered on the next onHiddenChanged(false).
     */
    fun setBundleArg(theBundle: Bundle?) {
        bundleForEdit = theBundle;
    }

    private val executor: ExecutorService = Executors.newSingleThreadExecutor();

    private var notesListForFileDealLiveD: LiveData<List<PeanutNote>> = Repository.getNotesListForFileDeal()

    /**
     * The service may call this from any thread, so the LiveData lookup and observation are posted
     * to the UI thread; the note goes to the callback through observeOnce on the view lifecycle.
     */
    override fun getPeanutNoteById(id: Int, peanutNoteObjCallBack: PeanutNoteObjCallBack) {
        activity?.runOnUiThread {
            val peanutNoteLiveD = Repository.getNoteById(id)
            peanutNoteLiveD.observeOnce(viewLifecycleOwner) {
                peanutNoteObjCallBack.peanutNoteCome(it)
            }
        }
    }


    /**
     * Does nothing while the fragment is hidden; the view check is needed because
     * viewLifecycleOwner cannot be used without a view.
     */
    override fun moreFilesDeal() {
        if (!hiddenEd) {
            activity?.runOnUiThread {
                if (view == null) return@runOnUiThread;
                val noteListD = Repository.getNotesListForFileDeal()
                noteListD.observeOnce(viewLifecycleOwner) {
                    // Notes that still need file work go to the service; when none are left, the
                    // chain moves on to uploading.
                    if (it.size > 0) {
                        peanutNoteSynService?.needFileDealPeanutNoteList(it)
                    } else {
                        moreSynDeal()
                    }
                }
            }
        }
    }

    /**
     * Runs only with a network; it uploads the pending notes as one JSON array and applies the
     * server's returnList to the local rows.
     */
    override fun moreSynDeal() {
        if (CommonDealNonStatic.isNetworkAvailable(App.context)) {
            activity?.runOnUiThread {
                if (view == null) return@runOnUiThread;
                val noteListD = Repository.getNotesListForSynDeal()
                noteListD.observeOnce(viewLifecycleOwner) {
                    if (it.size > 0) {
                        val saveObserver = conApiAction.saveNoteLogs(Gson().toJson(it))
                        saveObserver.observeOnce(viewLifecycleOwner) { response ->
                            if (response.code == ApiResponseStatus.OK) {
                                // The server's answer carries its own list of notes, which decides
                                // what happens to each local row.
                                val returnList = response.data?.getString("returnList")
                                val mutablePeanutNoteList: ArrayList<PeanutNote> = Gson().fromJson(returnList, listTypeOfPeanutNoteList)
                                // The notes are handled one by one off the main thread, which waits for none.
                                Thread {
                                // The outer thread waits on a latch for each per-note thread, so
                                // the notes are applied in list order.
                                for (serverNote in mutablePeanutNoteList) {
                                    val latch = CountDownLatch(1)
                                    val clientId = serverNote.clientId
                                    Thread {
                                        activity?.runOnUiThread {
                                            // The cursor is set to the server note's id and is
                                            // written on the UI thread.
                                            RxSPTool.putInt(App.context, "curserId", serverNote.id);
                                        }
                                        // The local row is looked up by clientId first and by id
                                        // only when that finds nothing.
                                        val noteClientIdD = Repository.getNoteByClientIdAsDirect(clientId)
                                        if (noteClientIdD != null) {
                                            // A row whose pId is not 0 is deleted once the server
                                            // has it; a row with pId 0 is kept and marked SYNED.
                                            if (noteClientIdD.pId != 0) {
                                                Repository.deleteNoteByClientId(clientId)
                                            } else {
                                                noteClientIdD.status = NoteStatus.SYNED;
                                                Repository.updateNote(noteClientIdD, null);
                                            }
                                        }
                                        if (noteClientIdD == null) {
                                            val noteByIdAsDirectD = Repository.getNoteByIdAsDirect(clientId)
                                            if (noteByIdAsDirectD != null) {
                                                if (noteByIdAsDirectD.pId != 0) {
                                                    Repository.deleteNoteById(clientId)
                                                } else {
                                                    Repository.updateNoteStatusById(clientId, NoteStatus.SYNED)
                                                }
                                            }
                                        }
                                        Thread.sleep(50);
                                        latch.countDown();
                                    }.start()
                                    latch.await();
                                }
                                // After 300 ms the upload runs again; the loop ends only when
                                // getNotesListForSynDeal returns an empty list, which just logs
                                // the cursor.
                                Thread {
                                    Thread.sleep(300);
                                    moreSynDeal()
                                }.start()
                                }.start()
                            }
                        }
                    } else {
                        Log.d("curserId:", RxSPTool.getInt(App.context, "curserId").toString())
                    }
                }
            }
        }
    }

    //自与Activity绑定服务
    private val connection: ServiceConnection = object : ServiceConnection {
        // The binder must be PeanutNoteSynService.MyBinder, which means the service runs in this
        // process; after the three callbacks are set, the sync chain starts.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            peanutNoteSynService = (service as PeanutNoteSynService.MyBinder).service;
            peanutNoteSynService!!.peanutNoteDealInf = this@FragmentRecord
            peanutNoteSynService!!.filesDealMoreInf = this@FragmentRecord
            peanutNoteSynService!!.synDealMoreInf = this@FragmentRecord
            synRemoteRecord()
        }

        override fun onServiceDisconnected(name: ComponentName) {

        }
    }

    /**
     * Runs only with a network; it fetches remote note logs newer than the stored "curserId"
     * cursor and applies them one by one.
     */
    private fun synRemoteRecord() {
        if (CommonDealNonStatic.isNetworkAvailable(App.context)) {
            activity?.runOnUiThread {
                if (view == null) return@runOnUiThread;
                val noteLogObserver = conApiAction.getNoteLogList(RxSPTool.getInt(App.context, "curserId"))
                noteLogObserver.observeOnce(viewLifecycleOwner) {
                    if (it.code == ApiResponseStatus.OK) {
                        // returnList is a JSON array of notes in the same format as the local
                        // ones.
                        val mutablePeanutNoteList: ArrayList<PeanutNote> = Gson().fromJson(it.data?.getString("returnList"), listTypeOfPeanutNoteList)
                        if (mutablePeanutNoteList.size > 0) {
                            // The notes are handled one by one off the main thread, which waits for none.
                            Thread {
                            // Each note's server id moves into serverId and its id is set to 0;
                            // only the EDIT branch that updates by id puts clientId back into id.
                            for (peanutNote in mutablePeanutNoteList) {//开始同步
                                val latch = CountDownLatch(1)
                                val serverId = peanutNote.id
                                peanutNote.serverId = serverId;
                                peanutNote.id = 0;

                                Thread {
                                    when (peanutNote.status) {
                                        "ADD" -> {
                                            // ADD inserts the note as SYNED, and only when no
                                            // local row has an id equal to its clientId, so a
                                            // repeated log does not insert twice.
                                            if (Repository.getNoteByIdAsDirect(peanutNote.clientId) == null) {//在本地并没有找到，本地不存在并且远程ADD就要进行本地的添加
                                                peanutNote.status = NoteStatus.SYNED;
                                                Repository.addNoteAsDirect(peanutNote);
                                            }
                                        }
                                        "DELETE" -> {
                                            // DELETE removes by clientId when a row with that
                                            // clientId exists, and otherwise removes the row whose
                                            // id equals the clientId.
                                            if (Repository.getNoteByClientIdAsDirect(peanutNote.clientId) == null) {
                                                Repository.deleteNoteById(peanutNote.clientId)
                                            } else {
                                                Repository.deleteNoteByClientId(peanutNote.clientId)
                                            }
                                        }
                                        "EDIT" -> {
                                            // EDIT keeps the newer copy by updateTime, with a
                                            // missing time counted as 0; e.g. remote 1700 against
                                            // local 1500 overwrites, while equal times leave the
                                            // local row.
                                            peanutNote.status = NoteStatus.SYNED;
                                            val noteClientIdD = Repository.getNoteByClientIdAsDirect(peanutNote.clientId)
                                            if (noteClientIdD == null) {
                                                val noteByIdAsDirectD = Repository.getNoteByIdAsDirect(peanutNote.clientId)
                                                if ((peanutNote.updateTime ?: 0L) > (noteByIdAsDirectD?.updateTime ?: 0L)) {//远程数据较新执行,移动端和远程的clientId共用,所以使用clientId判定
                                                    peanutNote.id = peanutNote.clientId;
                                                    Repository.updateNote(peanutNote, null);
                                                }
                                            } else {
                                                if ((peanutNote.updateTime ?: 0L) > (noteClientIdD.updateTime ?: 0L)) {
                                                    Repository.updateNoteByClientId(peanutNote.clientId, peanutNote.updateTime ?: 0L, peanutNote.content ?: "", peanutNote.tagName ?: "", peanutNote.image ?: "", peanutNote.status ?: "")
                                                }

                                            }
                                        }
                                    }
                                    // After each note, even one whose status matches none of the
                                    // three branches, the cursor moves to that note's server id,
                                    // so a restart resumes after the last note applied.
                                    Thread.sleep(50);
                                    activity?.runOnUiThread {
                                        RxSPTool.putInt(App.context, "curserId", serverId);
                                    }
                                    latch.countDown();
                                }.start()
                                latch.await();
                            }
                            // A non-empty batch leads to another fetch 300 ms later from the new
                            // cursor, until the server returns an empty list.
                            Thread {
                                Thread.sleep(300);
                                synRemoteRecord()
                            }.start()
                            }.start()
                        } else {
                            // An empty batch ends the download phase, and 300 ms later the chain
                            // continues with moreFilesDeal.
                            Thread {
                                Thread.sleep(300);
                                moreFilesDeal()
                            }.start()
                        }
                    }
                }
            }
        }
    }
}
