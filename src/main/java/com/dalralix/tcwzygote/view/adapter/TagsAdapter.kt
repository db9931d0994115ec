/*
 * Shows note tags as selectable chips, followed by one extra trailing item. That item adds a tag,
 * or in read-only mode folds and unfolds the list. The constructor builds a full copy and a copy
 * of at most three tags. It then refills the caller's list in place from whichever copy the saved
 * fold flag picks. Later toggles refill it the same way and call notifyDataSetChanged. Selection
 * lives in currentNoteTag and latestTagItemBinding, which every bound row reads and the click
 * handler rewrites. Callers hear of clicks only through the three listener interfaces.
 */
package com.dalralix.tcwzygote.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.tamsiree.rxkit.RxSPTool
import com.dalralix.App
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.TagItemBinding
import com.dalralix.tcwzygote.logic.model.data.NoteTag
import com.dalralix.tcwzygote.view.viewmodels.TagItemViewModel

/**
 * tagList is the caller's own list and is cleared and refilled here, so the caller sees it hold
 * only three entries while folded; a null list gives no tag rows.
 */
class TagsAdapter(
    var tagList: ArrayList<NoteTag>?,
    var context: Context
) : RecyclerView.Adapter<TagsAdapter.MyViewHolder>() {
    /**
     * The tag drawn as selected; rows compare it by tagName, so tags sharing a name all show as
     * selected.
     */
    var currentNoteTag: NoteTag? = null
    /**
     * Binding of the row last styled as selected, kept so a click can turn that row grey again
     * without a rebind.
     */
    var latestTagItemBinding: TagItemBinding? = null


    private var onRecyclerItemClickListener: OnRecyclerItemClickListener? = null
    private var onRecyclerItemLongClickListener: OnRecyclerItemLongClickListener? = null

    private var onAddViewClickListener: OnAddViewClickListener? = null

    fun setOnAddViewClickListener(onAddViewClickListener: OnAddViewClickListener?) {
        this.onAddViewClickListener = onAddViewClickListener
    }


    interface OnRecyclerItemLongClickListener {
        fun onRecyclerItemLongClick(position: Int, noteTag: NoteTag)
    }

    fun setOnRecyclerItemClickListener(onRecyclerItemClickListener: OnRecyclerItemClickListener?) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener
    }

    fun setOnRecyclerItemLongClickListener(onRecyclerItemLongClickListener: OnRecyclerItemLongClickListener?) {
        this.onRecyclerItemLongClickListener = onRecyclerItemLongClickListener
    }

    /**
     * Decides whether the trailing item is the fold toggle or the add button, and with the list
     * size whether it exists at all.
     */
    var readOnly = true
    val TYPE_OTHER = 1
    val TYPE_DATA = 2
    /**
     * Full copy and first-three copy, filled once in init; they are not refreshed if the caller
     * later changes tagList.
     */
    var tagListTempMore = ArrayList<NoteTag>()
    var tagListTempLess = ArrayList<NoteTag>()

    // Whether the tag list is shown unfolded, persisted across sessions
    var more: Boolean = RxSPTool.getBoolean(App.context, "tagUnfold")

    interface OnRecyclerItemClickListener {
        fun onRecyclerItemClick(noteTag: NoteTag)
    }

    interface OnAddViewClickListener {
        fun addViewClick()
    }

    /**
     * Example: five tags give a full copy of five and a folded copy of tags 0 to 2; with more
     * false the caller's list is left holding those three.
     */
    init {
        tagList?.let {
            tagListTempMore.addAll(it)
            // The folded list keeps only the first three tags
            if (it.size > 3) {
                tagListTempLess.clear()
                for (i in 0..2) {
                    tagListTempLess.add(it[i])
                }
            } else {
                tagListTempLess.addAll(it)
            }
        }
        if (more) {
            tagList?.clear()
            tagList?.addAll(tagListTempMore)
        } else {
            tagList?.clear()
            tagList?.addAll(tagListTempLess)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val dataBinding = DataBindingUtil.inflate<TagItemBinding>(
            LayoutInflater.from(context),
            R.layout.tag_item,
            parent,
            false
        )
        return MyViewHolder(dataBinding)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_OTHER
        } else {
            TYPE_DATA
        }
    }

    /**
     * True only for the position just past the last tag, so with three tags position 3 is the
     * trailing item.
     */
    private fun isShowAddItem(position: Int): Boolean {
        return position == tagList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        when {
            this.getItemViewType(position) == TYPE_OTHER -> {
                holder.bindAddView()
            }
            this.getItemViewType(position) == TYPE_DATA -> {
                tagList?.let {
                    holder.bind(it[position], position)
                }
            }
        }
    }

    /**
     * The elvis binds tighter than <=, so the test is read-only with at most two tags; both inner
     * branches return the plain size.
     */
    override fun getItemCount(): Int {
        // In read-only mode with few tags there is no extra fold/add item
        if (readOnly && tagList?.size ?: 0 <= 2) {
            return if (!readOnly) {
                tagList?.size ?: 0
            } else {
                tagList?.size ?: 0
            }
        }
        // Otherwise one trailing slot follows the tags, e.g. three folded tags give four items.
        return (tagList?.size ?: 0) + 1

    }

    inner class MyViewHolder(private val tagItemBinding: TagItemBinding) :
        RecyclerView.ViewHolder(tagItemBinding.root) {
        init {
            // Each holder gets its own view model, which bind later fills with that row's tag.
            tagItemBinding.viewModel = TagItemViewModel()
        }

        fun bindAddView() {
            // itemCount counts the trailing item too, so this branch runs in read-only mode once
            // there are more than two tags.
            if (readOnly && itemCount > 2) {
                tagItemBinding.tvTagName.visibility = View.GONE
                tagItemBinding.ivTagAdd.visibility = View.VISIBLE
                // Drawing the toggle also refills tagList from the copy matching the flag, so the
                // rows agree with more once this item is bound.
                if (more) {
                    tagItemBinding.ivTagAdd.setImageResource(R.mipmap.up)
                    tagList?.clear()
                    tagList?.addAll(tagListTempMore)

                } else {
                    tagItemBinding.ivTagAdd.setImageResource(R.mipmap.down)
                    tagList?.clear()
                    tagList?.addAll(tagListTempLess)
                }
                tagItemBinding.ivTagAdd.setOnClickListener {
                    onAddViewClickListener?.addViewClick()
                    // The flag flips and tagList is refilled before notifyDataSetChanged, which
                    // redraws all rows and rebinds this item for the new state.
                    if (more) {
                        tagItemBinding.ivTagAdd.setImageResource(R.mipmap.up)
                        more = false
                        tagList?.clear()
                        tagList?.addAll(tagListTempLess)
                    } else {
                        tagItemBinding.ivTagAdd.setImageResource(R.mipmap.down)
                        more = true
                        tagList?.clear()
                        tagList?.addAll(tagListTempMore)

                    }
                    // Saves under the key the more field reads at construction, so the next
                    // adapter opens folded or unfolded the same way.
                    RxSPTool.putBoolean(App.context, "tagUnfold", more)
                    notifyDataSetChanged()
                }
                tagItemBinding.executePendingBindings()
            } else {
                // In edit mode, or read-only with at most two tags, the item only forwards taps to
                // the add listener.
                tagItemBinding.tvTagName.visibility = View.GONE
                tagItemBinding.ivTagAdd.visibility = View.VISIBLE
                tagItemBinding.ivTagAdd.setImageResource(R.mipmap.addto)
                tagItemBinding.ivTagAdd.setOnClickListener {
                    onAddViewClickListener?.addViewClick()
                }
                tagItemBinding.executePendingBindings()
            }
        }


        fun bind(noteTag: NoteTag, position: Int) {
            // With nothing selected yet, the row bound at position 0 becomes the selection, so a
            // fresh adapter shows its first tag selected.
            if (position == 0 && currentNoteTag == null) {
                latestTagItemBinding = tagItemBinding
                currentNoteTag = noteTag
            }
            tagItemBinding.viewModel?.noteTag = noteTag

            tagItemBinding.ivTagAdd.visibility = View.GONE
            tagItemBinding.tvTagName.visibility = View.VISIBLE
            if (currentNoteTag?.tagName.equals(noteTag.tagName)) {
                tagItemBinding.tvTagName.setBackgroundResource(R.drawable.rect_radius_primary_color_border)
                tagItemBinding.tvTagName?.setTextColor(context.resources.getColor(R.color.app_primary_color))
                latestTagItemBinding = tagItemBinding
            } else {
                tagItemBinding.tvTagName.setBackgroundResource(R.drawable.rect_radius_grey_border)
                tagItemBinding.tvTagName?.setTextColor(context.resources.getColor(R.color.black))
            }
            tagItemBinding.tvTagName.setOnClickListener {
                // The old selection turns grey first, then this row and tag are recorded and
                // reported, and the clicked view is styled last, so only those two views change.
                latestTagItemBinding?.tvTagName?.setBackgroundResource(R.drawable.rect_radius_grey_border)
                latestTagItemBinding?.tvTagName?.setTextColor(context.resources.getColor(R.color.black))
                latestTagItemBinding = tagItemBinding
                currentNoteTag = noteTag
                if (currentNoteTag != null) {
                    onRecyclerItemClickListener?.onRecyclerItemClick(currentNoteTag!!)
                }
                it.setBackgroundResource(R.drawable.rect_radius_primary_color_border)
                (it as TextView)?.setTextColor(context.resources.getColor(R.color.app_primary_color))
            }
            tagItemBinding.tvTagName.setOnLongClickListener(View.OnLongClickListener {
                // bindingAdapterPosition is read at press time, so it gives the row's current
                // place, not the position passed to bind.
                onRecyclerItemLongClickListener?.onRecyclerItemLongClick(bindingAdapterPosition, noteTag)
                true
            })
            tagItemBinding.executePendingBindings()

        }
    }


}
