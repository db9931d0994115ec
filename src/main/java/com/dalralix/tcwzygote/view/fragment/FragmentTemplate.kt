/*
 * Shows the fragment_vip screen through data binding, backed by a FragmentVipViewModel.
 * onCreateView creates the view model, inflates the binding and calls bindfinish. initView then
 * attaches the view model to the binding, so it depends on onCreateView having set both lateinit
 * fields first. initData registers this fragment as the network-status and message callbacks of
 * its own UserFetcher. initData also stores the host as navChange, which onResume uses to hide
 * navigation.
 */
package com.dalralix.tcwzygote.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.dalralix.tcwui.inf.NavChange
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentVipBinding
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.api.UserFetcher
import com.dalralix.tcwzygote.view.viewmodels.FragmentVipViewModel

import androidx.lifecycle.ViewModelProvider

class FragmentTemplate : FragmentLoadingToastAndDialogAction() {

    lateinit var binding: FragmentVipBinding

    lateinit var fragmentVipViewModel: FragmentVipViewModel
    var userFetchr = UserFetcher()

    /**
     * Read once, when the fragment is constructed.
     */
    val localCache = Repository.getLocalCache()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        fragmentVipViewModel = ViewModelProvider(this).get(FragmentVipViewModel::class.java)
        binding = DataBindingUtil.inflate(
            getLayoutInflater(),
            R.layout.fragment_vip,
            container,
            false
        )
        bindfinish()
        return binding.root
    }

    override fun initView() {
        Log.i(TAG, "initView")
        binding.viewModel = fragmentVipViewModel

    }

    override fun initData() {
        Log.i(TAG, "initData")
        // This cast throws if the host context does not implement NavChange.
        navChange = context as NavChange
        userFetchr.setNetStatusCallBack1(this)
        userFetchr.setMsgPromptCallBack(this)

    }

    override fun initAction() {
        // If fragmentChange is null, the click does nothing.
        binding.ivBack.setOnClickListener({ fragmentChange?.back() })
    }

    override fun onResume() {
        super.onResume()

        // The safe call skips hiding when navChange was never set.
        navChange?.hideNav()

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }
}
