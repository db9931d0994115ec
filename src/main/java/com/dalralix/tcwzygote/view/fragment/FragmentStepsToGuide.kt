/*
 * Shows a paged step-by-step guide. The layout has a ViewPager, an RxTitle and a
 * TStepperIndicator. The pager is filled by AdapterFP and the title bar is hidden. The indicator
 * and pager are linked both ways: paging moves the indicator, and tapping a step scrolls the pager
 * to it. initData does nothing.
 */
package com.dalralix.tcwzygote.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.tamsiree.rxui.view.RxTitle
import com.dalralix.tcwui.fragment.TcwFragmentLazy
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.view.adapter.AdapterFP

class FragmentStepsToGuide : TcwFragmentLazy() {



    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

         var view=inflater.inflate(R.layout.fragment_tstepper_indicator, container, false)

        return view
    }


    override fun initView() {
        // The pager!! on the next line throws if the layout has no R.id.pager, so the later safe
        // calls on pager always find it set.
        var pager = rootView?.findViewById<ViewPager>(R.id.pager)
        pager!!
        // childFragmentManager nests the page fragments under this fragment, so they follow its
        // lifecycle.
        pager?.adapter = AdapterFP(childFragmentManager)

        var  rxTitle=getRootView()?.findViewById<RxTitle>(R.id.rx_title)
        rxTitle?.visibility=View.GONE
        rxTitle?.setLeftIconVisibility(false)



        var stepperIndicator = getRootView()?.findViewById<com.tamsiree.rxui.view.indicator.TStepperIndicator>(
            R.id.stepper_indicator
        )

        // setViewPager must run before the click listener is added, so steps match the adapter's
        // pages.
        stepperIndicator?.setViewPager(pager, false)

        stepperIndicator?.addOnStepClickListener(object :
            com.tamsiree.rxui.view.indicator.TStepperIndicator.OnStepClickListener {
            override fun onStepClicked(step: Int) {
                // The true argument makes the pager scroll with animation to the tapped step.
                pager?.setCurrentItem(step, true)
            }
        })


    }

    override fun initData() {
    }
}
