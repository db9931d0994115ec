/*
 * Bottom-anchored dialog that lists UniversalObj items for multiple selection. The init block
 * builds the whole view during construction: a vertical RecyclerView backed by
 * MultiplUniversalObjAdapter, seeded with selectedItemIds, plus cancel and confirm buttons. Item
 * clicks are relayed as positions to SelectPosition, and confirm hands the adapter's current
 * selection to SuerClickedInf before the dialog closes.
 */
package com.dalralix.tcwui.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tamsiree.rxui.view.dialog.RxDialog
import com.dalralix.R
import com.dalralix.tcwui.adapter.MultiplUniversalObjAdapter
import com.dalralix.tcwui.data.UniversalObj
import com.dalralix.tcwui.inf.SelectPosition

/**
 * The adapter receives selectedItemIds, and the confirm callback gets the adapter's own
 * selectedItemIds.
 */
class TcwDialogMultiObjSelector(var universalObjList: List<UniversalObj>, var selectedItemIds: ArrayList<String>?, context: Activity) : RxDialog(context) {
    private var selectPositionInf: SelectPosition? = null
    private var suerClickedInf: SuerClickedInf? = null
    private fun initView(activity: Activity?) {
        init()
    }

    private fun init() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_multiobj_selector, null)
        val recyclerView = contentView?.findViewById<RecyclerView>(R.id.recycler_view)
        val linearLayoutManager = LinearLayoutManager(ownerActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = linearLayoutManager
        val multiplUniversalObjAdapter = MultiplUniversalObjAdapter(universalObjList, selectedItemIds, context)
        recyclerView?.adapter = multiplUniversalObjAdapter
        multiplUniversalObjAdapter.setOnRecyclerItemClickListener(object : MultiplUniversalObjAdapter.OnRecyclerItemClickListener {
            override fun onRecyclerItemClick(position: Int) {
                selectPositionInf?.position(position)
            }
        })

        btnCancel = contentView.findViewById(R.id.btnCancel)
        btnSure = contentView.findViewById(R.id.btnSure)
        // Uses cancel() rather than dismiss(), so any cancel listener on the dialog fires. Nothing
        // is reported to SuerClickedInf.
        btnCancel.setOnClickListener({ cancel() })
        // Confirm reports first and then dismisses. Both callbacks are looked up at click time, so
        // the setters may be called after construction.
        btnSure.setOnClickListener({ suerClickedInf?.sureItems(multiplUniversalObjAdapter.selectedItemIds); dismiss() })
        setContentView(contentView)
        // Applied after setContentView, this docks the dialog at the bottom edge and stretches it
        // to full width.
        layoutParams!!.gravity = Gravity.BOTTOM
        layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun setSelectPositionInf(selectPositionInf: SelectPosition) {
        this.selectPositionInf = selectPositionInf
    }

    fun setSuerClicked(suerClickedInf: SuerClickedInf) {
        this.suerClickedInf = suerClickedInf
    }

    private lateinit var btnCancel: Button
    private lateinit var btnSure: Button
    fun getCancelView(): TextView {
        return btnCancel
    }

    /**
     * Declared after all the properties, so the callback fields already hold null when init runs.
     */
    init {
        initView(context)
    }
}
