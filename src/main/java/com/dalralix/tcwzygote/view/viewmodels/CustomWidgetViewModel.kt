/*
 * An observable binding class with no properties or behaviour of its own.
 */
package com.dalralix.tcwzygote.view.viewmodels

import androidx.databinding.BaseObservable

class CustomWidgetViewModel : BaseObservable()
