/*
 * Gives a view pager three pages: page 1 is one FragmentCustomWidget held by the adapter, and
 * pages 0 and 2 get a new TcwFragmentTest on each getItem call.
 */
package com.dalralix.tcwzygote.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalralix.tcwui.fragment.TcwFragmentTest
import com.dalralix.tcwzygote.view.fragment.FragmentCustomWidget

/**
 * The !! makes a null FragmentManager throw NullPointerException at construction.
 */
class AdapterFP(fm: FragmentManager?) :
    FragmentPagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        return if (position == 1) {
            fragmentCustomWidget
        } else {
            TcwFragmentTest()
        }
    }

    override fun getCount(): Int {
        return 3
    }

    val fragmentCustomWidget = FragmentCustomWidget()

    override fun getPageTitle(position: Int): CharSequence {
        // Titles are "Page " plus the index, so the first page reads "Page 0".
        return "Page $position"
    }

}
