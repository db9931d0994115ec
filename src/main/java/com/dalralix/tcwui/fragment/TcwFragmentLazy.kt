/*
 * Base for lazily loaded fragments, adding a class-name tag and a fixed initView-then-initData
 * startup sequence.
 */
package com.dalralix.tcwui.fragment

import com.tamsiree.rxui.fragment.FragmentLazy

abstract class TcwFragmentLazy : FragmentLazy() {
    protected val TAG = this.javaClass.simpleName
    //***⬇ 以下放置 Initialization function***********************************↓
    protected fun bindfinish() {
        initView()
        initData()
    }
}
