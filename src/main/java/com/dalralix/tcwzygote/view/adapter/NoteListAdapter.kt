/*
 * Shows notes in a RecyclerView through a data-bound NoteItemViewModel and passes taps to
 * listeners set by the caller. Each bind wires click and long-click handlers for the row. When a
 * note's image field is non-blank, the bind parses that JSON into LocalMedia items and builds a
 * new read-only GridImageAdapter for the row's nested grid. Taps on an image and the grid's
 * missing-file reports go outward with the note's media list or row position.
 */
package com.dalralix.tcwzygote.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.luck.pictureselector.FullyGridLayoutManager
import com.luck.pictureselector.adapter.GridImageAdapter
import com.dalralix.tcwkit.inf.StringCallBack
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.NoteItemBinding
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.data.PeanutNote
import com.dalralix.tcwzygote.view.viewmodels.NoteItemViewModel
import java.lang.reflect.Type

class NoteListAdapter(var peanutNoteList: List<PeanutNote>,
                      var context: Context) : RecyclerView.Adapter<NoteListAdapter.MyViewHolder>()  {
    /**
     * Holds the grid adapter from the latest bind that had images; each such bind replaces it, so
     * it is not tied to one row.
     */
    private var mAdapter: GridImageAdapter? = null
    /**
     * Receives missing-file reports from every row's grid, with the row's adapter position in
     * place of the image index.
     */
    var fileNeedDealInf: GridImageAdapter.FileNeedDealInf? = null
    private var onRecyclerItemClickListener : OnRecyclerItemClickListener? = null
    private var onRecyclerItemLongClickListener : OnRecyclerItemLongClickListener? = null
    var stringCallBack: StringCallBack? =null
    /**
     * Gson needs this generic type because ArrayList<LocalMedia> loses its element type at
     * runtime; with it, fromJson builds LocalMedia objects rather than maps.
     */
    val listType: Type = object : TypeToken<ArrayList<LocalMedia>>() {}.type
    private var onMediaItemClickListener: OnMediaItemClickListener? = null

    interface  OnRecyclerItemClickListener {
        fun onRecyclerItemClick(peanutNote:PeanutNote,position:Int)
    }

    interface  OnRecyclerItemLongClickListener {
        fun onRecyclerItemLongClick(peanutNote:PeanutNote,position:Int)
    }

    interface OnMediaItemClickListener {
        fun onMediaItemClick(selectedMedia: ArrayList<LocalMedia>,position: Int)
    }

    fun setOnRecyclerItemClickListener(onRecyclerItemClickListener: OnRecyclerItemClickListener?) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener
    }

    fun setOnRecyclerItemLongClickListener(onRecyclerItemLongClickListener: OnRecyclerItemLongClickListener?) {
        this.onRecyclerItemLongClickListener = onRecyclerItemLongClickListener
    }

    fun setOnMediaItemClickListener(onMediaItemClickListener: OnMediaItemClickListener?) {
        this.onMediaItemClickListener = onMediaItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemBinding = DataBindingUtil.inflate<NoteItemBinding>(inflater,R.layout.note_item, parent, false)
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        peanutNoteList?.let { holder.bind(it[position],position) }
    }

    override fun getItemCount(): Int {
        return peanutNoteList?.size ?:0
    }

    inner class MyViewHolder(private val itemBinding: NoteItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.viewModel = NoteItemViewModel()
        }

        fun bind(peanutNote: PeanutNote,bposition:Int) {
            itemBinding.viewModel?.peanutNote = peanutNote

            // The position is read when the tap happens, so it stays correct after items move. If
            // the holder is detached, the position is -1, getOrNull returns null and no callback
            // fires.
            itemBinding.rlNoteItem.setOnClickListener { view->
                peanutNoteList?.getOrNull(bindingAdapterPosition)?.let {
                    onRecyclerItemClickListener?.onRecyclerItemClick(it,bindingAdapterPosition)
                }
            }
            itemBinding.rlNoteItem.setOnLongClickListener { view->
                peanutNoteList?.getOrNull(bindingAdapterPosition)?.let {
                    onRecyclerItemLongClickListener?.onRecyclerItemLongClick(it,bindingAdapterPosition)
                }
                // Returning true consumes the long press, so no normal click follows it.
                true
            }

            //处理图片
            if(!peanutNote.image.isNullOrBlank()){
                itemBinding.rcMedias.visibility = View.VISIBLE
                // The image field must be a JSON array of LocalMedia; malformed JSON makes Gson
                // throw here while binding.
                var selectList: ArrayList<LocalMedia> = Gson().fromJson(peanutNote.image, listType)
                mAdapter = GridImageAdapter(context, null)
                mAdapter?.dynamicRealPathDir = ConfigConstants.DYNAMIC_REALPATH_DIR

                mAdapter?.setFileNeedDealInf(object :GridImageAdapter.FileNeedDealInf{
                    override fun fileNotExist(position: Int, file: String?) {
                        // The grid's own image index is dropped; the outer listener gets this
                        // note's row position and the file string.
                        fileNeedDealInf?.fileNotExist(bindingAdapterPosition , file)
                    }

                })

                mAdapter?.isReadOnly = true
                mAdapter?.list = selectList
                // The handler captures this bind's selectList, so a tap passes the note's whole
                // media list plus the tapped image's index in it.
                mAdapter?.setOnItemClickListener { v, position ->
                    onMediaItemClickListener?.onMediaItemClick(selectedMedia = selectList, position = position)
                }

                itemBinding.rcMedias.adapter = mAdapter
                // The span count equals the image count, at least 1, with vertical orientation, so
                // every image sits in a single row. For example, 3 images give 3 columns in one row.
                itemBinding.rcMedias.layoutManager =  FullyGridLayoutManager(itemBinding.rcMedias.context, maxOf(1, selectList.size), RecyclerView.VERTICAL, false)

            }else{
                // Holders are reused, so without this a row that last showed a note with images
                // would keep its grid visible.
                itemBinding.rcMedias.visibility = View.GONE
            }

            itemBinding.executePendingBindings()
        }
    }
}
