/*
 * Lists plain strings as clickable rows and reports the clicked row's adapter position to an
 * optional listener. The listener is read at click time, so it can be set or replaced after the
 * holders are created; with no listener set, clicks do nothing.
 */
package com.dalralix.tcwui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalralix.R

class SampleStringAdapter(var stringList: List<String>, var context: Context) : RecyclerView.Adapter<SampleStringAdapter.MyViewHolder>() {
    private var onRecyclerItemClickListener: OnRecyclerItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_selector_item, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.textView.text = stringList[position]
    }

    override fun getItemCount(): Int {
        return stringList.size
    }

    inner class MyViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
        val textView:TextView
        val lyText: LinearLayout
        init {
            textView = itemView.findViewById(R.id.textView)
            lyText = itemView.findViewById(R.id.lyText)
            lyText.setOnClickListener {
                // The position is resolved at click time, so it follows rows moved after binding;
                // the caller maps it back into stringList.
                onRecyclerItemClickListener?.onRecyclerItemClick(adapterPosition)
            }
        }
    }

    //定义一个接口
    interface OnRecyclerItemClickListener {
        fun onRecyclerItemClick(position: Int)
    }

    /**
     * Passing null stops click reports.
     */
    fun setOnRecyclerItemClickListener(onRecyclerItemClickListener: OnRecyclerItemClickListener?) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener

    }
}
