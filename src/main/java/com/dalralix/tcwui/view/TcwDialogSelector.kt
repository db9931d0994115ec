/*
 * Builds a list dialog on RxDialog. The dialog is pinned to the bottom of the screen and spans its
 * full width. During construction, init() inflates a layout and fills a vertical RecyclerView with
 * selectList through SampleStringAdapter. It also wires the row clicks and the cancel button. A
 * row tap closes the dialog and then hands the tapped position to selectPosition; the cancel
 * button only closes it.
 */
package com.dalralix.tcwui.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tamsiree.rxui.view.dialog.RxDialog
import com.dalralix.R
import com.dalralix.tcwui.adapter.SampleStringAdapter
import com.dalralix.tcwui.inf.SelectPosition

class TcwDialogSelector(var selectList: List<String>, context : Activity, var selectPosition: SelectPosition) : RxDialog(context) {
    enum class LayoutType {
        TITLE, NO_TITLE
    }

    /**
     * Assigned inside init() during construction, so it is set before any caller can reach
     * getCancelView.
     */
    private lateinit var btnCancel : Button
    /**
     * A val fixed to TITLE, so init() takes the branch that inflates dialog_selector.
     */
    val layoutType: LayoutType = LayoutType.TITLE

    /**
     * Kotlin runs property initialisers and init blocks in declaration order. layoutType must
     * therefore stay declared above this block, or the when in init() would read it before it is
     * set.
     */
    init {
        initView(context)
    }

    private fun initView(context: Activity) {
        init()
        setClickEvent(context)
    }

    private fun init() {
        var view : View? = null
        when (layoutType) {
            LayoutType.TITLE -> view = LayoutInflater.from(context).inflate(R.layout.dialog_selector, null)
            LayoutType.NO_TITLE -> view = LayoutInflater.from(context).inflate(R.layout.dialog_selector_no_title, null)
        }
        val recyclerView : RecyclerView? = view?.findViewById(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(ownerActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager
        val adapter = SampleStringAdapter(selectList, context)
        recyclerView?.adapter = adapter
        adapter.setOnRecyclerItemClickListener(object : SampleStringAdapter.OnRecyclerItemClickListener{
            // cancel() comes first, so the dialog is already closing when selectPosition.position
            // receives the index. Tapping the third row passes 2.
            override fun onRecyclerItemClick(position: Int) {
                cancel()
                selectPosition.position(position)
            }
        })
        btnCancel = view?.findViewById<Button>(R.id.btnCancel)!!
        btnCancel.setOnClickListener { cancel() }

        setContentView(view!!)

        // Show the selector at the bottom of the screen, full width
        layoutParams!!.gravity = Gravity.BOTTOM
        layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Button extends TextView, so callers get the cancel button itself and can change its text or
     * listener.
     */
    fun getCancelView(): TextView {
        return btnCancel
    }

    private fun setClickEvent(context: Activity) {
    }
}
