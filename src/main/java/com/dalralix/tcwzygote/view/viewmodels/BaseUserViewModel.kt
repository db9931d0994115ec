/*
 * Wraps a single BaseUser built from three empty strings.
 */
package com.dalralix.tcwzygote.view.viewmodels

import com.dalralix.tcwkit.user.BaseUser

class BaseUserViewModel {

    val baseUser : BaseUser = BaseUser("","","")
}
