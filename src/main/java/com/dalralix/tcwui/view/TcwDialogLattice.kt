/*
 * Dialog built around a lattice input field, with hint, retry, confirm and cancel text views.
 * Construction inflates dialog_lattice_sure_false and binds every view, so all the lateinit fields
 * are ready once the constructor returns. Callers attach their own listeners to sureView,
 * cancelView and the retry view, and set the hint text through setDialogHint.
 */
package com.dalralix.tcwui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tamsiree.rxui.view.dialog.RxDialog
import com.dalralix.R
import com.viifo.latticeedittext.LatticeEditText

/**
 *  点阵输入 dialog
 */
class TcwDialogLattice(context: FragmentActivity) : RxDialog(context) {
    lateinit var dialogContentView:View
        private set
    lateinit var tvHint:TextView
    //重试
    lateinit var reTry:TextView
    fun getTvRetry():TextView{
        return reTry
    }
    //点阵键盘
    lateinit var ltEdit:LatticeEditText
    //确定
    lateinit var sureView:TextView
        private set
    //取消
    lateinit var cancelView:TextView
        private set

    init {
        initView(context)
    }
    fun setDialogHint(text:String){
        tvHint.setText(text)
    }
    private fun initView(context: Context) {
        // Inflated with a null parent because setContentView places the view in the dialog's own
        // container.
        dialogContentView=LayoutInflater.from(context).inflate(R.layout.dialog_lattice_sure_false, null)
        tvHint=dialogContentView.findViewById(R.id.tv_hint)
        reTry=dialogContentView.findViewById(R.id.tv_retry)
        ltEdit=dialogContentView.findViewById(R.id.lt_edit)
        sureView=dialogContentView.findViewById(R.id.tv_sure)
        cancelView=dialogContentView.findViewById(R.id.tv_cancle)
        setContentView(dialogContentView)
    }


}
