/*
 * Callbacks for swapping fragments by simple class name, opening activities, and going back.
 */
package com.dalralix.tcwui.inf

import android.os.Bundle

interface FragmentChange {
    fun changeFragment(bundle: Bundle?, classSimpleName: String)
    fun gotoActivity(classSimpleName: String)
    fun back()
}
