/*
 * Shows one login fragment at a time in frameContainer and implements FragmentChange so those
 * fragments can switch screens, leave or go back. onCreate registers the activity with
 * RxActivityTool and sets the data-binding layout before the first fragment is placed.
 * changeFragment maps a simple class name to a new fragment instance.
 */
package com.dalralix.tcwzygote.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dalralix.tcwui.activity.TcmActivityBaseHLoading
import com.dalralix.tcwui.inf.FragmentChange
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.ActivityLoginActBinding
import com.dalralix.tcwzygote.view.fragment.FragmentModifyPsw
import com.dalralix.tcwzygote.view.fragment.FragmentModifyPswVerify
import com.dalralix.tcwzygote.view.fragment.FragmentPhoneLogin
import com.dalralix.tcwzygote.view.fragment.FragmentUserPswLogin
import com.tamsiree.rxkit.RxActivityTool

/**
 * Hosts the login screens, SMS login first; a finished login opens ActivityMain.
 */
class ActivityAuth : TcmActivityBaseHLoading(), FragmentChange {
    lateinit var binding: ActivityLoginActBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RxActivityTool.addActivity(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_act)
        // Skipped on recreation because the fragment manager restores the previous fragment, which
        // a replace would drop.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.frameContainer, FragmentPhoneLogin()).commit()
        }
    }

    override fun changeFragment(bundle: Bundle?, classSimpleName: String) {
        // An unknown name returns before any transaction, so the screen stays as it is.
        val fragment: Fragment = when (classSimpleName) {
            "FragmentPhoneLogin" -> FragmentPhoneLogin()
            "FragmentUserPswLogin" -> FragmentUserPswLogin()
            "FragmentModifyPswVerify" -> FragmentModifyPswVerify()
            "FragmentModifyPsw" -> FragmentModifyPsw()
            else -> return
        }
        // The bundle may be null and is handed to the new fragment as given.
        fragment.arguments = bundle
        // Added to the back stack, so back() through onBackPressed returns to the previous
        // fragment; the first fragment in onCreate was not added to it.
        supportFragmentManager.beginTransaction().replace(R.id.frameContainer, fragment).addToBackStack(null).commit()
    }

    override fun gotoActivity(classSimpleName: String) {
        // classSimpleName is ignored; every call opens ActivityMain and finishes this activity.
        RxActivityTool.skipActivityAndFinish(this, ActivityMain::class.java)
    }

    override fun back() {
        onBackPressed()
    }
}
