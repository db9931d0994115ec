/*
 * Binds the record screen's text field and warning label to a FragmentRecordViewModel. The view
 * model's content and showWaring notifications set bits in mDirtyFlags through onFieldChange.
 * executeBindings later pushes only the flagged values into etContent and tvConWaring. Text typed
 * into etContent flows back through an InverseBindingListener into setContent, and that listener
 * is installed only during a full refresh.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class FragmentRecordBindingImpl extends FragmentRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes. The root frame, etContent and tvConWaring come from binding
        // tags in slots 0 to 2, and the ids below fill slots 3 to 8 of the nine-slot array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rlHeader, 3);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.ly_back, 4);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.iv_back, 5);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.photoSelectFrame, 6);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rv_tag_list, 7);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.btn_add, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Hands the field's current text to setContent, and with no view model attached the edit is
     * discarded.
     */
    private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content
            //         is viewModel.setContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // viewModel
            com.dalralix.tcwzygote.view.viewmodels.FragmentRecordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setContent(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bits: 0x1 is a new view model or _all, 0x2 is content, 0x4 is showWaring, and 0x8 is a full
     * refresh.
     */
    private long mDirtyFlags = -1L;
    public FragmentRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, id 0, which is the view model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.etContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConWaring.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside every mask in executeBindings, so this single bit refreshes both
                // views and reattaches the watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.dalralix.tcwzygote.BR.viewModel == variableId) {
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.FragmentRecordViewModel ViewModel) {
        // Moves the change registration to the new view model under id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentRecordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.FragmentRecordViewModel ViewModel, int fieldId) {
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.showWaring) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id leaves the flags untouched and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps changes that arrive mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        // This defaults to 0 when the view model is null, and 0 is View.VISIBLE, so the warning
        // label shows when no view model is set.
        int viewModelShowWaring = 0;
        com.dalralix.tcwzygote.view.viewmodels.FragmentRecordViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb matches a full refresh, a content change (0x2) or a new view model (0x1).
            if (((dirtyFlags & 0xbL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
            }
            // 0xd matches a showWaring change (0x4) plus the same two. For example, a showWaring
            // notification sets 0x4: 0x4 & 0xd is non-zero so visibility is re-read, while 0x4 &
            // 0xb is zero so the text field is left as typed.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.showWaring
                        viewModelShowWaring = viewModel.getShowWaring();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelContent);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // getShowWaring has to return a View visibility constant, because the value goes
            // straight to setVisibility.
            this.tvConWaring.setVisibility(viewModelShowWaring);
        }
    }
}
