/*
 * Shows the user's notes as a paged list that can be filtered by a search string and a tag, and
 * lets each note be viewed, edited, deleted or have its media previewed. initData builds the tag
 * row from a "|"-separated preference string, wires the adapter callbacks and registers a receiver
 * for finished downloads; initAction loads the first page and adds paging on scroll. Notes come
 * from Repository LiveData read once through observeOnce and go into the view model's
 * allPeanutNoteList, which the adapter shows directly, so each change to that list is followed by
 * an adapter notify call. editId, editPos and notFresh carry state from leaving for another
 * fragment to onHiddenChanged on return.
 */
package com.dalralix.tcwzygote.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.pictureselector.GlideEngine
import com.luck.pictureselector.adapter.GridImageAdapter
import com.tamsiree.rxkit.RxSPTool
import com.tamsiree.rxkit.view.RxToast
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.dalralix.App
import com.dalralix.tcwkit.file.FileUtil
import com.dalralix.tcwkit.inf.BooleanCallBack
import com.dalralix.tcwkit.tools.StringUtils
import com.dalralix.tcwkit.tools.observeOnce
import com.dalralix.tcwui.inf.NavChange
import com.dalralix.tcwui.inf.SelectPosition
import com.dalralix.tcwui.view.TcwDialogSelector
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentNoteHistoryBinding
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.UserFetcher
import com.dalralix.tcwzygote.logic.model.data.LayoutManagerType
import com.dalralix.tcwzygote.logic.model.data.LocalCache
import com.dalralix.tcwzygote.logic.model.data.NoteStatus
import com.dalralix.tcwzygote.logic.model.data.NoteTag
import com.dalralix.tcwzygote.logic.model.data.PeanutNote
import com.dalralix.tcwzygote.view.adapter.NoteListAdapter
import com.dalralix.tcwzygote.view.adapter.TagsAdapter
import com.dalralix.tcwzygote.view.viewmodels.FragmentNoteHistoryViewModel
import java.lang.reflect.Type
import java.util.ArrayList
import kotlin.math.ceil

class FragmentNoteHistory : FragmentLoadingToastAndDialogAction(){
    lateinit var fragmentViewModel: FragmentNoteHistoryViewModel
    lateinit var binding: FragmentNoteHistoryBinding
    /**
     * Receives this fragment as its net status and message prompt callbacks in initData.
     */
    var userFetchr = UserFetcher()
    val localCache: LocalCache = Repository.localCache
    lateinit var noteListAdapter: NoteListAdapter
    /**
     * Holds the "全部" entry with id -1 first, then one tag per preference entry; the tags adapter
     * is built over this list.
     */
    val noteTagList = ArrayList<NoteTag>()
    lateinit var tagsAdapter: TagsAdapter
    /**
     * Registered on the activity in initData and removed in onDestroy; it refreshes one row per
     * download broadcast.
     */
    lateinit var myDynamicReceiver: MyDynamicReceiver
    //RecyclerView最后显示的条目位置
    private var mLastVisibleItemPosition = 0
    //LayoutManager的类型
    private var mLayoutManagerType: LayoutManagerType? = null
    //最后一个条目的位置
    private var mLastPositions: IntArray? = null
    /**
     * Guards paging: while true, reaching the bottom does not start another loadMore. It is
     * changed only through setLoadDataStatus.
     */
    private var isLoadData = false
    /**
     * Gson target type for a note's image field, which stores its media as a JSON array of
     * LocalMedia.
     */
    val listType: Type = object : TypeToken<ArrayList<LocalMedia?>?>() {}.type
    /**
     * When not blank, media paths are rebuilt under this directory before a preview is opened.
     */
    var dynamicRealPathDir = ConfigConstants.DYNAMIC_REALPATH_DIR
    //刚编辑后的记录的ID
    var editId = 0
    /**
     * List index of the note opened for editing; onHiddenChanged replaces the row at this index.
     */
    var editPos = 0
    /**
     * Set when the detail page is opened, so the next time this fragment is shown it skips every
     * reload and scroll.
     */
    var notFresh = false


    /**
     * The view model and binding are assigned here, before any other code in this fragment reads
     * them; the layout is inflated without attaching to viewGroup and its root is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentViewModel = ViewModelProvider(this).get(FragmentNoteHistoryViewModel::class.java)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_note_history, viewGroup, false)
        bindfinish()
        return binding.root
    }



    /**
     * Hands the view model to the layout's data binding, so bound views work on the same fields
     * that searches read.
     */
    override fun initView() {
        Log.i(TAG, "initView")
        binding.apply {
            this.viewModel = fragmentViewModel
        }

    }

    /**
     * Builds the tag row and note list and connects all their callbacks; it creates
     * noteListAdapter, which searchNotes, loadMore and the receiver use later.
     */
    override fun initData() {
        Log.i(TAG, "initData")
        myDynamicReceiver = MyDynamicReceiver()
        val dynamicFilter = IntentFilter()
        dynamicFilter.addAction(ConfigConstants.INTENT_ACTION_FILE_DOWNLOAD_FINISH)
        // The receiver is registered on the activity, not the fragment, so onDestroy must
        // unregister it through the activity too.
        activity?.registerReceiver(myDynamicReceiver, dynamicFilter)
        // Assumes the host context implements NavChange; any other host makes this cast throw
        // ClassCastException.
        navChange = context as NavChange
        userFetchr.setNetStatusCallBack1(this)
        userFetchr.setMsgPromptCallBack(this)

        // Cleared first so a repeated call does not append a second copy of every tag.
        noteTagList.clear()
        val str = RxSPTool.getString(App.context, "tagList")
        // For a stored "work|home" this gives ["work", "home"]; an empty stored string gives one
        // tag with an empty name, since split returns a single empty element.
        val strList = str.split("|").toList()
        val noteTag = NoteTag()
        noteTag.id = -1
        noteTag.tagName = "全部"
        noteTagList.add(noteTag)
        // Ids follow the split order: "work|home" gives work id 0 and home id 1, after the "全部"
        // entry with id -1.
        for ((index, string) in strList.withIndex()) {
            val noteTagTemp = NoteTag()
            noteTagTemp.id = index
            noteTagTemp.tagName = string
            noteTagList.add(noteTagTemp)
        }
        tagsAdapter = TagsAdapter(noteTagList, App.context)
        tagsAdapter.setOnRecyclerItemClickListener(object : TagsAdapter.OnRecyclerItemClickListener {
            override fun onRecyclerItemClick(noteTag: NoteTag) {
                // Matching is by name, so the "全部" entry sets an empty tag filter, which the
                // repository queries receive as the tag.
                if (noteTag.tagName.toString()=="全部"){
                    fragmentViewModel.tagName = ""
                }else{
                    fragmentViewModel.tagName = noteTag.tagName.toString()
                }
                // A tag click reloads from page 1 with the current search text and the chosen tag.
                searchNotes(fragmentViewModel.searchCon,fragmentViewModel.tagName)
            }
        })
        binding.rvTagList.apply {
            // Four tag columns per row.
            this.layoutManager = GridLayoutManager(
                this.context, 4, LinearLayoutManager.VERTICAL, false
            )
            this.adapter = tagsAdapter
        }

        // Paging restarts at 1; loadMore increments from this value.
        fragmentViewModel.page = 1
        // The adapter is given the view model's list itself, so later clear and addAll calls on
        // allPeanutNoteList appear once the adapter is notified.
        noteListAdapter = NoteListAdapter(fragmentViewModel.allPeanutNoteList, App.context)
        noteListAdapter.fileNeedDealInf = object : GridImageAdapter.FileNeedDealInf {
            // A missing media file is passed on as an INTENT_ACTION_FILE_NOT_EXISTS broadcast
            // carrying the note position and the path, so a receiver of that action can act on it.
            override fun fileNotExist(notePosition: Int, path: String?) {
                val bundle = Bundle()
                bundle.putInt("positon",notePosition)
                bundle.putString("path",path)
                val intent = Intent(ConfigConstants.INTENT_ACTION_FILE_NOT_EXISTS)
                intent.putExtras(bundle)
                activity?.sendBroadcast(intent)
            }
        }
        noteListAdapter.setOnRecyclerItemClickListener(object : NoteListAdapter.OnRecyclerItemClickListener {
            // Opens a selector whose indexes map to view details (0), edit (1) and delete (2).
            override fun onRecyclerItemClick(peanutNote: PeanutNote,clickedPosition:Int) {
                activity?.let {
                    TcwDialogSelector(
                        mutableListOf("查看详情","修改", "删除"),
                        it,object :SelectPosition{
                            override fun position(position: Int) {
                                when(position){
                                    0->{
                                        // The return from the detail page must not reload, so
                                        // notFresh tells onHiddenChanged to skip once.
                                        notFresh = true
                                        val bundle = Bundle()
                                        bundle.putBoolean("editMode", true)
                                        bundle.putInt("fromIndex", 1)
                                        // The note travels to the next fragment as Gson JSON under
                                        // "peanutNoteJson".
                                        val peanutNoteJson: String = Gson().toJson(peanutNote)
                                        bundle.putString("peanutNoteJson",peanutNoteJson)
                                        fragmentChange?.changeFragment(bundle, "FragmentNoteDetail")
                                    }
                                    1->{
                                        val bundle = Bundle()
                                        bundle.putBoolean("editMode", true)
                                        bundle.putInt("fromIndex", 1)
                                        val peanutNoteJson: String = Gson().toJson(peanutNote)
                                        bundle.putString("peanutNoteJson",peanutNoteJson)
                                        // Row index and note id are stored so that, on return,
                                        // onHiddenChanged reloads this note by id and swaps it
                                        // into the same row.
                                        editPos = clickedPosition
                                        editId = peanutNote.id
                                        fragmentChange?.changeFragment(
                                            bundle,
                                            "FragmentRecord"
                                        )
                                    }
                                    2->{
                                        // Deletion runs only after the user confirms in this
                                        // dialog.
                                        val dialog = RxDialogSureCancel(context)
                                        dialog.contentView.text = "是否确定删除此记录？"
                                        dialog.sureView.text = "确定"
                                        dialog.sureView.setOnClickListener {
                                            dialog.dismiss()
                                            // Without media, only a SYNED note is kept and marked
                                            // DELETE_WAIT_SYN; with media, SYNED or
                                            // EDIT_WAIT_CONTINUE_UPLOAD becomes
                                            // DELETE_WAIT_DELETE_REMOTE_AND_LOCAL_FILES_AND_SYN,
                                            // ADD_WAIT_SYN or EDIT_WAIT_SYN becomes
                                            // DELETE_WAIT_DELETE_REMOTE_AND_LOCAL_FILES, and
                                            // ADD_WAIT_CONTINUE_UPLOAD loses its local files.
                                            // Every case not returned early ends in deleteNote
                                            // below.
                                            if (peanutNote.image.isNullOrBlank()){
                                                if (peanutNote.status == NoteStatus.SYNED){//无媒体且已同步：标记为待同步删除
                                                    peanutNote.pId= peanutNote.id
                                                    peanutNote.status = NoteStatus.DELETE_WAIT_SYN
                                                    Repository.updateNote(peanutNote,object:BooleanCallBack{
                                                        override fun boolRes(value: Boolean) {
                                                            // The list and adapter are changed on the UI thread,
                                                            // as RecyclerView requires, and the row leaves the
                                                            // screen at the index it was clicked at.
                                                            activity?.runOnUiThread{
                                                                fragmentViewModel.allPeanutNoteList.remove(peanutNote)
                                                                noteListAdapter.notifyItemRemoved(clickedPosition)
                                                                RxToast.success("删除成功")
                                                            }
                                                        }

                                                    })
                                                    // Returning skips deleteNote, so the record stays
                                                    // stored with its new status while it disappears
                                                    // from the list.
                                                    return@setOnClickListener
                                                }
                                            }else{
                                                if (peanutNote.status == NoteStatus.SYNED ||  //有媒体且已同步或待续传：标记为待删除远程和本地文件并同步
                                                        peanutNote.status == NoteStatus.EDIT_WAIT_CONTINUE_UPLOAD){
                                                    peanutNote.pId= peanutNote.id
                                                    peanutNote.status = NoteStatus.DELETE_WAIT_DELETE_REMOTE_AND_LOCAL_FILES_AND_SYN
                                                    Repository.updateNote(peanutNote,object:BooleanCallBack{
                                                        override fun boolRes(value: Boolean) {
                                                            activity?.runOnUiThread{
                                                                fragmentViewModel.allPeanutNoteList.remove(peanutNote)
                                                                noteListAdapter.notifyItemRemoved(clickedPosition)
                                                                RxToast.success("删除成功")
                                                            }
                                                        }
                                                    })
                                                    // As above, the record is kept with its new status
                                                    // and only removed from the list.
                                                    return@setOnClickListener
                                                }else if(peanutNote.status == NoteStatus.ADD_WAIT_SYN ||
                                                    peanutNote.status == NoteStatus.EDIT_WAIT_SYN){//有媒体且未同步：标记为待删除远程和本地文件
                                                    peanutNote.pId= peanutNote.id
                                                    peanutNote.status = NoteStatus.DELETE_WAIT_DELETE_REMOTE_AND_LOCAL_FILES
                                                    Repository.updateNote(peanutNote,object:BooleanCallBack{
                                                        override fun boolRes(value: Boolean) {
                                                            activity?.runOnUiThread{
                                                                fragmentViewModel.allPeanutNoteList.remove(peanutNote)
                                                                noteListAdapter.notifyItemRemoved(clickedPosition)
                                                                RxToast.success("删除成功")
                                                            }
                                                        }

                                                    })
                                                    // The record is kept for the remote and local file
                                                    // cleanup its new status names.
                                                    return@setOnClickListener
                                                }else if (peanutNote.status ==NoteStatus.ADD_WAIT_CONTINUE_UPLOAD){
                                                    // The note's media list is read from its image JSON;
                                                    // each path is rebuilt as the name
                                                    // StringUtils.getPathFileName returns under
                                                    // NoteMedias in the app's external files directory,
                                                    // and that file is deleted before the record is
                                                    // removed.
                                                    val selectListTemp: ArrayList<LocalMedia> = Gson().fromJson(peanutNote.image, listType)
                                                    for (media in selectListTemp) {
                                                        //删除本地媒体文件
                                                        media.realPath = "${App.context.getExternalFilesDir(null)}/NoteMedias/" + StringUtils.getPathFileName(
                                                            media.realPath
                                                        )
                                                        FileUtil.deleteFile(media.realPath)
                                                    }
                                                }
                                            }
                                            // Reached by a note without media that is not SYNED,
                                            // by ADD_WAIT_CONTINUE_UPLOAD after its files are
                                            // removed, and by a note with media in any status not
                                            // checked above; the record is deleted outright.
                                            Repository.deleteNote(peanutNote,object:BooleanCallBack{
                                                override fun boolRes(value: Boolean) {
                                                    activity?.runOnUiThread{
                                                        fragmentViewModel.allPeanutNoteList.remove(peanutNote)
                                                        noteListAdapter.notifyItemRemoved(clickedPosition)
                                                        RxToast.success("删除成功")
                                                    }
                                                }

                                            })

                                        }
                                        // Cancel only closes the dialog; the note is left as it
                                        // was.
                                        dialog.cancelView.setOnClickListener {
                                            dialog.dismiss()
                                        }
                                        dialog.show()
                                    }
                                }
                            }

                        }).show()
                }
            }
        })
        binding.rcNoteList.apply {
            this.adapter = noteListAdapter
        }
        (binding.rcNoteList.adapter as NoteListAdapter).setOnMediaItemClickListener(
            object : NoteListAdapter.OnMediaItemClickListener {
                // The bounds check keeps an empty list or an index past its end from opening a
                // preview.
                override fun onMediaItemClick(selectList: ArrayList<LocalMedia>, position: Int) {
                    if (selectList.size > 0 && position < selectList.size) {
                        val media = selectList[position]
                        val pictureType = media.mimeType
                        // The mime type picks the previewer: TYPE_VIDEO, TYPE_AUDIO, or anything
                        // else as images.
                        val mediaType: Int = PictureMimeType.getMimeType(pictureType)
                        //外部预览与文件夹同步
                        if (!dynamicRealPathDir.isNullOrBlank()){
                            // realPath is rewritten first, and setPath then takes the file name
                            // from the already rewritten realPath, so both end up on the same file
                            // in dynamicRealPathDir. The LocalMedia object in the adapter's list
                            // is changed in place.
                            media.realPath =
                                dynamicRealPathDir + StringUtils.getPathFileName(media.realPath)
                            media.setPath(dynamicRealPathDir + StringUtils.getPathFileName(media.realPath))
                        }

                        when (mediaType) {
                            // Video plays from androidQToPath when it is set, otherwise from
                            // realPath.
                            PictureConfig.TYPE_VIDEO ->                             // 预览视频
                                PictureSelector.create(this@FragmentNoteHistory)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(getDefaultStyle())
                                    .externalPictureVideo(if (TextUtils.isEmpty(media.androidQToPath)) media.realPath else media.androidQToPath)
                            // A content-scheme realPath is replaced by androidQToPath for audio
                            // playback.
                            PictureConfig.TYPE_AUDIO ->                             // 预览音频
                                PictureSelector.create(this@FragmentNoteHistory)
                                    .externalPictureAudio(if (PictureMimeType.isContent(media.realPath)) media.androidQToPath else media.realPath)
                            else ->                             // 预览图片
                                PictureSelector.create(this@FragmentNoteHistory)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(getDefaultStyle())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .isNotPreviewDownload(true)
                                    .imageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
                                    .openExternalPreview(position, selectList)
                        }
                    }
                }
            })
        // A LinearLayoutManager, which the scroll listener detects and caches as LINEAR_LAYOUT.
        binding.rcNoteList.run { layoutManager = LinearLayoutManager(App.context) }

    }

    /**
     * Hooks up search and pull-to-refresh, loads the first page, and adds the scroll listener that
     * drives loadMore.
     */
    override fun initAction() {
        binding.btnSearch.setOnClickListener {
            searchNotes(fragmentViewModel.searchCon,fragmentViewModel.tagName)
        }
        binding.srRefresh.setOnRefreshListener {
            // The spinner is hidden at once; the reload itself continues through the LiveData
            // observers in searchNotes.
            binding.srRefresh.isRefreshing = false
            searchNotes(fragmentViewModel.searchCon, fragmentViewModel.tagName)
            // Clears the load flag so paging can start again after a refresh.
            setLoadDataStatus(false)
        }
        //搜索数量
        var allCount =
            Repository.getNoteCount(fragmentViewModel.searchCon, fragmentViewModel.tagName)
        // The first page loads only when the count is above 0; with a count of 0 nothing is loaded
        // and the list keeps what it had.
        allCount.observeOnce(viewLifecycleOwner){
            if (it > 0) {
                fragmentViewModel.totalNum = it
                // Offset 0 and pageNum rows make up page 1.
                var allNotes = Repository.getNotesListByPage(fragmentViewModel.searchCon,fragmentViewModel.tagName,0,fragmentViewModel.pageNum)
                allNotes.observeOnce(viewLifecycleOwner) {
                    if (it.size > 0) {
                        fragmentViewModel.allPeanutNoteList.clear()
                        fragmentViewModel.allPeanutNoteList.addAll(it)
                        // Marking the last row as visible lets a settled scroll count as reaching
                        // the bottom even before onScrolled has updated this value.
                        mLastVisibleItemPosition = fragmentViewModel.allPeanutNoteList.size - 1
                        noteListAdapter.notifyDataSetChanged()
                    }else{
                        // A positive count but an empty page switches to the no-data fragment,
                        // naming this class as the source.
                        val bundle = Bundle()
                        bundle.putString("fromClass", javaClass.simpleName)
                        bundle.putString("noDataStr", "暂无数据")
                        fragmentChange?.changeFragment(bundle, "TcwFragmentNoData")
                    }
                }
            }
        }


        binding.rcNoteList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager!!
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount


                //滚动到底部时加载更多
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE &&
                    mLastVisibleItemPosition >= totalItemCount - 1
                ) {
                    if (!isLoadData) {
                        setLoadDataStatus(true)
                        loadMore()
                    }
                }
            }

            //这里获取最后显示的item，用来判断是否显示到了底部
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                //判断当前layoutManager的类型
                if (mLayoutManagerType == null) {
                    mLayoutManagerType = when (layoutManager) {
                        is LinearLayoutManager -> {
                            LayoutManagerType.LINEAR_LAYOUT
                        }
                        is GridLayoutManager -> {
                            LayoutManagerType.GRID_LAYOUT
                        }
                        is StaggeredGridLayoutManager -> {
                            LayoutManagerType.STAGGERED_GRID_LAYOUT
                        }
                        else -> {
                            // Any other layout manager is rejected with a RuntimeException on the
                            // first scroll.
                            throw RuntimeException(
                                "LayoutManager should be LinearLayoutManager,GridLayoutManager,StaggeredGridLayoutManager"
                            )
                        }
                    }
                }
                when (mLayoutManagerType!!) {
                    LayoutManagerType.LINEAR_LAYOUT -> {
                        mLastVisibleItemPosition =
                            (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    }
                    LayoutManagerType.GRID_LAYOUT -> {
                        mLastVisibleItemPosition =
                            (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    }
                    LayoutManagerType.STAGGERED_GRID_LAYOUT -> {
                        val staggeredGridLayoutManager = layoutManager as StaggeredGridLayoutManager
                        // The array is allocated once, sized by span count, and refilled on each
                        // scroll.
                        if (null == mLastPositions) {
                            mLastPositions = IntArray(staggeredGridLayoutManager.spanCount)
                        }
                        // 得到最后显示到的item下标
                        staggeredGridLayoutManager.findLastVisibleItemPositions(
                            mLastPositions
                        )
                        // A staggered grid reports one last position per span; the largest one
                        // counts as the last visible row.
                        mLastPositions?.let {
                            findMax(it)
                        }?.let {
                            mLastVisibleItemPosition = it
                        }
                    }

                }
            }
        })

    }

    /**
     * Decides what to refresh when the fragment is shown again: nothing after the detail page, a
     * full reset when nothing was edited, or a single row after an edit.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (notFresh && !hidden){//从详情页返回时不刷新
            notFresh = false
            return
        }
        // With nothing edited, filters are cleared, the list reloads from page 1, scrolls to the
        // top, and the tags are rebuilt.
        if (!hidden && editId == 0) {  //没有编辑过的记录时回到本列表顶端
            scrollToListviewTop(binding.rcNoteList)
        }else if (!hidden && editId != 0){
            // editId is reset before the row update, so the next return takes the reset path. For
            // example, editing the note at row 5 with id 42 reloads id 42 into row 5; a null
            // result leaves row 5 holding the old note but still redraws it.
            Repository.getNoteById(editId).observeOnce(viewLifecycleOwner) {
                editId = 0
                //更新被编辑过的记录
                if (it != null) {
                    fragmentViewModel.allPeanutNoteList[editPos] = it
                }
                noteListAdapter.notifyItemChanged(editPos)
            }
        }
    }


    override fun onStart() {
        super.onStart()
    }
    /**
     * The list is emptied and redrawn at once, so the screen is blank while the count query runs;
     * then page, totalNum and the first page are set from the results.
     */
    private fun searchNotes(searchCon:String,tagName:String){
        fragmentViewModel.allPeanutNoteList.clear()
        noteListAdapter.notifyDataSetChanged()
        //搜索数量
        var allCount =
            Repository.getNoteCount(searchCon, tagName)
        allCount.observeOnce(viewLifecycleOwner) {
            fragmentViewModel.page = 1
            fragmentViewModel.totalNum = it
            // Page 1 is offset 0 with pageNum rows; an empty page only shows a toast and leaves
            // the list empty.
            var allNotes = Repository.getNotesListByPage(
                searchCon, tagName, 0, fragmentViewModel.pageNum
            )
            allNotes.observeOnce(viewLifecycleOwner) {
                if (it.size > 0) {
                    fragmentViewModel.allPeanutNoteList.addAll(it)
                    noteListAdapter.notifyDataSetChanged()
                } else {
                    RxToast.warning("暂无数据")
                }
            }
        }
    }
    /**
     * Appends the next page. With totalNum 45 and pageNum 20 there are ceil(2.25) = 3 pages: page
     * 3 reads offset 40 and inserts from index 40, and asking for page 4 stops with a toast.
     */
    private fun loadMore() {
        fragmentViewModel.page++  //页码加1
        if (fragmentViewModel.page > ceil(fragmentViewModel.totalNum.toDouble() / fragmentViewModel.pageNum)) {
            // This early return must clear the flag itself, or paging would stay blocked.
            setLoadDataStatus(false)
            RxToast.warning("没有更多了...")
            return
        }
        var allNotes = Repository.getNotesListByPage(fragmentViewModel.searchCon,fragmentViewModel.tagName,((fragmentViewModel.page-1)*fragmentViewModel.pageNum),fragmentViewModel.pageNum)
        allNotes.observeOnce(viewLifecycleOwner){
            if (it.size > 0) {
                fragmentViewModel.allPeanutNoteList.addAll(it)
                // The insert start assumes the list already holds exactly (page - 1) * pageNum
                // rows, which full earlier pages give.
                noteListAdapter.notifyItemRangeInserted(
                    (fragmentViewModel.page - 1) * fragmentViewModel.pageNum,
                    it.size
                )
            }
            // The flag is cleared once the page has arrived, so no other page is asked for meanwhile.
            setLoadDataStatus(false)
        }
    }
    /**
     * Reads index 0 first, so the array must not be empty; a span count of at least 1 ensures
     * that. For example, [3, 5, 4] returns 5.
     */
    private fun findMax(lastPositions: IntArray): Int {
        var max = lastPositions[0]
        for (value in lastPositions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }
    /**
     * Public so that both the scroll listener and loadMore's observer can set or clear the paging
     * guard.
     */
    fun setLoadDataStatus(isLoadData: Boolean) {
        this.isLoadData = isLoadData
    }
    /**
     * Builds the style used by the video and image previews. Each call reads colors through
     * requireContext, so it only works while the fragment is attached.
     */
    private fun getDefaultStyle(): PictureParameterStyle {
        val mPictureParameterStyle = PictureParameterStyle()
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false

        // 是否开启右下角已完成(0/9)样式
        mPictureParameterStyle.isOpenCompletedNumStyle = false

        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false

        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e")

        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")

        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor =
            ContextCompat.getColor(requireContext(), R.color.app_color_black)

        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up

        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down

        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle =
            R.drawable.picture_orange_oval

        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back

        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor =
            ContextCompat.getColor(requireContext(), R.color.picture_color_white)

        // 相册标题栏取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor =
            ContextCompat.getColor(requireContext(), R.color.picture_color_white)

        // 相册item选中效果
        mPictureParameterStyle.pictureAlbumStyle =
            R.drawable.picture_new_item_select_bg

        // 图片列表勾选样式
        mPictureParameterStyle.pictureCheckedStyle =
            R.drawable.picture_checkbox_selector

        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor =
            ContextCompat.getColor(requireContext(), R.color.picture_color_grey)

        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle =
            R.drawable.picture_num_oval

        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor =
            ContextCompat.getColor(requireContext(), R.color.picture_color_fa632d)

        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor =
            ContextCompat.getColor(requireContext(), R.color.picture_color_white)

        // 相册列表底下完成文字色值(按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor =
            ContextCompat.getColor(requireContext(), R.color.picture_color_fa632d)

        // 相册列表底下不可完成文字色值(按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor =
            ContextCompat.getColor(requireContext(), R.color.picture_color_white)

        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor =
            ContextCompat.getColor(requireContext(), R.color.picture_color_grey)

        //外部预览删除图标
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle =
            R.drawable.picture_icon_delete
        // Checkbox image and font color for the original-size option in the picker.
        mPictureParameterStyle.pictureOriginalControlStyle =
            R.drawable.picture_original_wechat_checkbox
        mPictureParameterStyle.pictureOriginalFontColor =
            ContextCompat.getColor(requireContext(), R.color.app_color_white)
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false

        //底部状态栏背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e")
        //相册列表文件夹字体颜色
        mPictureParameterStyle.folderTextColor = Color.parseColor("#4d4d4d")
        mPictureParameterStyle.folderTextSize = 16
        return mPictureParameterStyle
    }
    /**
     * Undoes the registration made in initData on the same activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        activity?.unregisterReceiver(myDynamicReceiver)
    }




    /**
     * Clears both filters, scrolls the list to the top, and rebuilds the tag row; the tag filter
     * in the view model is reset inside freshTaglist.
     */
    fun scrollToListviewTop(listView: RecyclerView) {
        searchNotes("","")
        listView.scrollToPosition(0)
        freshTaglist()
    }
    /**
     * Rebuilds the adapter's own tag lists from preferences instead of noteTagList. For example,
     * "a|b|c" gives tagListTempMore [全部, a, b, c]; its size 4 is over 3, so tagListTempLess
     * becomes [全部, a, b]. With 3 or fewer entries tagListTempLess keeps what it held.
     */
    private fun freshTaglist(){
        tagsAdapter.tagListTempMore.clear()
        val str = RxSPTool.getString(App.context, "tagList")
        val strList = str.split("|").toList()
        val noteTag =
            NoteTag()
        noteTag.id = -1
        noteTag.tagName = "全部"
        tagsAdapter.tagListTempMore.add(noteTag)
        for ((index, string) in strList.withIndex()) {
            val noteTagTemp =
                NoteTag()
            noteTagTemp.id = index
            noteTagTemp.tagName = string
            tagsAdapter.tagListTempMore.add(noteTagTemp)
        }
        if (tagsAdapter.tagListTempMore.size > 3) {
            tagsAdapter.tagListTempLess.clear()
            // 取前3项
            for (i in 0..3 - 1) {
                tagsAdapter.tagListTempLess.add(tagsAdapter.tagListTempMore[i])
            }
        }
        // Always true, since "全部" was added above; selects it in both the adapter and the view
        // model and clears the tag filter.
        if (tagsAdapter.tagListTempMore.size > 0) {
            tagsAdapter.currentNoteTag = tagsAdapter.tagListTempMore[0]
            fragmentViewModel.currentSelectNoteTag = tagsAdapter.tagListTempMore[0]
            fragmentViewModel.tagName = ""
        }
        tagsAdapter.notifyDataSetChanged()
    }
    //文件下载完成的动态广播，刷新对应条目
    inner class MyDynamicReceiver : BroadcastReceiver() {
        /**
         * Bundle.getInt returns 0 for a missing key, so when extras exist but lack "notePosition",
         * row 0 is refreshed; only missing extras skip the refresh.
         */
        override fun onReceive(context: Context?, intent: Intent) {
            val value = intent.getExtras()?.getInt("notePosition")
            if (value != null) {
                noteListAdapter.notifyItemChanged(value)
            }
        }
    }
}
