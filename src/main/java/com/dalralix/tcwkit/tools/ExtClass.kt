/*
 * Adds observeOnce, which passes only the first value delivered to the observer and then
 * unregisters the wrapper.
 */
package com.dalralix.tcwkit.tools

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            // Removes the wrapper, because only the wrapper was registered and not the caller's
            // observer.
            removeObserver(this)
        }

    })
}
