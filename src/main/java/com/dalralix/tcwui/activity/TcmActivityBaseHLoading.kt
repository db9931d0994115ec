/*
 * Lazily wraps the activity in a Gloading holder and shows loading, success, failed and empty
 * states through it. Each show method first creates the holder if it is absent, so the wrap
 * happens on the first state call, and the holder sends retry clicks to onLoadRetry, which
 * subclasses override.
 */
package com.dalralix.tcwui.activity

import android.os.Bundle
import android.os.PersistableBundle

import androidx.appcompat.app.AppCompatActivity

import com.billy.android.loading.Gloading

abstract class TcmActivityBaseHLoading : AppCompatActivity() {
   protected val TAG = javaClass.simpleName


   protected var mHolder: Gloading.Holder? = null


   override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
       super.onCreate(savedInstanceState, persistentState)
   }

   protected fun initLoadingStatusViewIfNeed() {
      // Creating the holder only once keeps every later state call on the same wrapper.
      if (mHolder == null) {
         mHolder = Gloading.getDefault().wrap(this).withRetry { onLoadRetry() }
      }
   }

   fun showLoading() {
      initLoadingStatusViewIfNeed()
      // The preceding call assigns mHolder, so the !! assertion finds it set.
      mHolder!!.showLoading()
   }

   fun showLoadSuccess() {
      initLoadingStatusViewIfNeed()
      mHolder!!.showLoadSuccess()
   }

   fun showLoadFailed() {
      initLoadingStatusViewIfNeed()
      mHolder!!.showLoadFailed()
   }

   fun showEmpty() {
      initLoadingStatusViewIfNeed()
      mHolder!!.showEmpty()
   }


   /**
    * Empty by default; it runs from the holder's retry action.
    */
   protected open fun onLoadRetry() {
   }

    }
