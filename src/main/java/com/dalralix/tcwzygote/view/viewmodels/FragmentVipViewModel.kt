/*
 * Turns the selected VIP goods and the user's app-use record into display strings for data
 * binding. Setting currentSelectGoods or universalAppuse sends notifications. Bound views then
 * call the getters, which rebuild the title, price, discount and expiry text from the current
 * selection.
 */
package com.dalralix.tcwzygote.view.viewmodels

import androidx.databinding.Bindable
import com.dalralix.tcwkit.tools.TimeDeailTool
import com.dalralix.tcwzygote.BR
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse
import com.dalralix.tcwzygote.logic.model.data.UniversalGoods
import java.text.DecimalFormat

class FragmentVipViewModel : ObservableViewModel() {

    var universalAppuse: UniversalAppuse = Repository.getUniversalAppuse()
        set(value) {
            field = value
            notifyPropertyChanged(BR.showCurrentShopRemark)
        }

    /**
     * Keeps at most one decimal place and drops a trailing zero, so 20.0 shows as "20" and 19.9 as
     * "19.9".
     */
    val format= DecimalFormat("0.#")

    var currentSelectGoods: UniversalGoods? = null
        set(value) {
            field = value
            // Clearing the selection sends no notification, so views keep the last strings they
            // read.
            if (field!=null){
                notifyPropertyChanged(BR.showCurrentShopTitle)
                notifyPropertyChanged(BR.showCurrentShopMoney)


                notifyPropertyChanged(BR.showCurrentShopRemark)
                notifyPropertyChanged(BR.showCurrentShopDiscountsMoney)
            }

        }

    // Each getter recomputes its text from the selected goods and keeps it in the backing field.
    @Bindable
    var showCurrentShopTitle = ""
        get() {
            // With no selection this is empty.
            field = currentSelectGoods?.title ?: ""
            return field
        }


    @Bindable
    var showCurrentShopMoney = ""
        get() {
            // With no selection the field keeps its last computed text, which starts out empty.
            if (currentSelectGoods!=null){

                field = "￥" + format.format(currentSelectGoods?.price)
            }


            return field
        }



    @Bindable
    var showCurrentShopRemark = ""
        get() {

            // Goods worth ConfigConstants.YEAR_100 or more show as permanent. Otherwise
            // restrictValue plus goodsValue is multiplied by 1000 and turned into a date, so 100 +
            // 50 gives 150000.
            currentSelectGoods?.let { goods->
                field = if (goods.goodsValue >= ConfigConstants.YEAR_100){
                    "永久免费"
                }else {
                    "VIP有限期至：" +
                            TimeDeailTool.getTimelongToDate((universalAppuse.restrictValue + currentSelectGoods?.goodsValue!!) *1000)
                }
            }



            return field

        }


    @Bindable
    var showCurrentShopDiscountsMoney = ""
        get() {
            if (currentSelectGoods!=null){

                // Shows oldPrice minus price through the same format, so 30 - 19.9 gives "已优惠
                // ￥10.1".
                field = "已优惠 ￥" + format.format(
                    currentSelectGoods?.oldPrice!! -
                            (currentSelectGoods?.price!!))
            }


            return field
        }



}
