/*
 * Holds one list item's goods and notifies no observers.
 */
package com.dalralix.tcwzygote.view.viewmodels

import com.dalralix.tcwzygote.logic.model.data.UniversalGoods

class GoodsItemViewModel : ObservableViewModel() {

    var universalGoods : UniversalGoods? = null


}
