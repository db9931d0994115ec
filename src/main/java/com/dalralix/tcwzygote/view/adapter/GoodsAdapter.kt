/*
 * Shows goods in a RecyclerView through a data-bound GoodsItemViewModel and keeps one item
 * selected. The selection lives in two adapter fields. currentUniversalGoods is compared by id
 * during binding to pick the gold or grey background. latestGoodsItemBinding marks the row last
 * drawn gold, so a tap can turn it grey before marking the tapped row. The listener hears of the
 * selection on a tap and also each time the selected item is bound.
 */
package com.dalralix.tcwzygote.view.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.GoodsItemBinding
import com.dalralix.tcwzygote.logic.model.data.UniversalGoods
import com.dalralix.tcwzygote.view.viewmodels.GoodsItemViewModel

class GoodsAdapter (var universalGoodsList: List<UniversalGoods>?,
                                                var context: Context) : RecyclerView.Adapter<GoodsAdapter.MyViewHolder>()  {
    private var onRecyclerItemClickListener: OnRecyclerItemClickListener? = null

    interface OnRecyclerItemClickListener {
        fun onRecyclerItemClick(universalGoods: UniversalGoods)
    }

    fun setOnRecyclerItemClickListener(onRecyclerItemClickListener: OnRecyclerItemClickListener?) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener
    }

    /**
     * This is the row last drawn with the gold background; a tap turns it grey before marking the
     * tapped row.
     */
    var latestGoodsItemBinding: GoodsItemBinding? = null
    /**
     * This is the selected goods, matched to rows by id rather than by position. It stays null
     * until position 0 is first bound or a row is tapped.
     */
    var currentUniversalGoods: UniversalGoods? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemBinding = DataBindingUtil.inflate<GoodsItemBinding>(inflater,R.layout.goods_item, parent, false)
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        universalGoodsList?.let { holder.bind(it[position],position) }
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows.
        return universalGoodsList?.size ?:0
    }

    inner class MyViewHolder(private val goodsItemBinding: GoodsItemBinding) : RecyclerView.ViewHolder(goodsItemBinding.root) {
        init {
            goodsItemBinding.viewModel = GoodsItemViewModel()
        }

        fun bind(universalGoods: UniversalGoods,position:Int) {
            // While nothing is selected, binding position 0 makes it the current selection, so the
            // first item is selected without a tap.
            if(position == 0 && currentUniversalGoods == null){//设置初始默认选中项
                latestGoodsItemBinding = goodsItemBinding
                currentUniversalGoods = universalGoods
            }

            goodsItemBinding.viewModel?.universalGoods = universalGoods
            // 添加中划线并设置抗锯齿
            goodsItemBinding.shopOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG


            // Each bind of the selected item, including a rebind after scrolling, sets gold and
            // calls the listener again, so one selection can reach the listener several times.
            if(currentUniversalGoods?.id == universalGoods.id){
                goodsItemBinding.rlLevel.setBackgroundResource(R.drawable.rect_radius_gold_color)
                latestGoodsItemBinding = goodsItemBinding
                onRecyclerItemClickListener?.onRecyclerItemClick(universalGoods)
            }else{
                goodsItemBinding.rlLevel.setBackgroundResource(R.drawable.rect_radius_grey_border_small_radius)
            }

            // Tap order: grey the old row first, then move both shared fields to this row, call
            // the listener, and only then turn this row gold.
            goodsItemBinding.rlLevel.setOnClickListener { view->

                latestGoodsItemBinding?.rlLevel?.setBackgroundResource(R.drawable.rect_radius_grey_border_small_radius)
                latestGoodsItemBinding = goodsItemBinding
                currentUniversalGoods = universalGoods
                currentUniversalGoods?.let { onRecyclerItemClickListener?.onRecyclerItemClick(it) }

                view.setBackgroundResource(R.drawable.rect_radius_gold_color)

                goodsItemBinding.executePendingBindings()
            }
            goodsItemBinding.executePendingBindings()
        }
    }
}
