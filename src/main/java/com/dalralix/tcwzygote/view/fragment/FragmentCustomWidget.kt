/*
 * Inflates the phone-and-time customization layout through data binding, attaches a new
 * CustomWidgetViewModel to it and returns the bound root view, relying on the inherited loading
 * and toast handling.
 */
package com.dalralix.tcwzygote.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentCustomizationPhoneAndTimeBinding
import com.dalralix.tcwzygote.view.viewmodels.CustomWidgetViewModel

class FragmentCustomWidget : FragmentLoadingToastAndDialogAction() {

    var binding: FragmentCustomizationPhoneAndTimeBinding? = null
    lateinit var viewModel: CustomWidgetViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_customization_phone_and_time,
            container, false
        )
        // A new view model is created on every onCreateView call and set on the binding before the
        // root is returned, so layout expressions can read it.
        this.viewModel = CustomWidgetViewModel()
        binding?.viewModel = viewModel
        val root = binding!!.root
        // bindfinish runs only after the binding and its view model are set, and before the root
        // goes back to the framework.
        super.bindfinish()
        return root
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initAction() {
    }
}
