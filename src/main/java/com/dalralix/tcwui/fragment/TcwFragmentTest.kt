/*
 * Concrete lazy fragment whose view is test_layout, with empty setup hooks.
 */
package com.dalralix.tcwui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalralix.R

class TcwFragmentTest : TcwFragmentLazy() {

    override fun initView() {

    }


    override fun initData() {

    }

    fun setTitle(title: String) {


    }
    override fun inflateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View =
            layoutInflater.inflate(R.layout.test_layout,viewGroup,false)
}
