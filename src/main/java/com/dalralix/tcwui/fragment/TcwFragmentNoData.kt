/*
 * Fragment that shows a no-data message and a refresh button. onCreateView inflates the layout and
 * then finds the views, reads the arguments and wires the click, in that order, because the later
 * steps use the views found first. The FROM_CLASS argument sets the reported source, NO_DATA_STR
 * sets the message, and a button tap hands fromClass to freshButtonCallB.
 */
package com.dalralix.tcwui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalralix.R

class TcwFragmentNoData : Fragment() {
    var tvNodata: TextView? = null
    protected var bundle: Bundle? = null
    //***⬇ 以下放置 Initialization properties***********************************↓
    var freshButton:Button?=null
    var fromClass = ""
    var freshButtonCallB:FreshButtonCallB?=null
    //***⬇ 以下放置overrides function***********************************↓
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.nodata_layout, container, false)
        initView(view)
        initData()
        initAction()
        return view
    }

    private fun initView( view:View?) {
        freshButton=view?.findViewById(R.id.btn_fresh)
        tvNodata=view?.findViewById(R.id.tv_nodata)
    }

    fun initData() {
        bundle = arguments
        if (bundle != null) {
            // If a bundle is present but lacks FROM_CLASS, this yields the text "null", because
            // the template turns the null result into a string.
            fromClass= "${bundle?.getString(FROM_CLASS)}"
            val nodataString = bundle?.getString(NO_DATA_STR)
            // A missing or empty message leaves the layout's own text in place.
            if (!nodataString.isNullOrEmpty()) {
                tvNodata?.text=nodataString
            }
        }
    }

    fun  initAction(){
        freshButton?.setOnClickListener {
            // freshButtonCallB is read at click time, so it may be assigned after the view exists.
            // While it is null, a click does nothing.
            freshButtonCallB?.freshClicked(fromClass)
        }
    }

    companion object {
        const val FROM_CLASS = "fromClass"
        const val NO_DATA_STR = "noDataStr"
    }
}
