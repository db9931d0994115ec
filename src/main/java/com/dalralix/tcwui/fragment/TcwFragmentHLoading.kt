/*
 * Base fragment that drives a Gloading status overlay for loading, success, failure and empty
 * states. Subclasses call bindfinish to capture arguments, install GlobalAdapter as Gloading's
 * default, and then run initView, initData and initAction in that order. Each show or hide method
 * first creates the holder on demand, so any of them can be called first.
 */
package com.dalralix.tcwui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.billy.android.loading.Gloading
import com.dalralix.tcwui.LoadingStatus
import com.dalralix.tcwui.adapter.GlobalAdapter
import java.util.Locale

/**
 *  帶loading狀態的fragment
 */
abstract class TcwFragmentHLoading : Fragment() {
    protected var mHolder: Gloading.Holder? = null
    protected val TAG = this.javaClass.simpleName
    /**
     * Read once at construction, so later locale changes are not reflected here.
     */
    val language = Locale.getDefault().language
    protected var bundle: Bundle? = null
    protected fun bindfinish() {
        bundle = arguments
        Gloading.initDefault(GlobalAdapter())
        initView()
        initData()
        initAction()
    }

    protected abstract fun initView()
    protected abstract fun initData()
    protected abstract fun initAction()


    //***⬇ 以下放置 Initialization function***********************************↓
    protected fun initLoadingStatusViewIfNeed() {
        // The holder wraps the host activity rather than this fragment's view, and is created once
        // per instance. Retry taps are routed to onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(activity).withRetry { onLoadRetry() }
        }
    }

    /**
     * Does nothing unless overridden, so retry taps have no effect by default.
     */
    protected open fun onLoadRetry() {

    }

    fun showLoading() {
        initLoadingStatusViewIfNeed()
        mHolder?.withData(LoadingStatus.SHOW_LOADING)
        mHolder?.showLoading()
    }

    fun hideLoading() {
        initLoadingStatusViewIfNeed()
        // HIDE_LOADING is attached as holder data before the status reset below.
        mHolder?.withData(LoadingStatus.HIDE_LOADING)
        resetLoadingStatus()
    }

    /**
     * reset to no loading status
     */
    private fun resetLoadingStatus() {
        mHolder?.showLoadingStatus(0)
    }

    fun showLoadSuccess() {
        initLoadingStatusViewIfNeed()
        mHolder!!.showLoadSuccess()
    }

    fun showLoadFailed() {
        initLoadingStatusViewIfNeed()
        mHolder?.showLoadFailed()
    }

    fun showEmpty() {
        initLoadingStatusViewIfNeed()
        mHolder?.showEmpty()
    }

}
