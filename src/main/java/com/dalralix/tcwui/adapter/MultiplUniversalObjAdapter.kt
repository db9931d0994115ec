/*
 * Shows UniversalObj items as rows with a radio button and keeps a multi-selection as a list of
 * their ids. The selection starts as a copy of the passed-in ids. onBindViewHolder reads it to
 * check each button, and checkItem toggles it when either the row or the button is clicked. After
 * each toggle the optional listener gets the row's adapter position, so callers can read
 * selectedItemIds at that point.
 */
package com.dalralix.tcwui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalralix.R
import com.dalralix.tcwui.data.UniversalObj

class MultiplUniversalObjAdapter(
    var universalObjList: List<UniversalObj>, var selectedItemIdsIn: ArrayList<String>?, var context: Context
) : RecyclerView.Adapter<MultiplUniversalObjAdapter.MyViewHolder>() {
    private var onRecyclerItemClickListener: OnRecyclerItemClickListener? = null
    /**
     * The live list, not a copy, so later toggles change it.
     */
    val selectedItemIds = ArrayList<String>()

    /**
     * Copies the incoming ids so that toggles leave the caller's list unchanged; a null input
     * leaves the selection empty.
     */
    init {
        selectedItemIdsIn?.let {
            selectedItemIds.addAll(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_multiobj_selector_item, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.textView.text = universalObjList[position].name
        // The id is stored as the button tag so that checkItem can find it from the holder alone.
        holder.raId.tag = universalObjList[position].id
        holder.raId.isChecked = selectedItemIds.contains(universalObjList[position].id)
    }

    override fun getItemCount(): Int {
        return universalObjList.size
    }

    private fun checkItem(holder: MyViewHolder) {
        // Toggles by membership: with selection [a], clicking the row tagged a unchecks it and
        // removes a, while clicking the row tagged b checks it and adds b, giving [a, b].
        if (selectedItemIds.contains(holder.raId.tag.toString())) {
            holder.raId.isChecked = false
            selectedItemIds.remove(holder.raId.tag.toString())
        } else {
            holder.raId.isChecked = true
            selectedItemIds.add(holder.raId.tag.toString())
        }
        // RecyclerView reports NO_POSITION here if the holder is no longer bound.
        onRecyclerItemClickListener?.onRecyclerItemClick(holder.adapterPosition)
    }

    fun setOnRecyclerItemClickListener(onRecyclerItemClickListener: OnRecyclerItemClickListener?) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView
        val lyText: LinearLayout
        val raId: RadioButton

        init {
            textView = itemView.findViewById(R.id.textView)
            lyText = itemView.findViewById(R.id.lyText)
            raId = itemView.findViewById(R.id.ra_id)
            lyText.setOnClickListener {
                checkItem(this@MyViewHolder)
            }

            // The button has its own listener, so a direct tap on it toggles the same way a row
            // tap does.
            raId.setOnClickListener {
                checkItem(this@MyViewHolder)

            }
        }
    }

    //定义一个接口
    interface OnRecyclerItemClickListener {
        fun onRecyclerItemClick(position: Int)
    }
}
