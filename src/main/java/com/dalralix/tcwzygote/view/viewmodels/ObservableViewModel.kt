/*
 * Base class that lets ViewModels act as data-binding Observables. Bound views register and remove
 * callbacks here. Subclasses call notifyPropertyChanged with a BR id, or notifyChange for all
 * properties, and the registry then tells those callbacks to re-read values.
 */
package com.dalralix.tcwzygote.view.viewmodels

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

open class ObservableViewModel : ViewModel(),
    Observable {
    /**
     * 创建观察者的注册机制
     */
    private val mCallbacks: PropertyChangeRegistry by lazy {
        PropertyChangeRegistry()
    }

    /**
     * 添加观察者。
     *
     * @param callback
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        mCallbacks.add(callback)
    }
    /**
     * 注销观察者。
     *
     * @param callback
     */
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            if (mCallbacks == null) {
                return
            }
        }
        mCallbacks!!.remove(callback)
    }

    /**
     * 通知所有 Observer 更新数据 包括数据和UI
     */
    open fun notifyChange() {
        synchronized(this) {
            if (mCallbacks == null) {
                return
            }
        }
        // Data binding treats field id 0 as a change to every property.
        mCallbacks!!.notifyCallbacks(
            this,
            0,
            null)
    }

    /**
     * 只更新UI、无返回值
     *
     * @param fieldId 这里只更新关联到这个字段的更新数据
     */
    open fun notifyPropertyChanged(fieldId: Int) {
        synchronized(this) {
            if (mCallbacks == null) {
                return
            }
        }
        mCallbacks!!.notifyCallbacks(
            this,
            fieldId,
            null)
    }
}
