/*
 * Keeps the phone-and-verification-code login screen in step with a BasePhoneUserViewModel in both
 * directions. Property changes from the view model arrive in onFieldChange, which sets bits in
 * mDirtyFlags. requestRebind later runs executeBindings, which snapshots and clears those bits and
 * updates only the views whose masks match. Text typed into the two EditTexts goes the other way,
 * through two InverseBindingListeners that call the view model's setters. The included
 * part_service binding is carried along, because invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to it.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class FragmentPhoneLoginBindingImpl extends FragmentPhoneLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has 13 slots, and the view in slot 1 contains one included layout,
        // part_service, whose binding object is stored in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"part_service"},
            new int[] {6},
            new int[] {com.dalralix.tcwzygote.R.layout.part_service});
        // Maps view ids to slots 7 through 12 so mapBindings can hand back plain view references,
        // while the lower slots are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.root, 7);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.scrollView, 8);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.content, 9);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.logo, 10);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.iv_clean_phone, 11);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.tvUsePswLogin, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Reads the phone EditText's current text and writes it into the view model. The view model is
     * copied to a local first, so the null check and the setPhone call see the same object.
     */
    private InverseBindingListener etMobileandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            //         is viewModel.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // viewModel
            com.dalralix.tcwzygote.view.viewmodels.BasePhoneUserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model attached the typed text is dropped, and it reaches a view model
            // only on a later edit.
            if (viewModelJavaLangObjectNull) {
                viewModel.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Does the same round trip as the phone listener, for the verification-code field and
     * setVerifyCode.
     */
    private InverseBindingListener etVerifyCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode
            //         is viewModel.setVerifyCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
            // localize variables for thread safety
            // viewModel
            com.dalralix.tcwzygote.view.viewmodels.BasePhoneUserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setVerifyCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bits: 0x1 is a new view model or _all, 0x2 is the included binding, 0x4 is verifyBtnEnable,
     * 0x8 is verifyBtnText, 0x10 is loginBtnEnable, and 0x20 is a full refresh.
     */
    private long mDirtyFlags = -1L;
    public FragmentPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 13-element array that the
        // private constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: id 0 is the view model and id 1 is
        // includeBottom, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.dalralix.tcwzygote.databinding.PartServiceBinding) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the binding markers that mapBindings used to locate these views.
        this.btnGetVerify.setTag(null);
        this.btnLogin.setTag(null);
        this.etMobile.setTag(null);
        this.etVerifyCode.setTag(null);
        // Registers the part_service binding as a child of this binding.
        setContainedBinding(this.includeBottom);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view and installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x20 is part of every mask in
                // executeBindings. Bit 0x2 is not needed because the included binding is
                // invalidated directly below.
                mDirtyFlags = 0x20L;
        }
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included one counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.dalralix.tcwzygote.BR.viewModel == variableId) {
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.BasePhoneUserViewModel) variable);
        }
        else {
            // Any id other than viewModel returns false, so the caller can tell that this layout
            // declares no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.BasePhoneUserViewModel ViewModel) {
        // Moves the property-change registration to the new view model under local id 0, so its
        // later notifications reach onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so a new view model refreshes all five bound
            // values. It does not reinstall the text watchers, which only happens on 0x20.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel property changed.
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding runs under the same lifecycle.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class to schedule a rebind, and an unknown local id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.BasePhoneUserViewModel) object, fieldId);
            case 1 :
                return onChangeIncludeBottom((com.dalralix.tcwzygote.databinding.PartServiceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.BasePhoneUserViewModel ViewModel, int fieldId) {
        // _all means any property may have changed, so it is treated like a new view model.
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.verifyBtnEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.verifyBtnText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.loginBtnEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id marks nothing. Phone and verifyCode therefore reach the EditTexts
        // only when bit 0x1 or 0x20 is set.
        return false;
    }
    private boolean onChangeIncludeBottom(com.dalralix.tcwzygote.databinding.PartServiceBinding IncludeBottom, int fieldId) {
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    // Only a whole-object change of the included binding is tracked, as 0x2. No
                    // mask in executeBindings reads that bit for this binding's own views.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change reported while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: both buttons are disabled and the
        // texts are null.
        boolean viewModelLoginBtnEnable = false;
        java.lang.String viewModelPhone = null;
        boolean viewModelVerifyBtnEnable = false;
        com.dalralix.tcwzygote.view.viewmodels.BasePhoneUserViewModel viewModel = mViewModel;
        java.lang.String viewModelVerifyCode = null;
        java.lang.String viewModelVerifyBtnText = null;

        // 0x3d is every bit except 0x2, so when only the included binding changed, no view-model
        // getter runs.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x25 matches a full refresh, a verifyBtnEnable change (0x4) or a new view model
            // (0x1).
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.verifyBtnEnable
                        viewModelVerifyBtnEnable = viewModel.getVerifyBtnEnable();
                    }
            }
            // For example, a verifyBtnText notification sets only 0x8. Then 0x8 & 0x29 is
            // non-zero, so the label is re-read, while 0x8 & 0x25 is zero, so the enabled state is
            // left alone.
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.verifyBtnText
                        viewModelVerifyBtnText = viewModel.getVerifyBtnText();
                    }
            }
            // Phone and code have no bit of their own, so they are read only on a new view model
            // or a full refresh.
            if (((dirtyFlags & 0x21L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
            }
            // 0x31 adds loginBtnEnable (0x10) to the new-view-model and full-refresh bits.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.loginBtnEnable
                        viewModelLoginBtnEnable = viewModel.getLoginBtnEnable();
                    }
            }
        }
        // Each write uses the same mask as its read above, so a view is written only in passes
        // where its value was also fetched.
        if ((dirtyFlags & 0x25L) != 0) {
            this.btnGetVerify.setEnabled(viewModelVerifyBtnEnable);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnGetVerify, viewModelVerifyBtnText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.btnLogin.setEnabled(viewModelLoginBtnEnable);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the content is unchanged, which
            // keeps text that just came from typing from being written back onto the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, viewModelPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, viewModelVerifyCode);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Watchers are attached only on a full refresh, meaning the first bind or an
            // invalidateAll, and other passes keep the installed listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerifyCodeandroidTextAttrChanged);
        }
        // Runs the included binding's pending updates in this same pass.
        executeBindingsOn(includeBottom);
    }
}
