/*
 * Shows one note read-only. A bundle handed in through setBundleArg carries the note as JSON,
 * which is parsed into a PeanutNote and given to the view model whenever the fragment resumes or
 * becomes visible again. An embedded read-only PhotoFragment shows the media, fed from the view
 * model's selectedMedia right after the note is set. The back and copy buttons are wired in the
 * base-class hooks, and copy puts the note's text on the clipboard.
 */
package com.dalralix.tcwzygote.view.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.gson.GsonBuilder
import com.luck.pictureselector.PhotoFragment
import com.tamsiree.rxkit.view.RxToast
import com.dalralix.tcwui.inf.NavChange
import com.dalralix.tcwzygote.R
import com.dalralix.tcwzygote.databinding.FragmentNoteDetailBinding
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.data.PeanutNote
import com.dalralix.tcwzygote.view.viewmodels.FragmentNoteDetailViewModel

class FragmentNoteDetail : FragmentLoadingToastAndDialogAction() {
    lateinit var fragmentViewModel: FragmentNoteDetailViewModel
    lateinit var binding: FragmentNoteDetailBinding
    /**
     * Created with the fragment, so the read-only flag and path directory set in initView apply
     * before it is attached to the child container.
     */
    val photoFragment = PhotoFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the same view model instance is returned if the view is
        // inflated again while the fragment lives.
        fragmentViewModel = ViewModelProvider(this).get(
            FragmentNoteDetailViewModel::class.java
        )
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_note_detail,
                container,
                false
            )

        bindfinish()

        return binding.root
    }

    override fun initView() {
        Log.i(TAG, "initView")

        // 关联数据绑定
        binding.viewModel = fragmentViewModel

        photoFragment.setReadOnly(true)
        photoFragment.setDynamicRealPathDir(ConfigConstants.DYNAMIC_REALPATH_DIR)

        // The child fragment manager ties the photo fragment's lifecycle to this one, and replace
        // swaps out whatever already sits in photoSelectFrame, so running this again does not
        // stack copies.
        val fragmentManager = childFragmentManager
        fragmentManager?.beginTransaction()
            ?.replace(R.id.photoSelectFrame, photoFragment)
            ?.commit()
    }

    /**
     * Only stored here. Parsing happens later in onResume and onHiddenChanged, so a bundle set
     * before the fragment is shown is picked up then, and setting null leaves the last shown note
     * in place.
     */
    var bundleForShow: Bundle? = null

    override fun onResume() {
        super.onResume()

        // A missing or empty "peanutNoteJson" entry changes nothing, so whatever note was shown
        // before stays.
        bundleForShow?.let { theBundle ->
            if (theBundle.getString("peanutNoteJson")?.isNotEmpty() == true) {
                val theNote =
                    GsonBuilder().create().fromJson(theBundle.getString("peanutNoteJson"), PeanutNote::class.java)

                binding.rlHeader.visibility = View.VISIBLE

                fragmentViewModel.note = theNote
                // Read after the note is assigned, so the photo fragment gets the view model's
                // media as it stands for this note.
                photoFragment.setSelectedMedia(fragmentViewModel.selectedMedia)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a fragment through show/hide does not call onResume, so the same parsing is
        // repeated here for the visible case.
        if (!hidden) {
            bundleForShow?.let { theBundle ->
                if (theBundle.getString("peanutNoteJson")?.isNotEmpty() == true) {
                    val theNote =
                        GsonBuilder().create().fromJson(theBundle.getString("peanutNoteJson"), PeanutNote::class.java)

                    binding.rlHeader.visibility = View.VISIBLE

                    fragmentViewModel.note = theNote
                    photoFragment.setSelectedMedia(fragmentViewModel.selectedMedia)
                }
            }
        }
    }

    override fun initData() {
        Log.i(TAG, "initData")

        // The cast throws ClassCastException if the host context does not implement NavChange.
        navChange = context as NavChange
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initAction() {
        navChange?.hideNav()

        binding.lyBack.setOnClickListener {
            fragmentChange?.back()
        }

        binding.btnCopy.setOnClickListener {
            val cm: ClipboardManager? = this.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // Plain text with no label. The content is read at click time, so it copies the note
            // the view model holds at that moment.
            val mClipData = ClipData.newPlainText(null, fragmentViewModel.note.content)
            cm?.setPrimaryClip(mClipData)
            RxToast.success("内容已复制")
        }
    }

    fun setBundleArg(theBundle:  Bundle?) {
        bundleForShow = theBundle
    }
}
