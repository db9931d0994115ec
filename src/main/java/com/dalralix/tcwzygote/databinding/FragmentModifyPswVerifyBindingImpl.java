/*
 * Keeps etMobile and etVerifyCode in two-way sync with the view model's phone and uiVerifyCode. It
 * also sets btnNext's enabled state from nextStepBtnEnable, in one direction only. Property
 * changes from the view model, a new view model, or invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits and updates only the views
 * those bits cover. Text typed into either field reaches the view model through watchers installed
 * on a full refresh, which call the two InverseBindingListeners.
 */
package com.dalralix.tcwzygote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dalralix.tcwzygote.R;

public class FragmentModifyPswVerifyBindingImpl extends FragmentModifyPswVerifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4–11 come from ids. Slots 0–3 (root, etMobile, etVerifyCode, btnNext) are not
        // listed here, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.rlHeader, 4);
        sViewsWithIds.put(R.id.ly_back, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.iv_clean_phone, 9);
        sViewsWithIds.put(R.id.ivVerifyCode, 10);
        sViewsWithIds.put(R.id.btnFreshCode, 11);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etMobileandroidTextAttrChanged = new InverseBindingListener() {
        // Reads etMobile's text at change time and hands it to whichever view model is bound then.
        // With none bound, the text is not stored.
        @Override
        public void onChange() {
            // Inverse of viewMode.getPhone()
            //         is viewMode.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // viewMode != null
            boolean viewModeJavaLangObjectNull = false;
            // viewMode
            com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswVerifyViewModel viewMode = mViewMode;



            viewModeJavaLangObjectNull = (viewMode) != (null);
            if (viewModeJavaLangObjectNull) {




                viewMode.setPhone(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener etVerifyCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the etMobile listener, feeding etVerifyCode's text to setUiVerifyCode.
        @Override
        public void onChange() {
            // Inverse of viewMode.getUiVerifyCode()
            //         is viewMode.setUiVerifyCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
            // localize variables for thread safety
            // viewMode != null
            boolean viewModeJavaLangObjectNull = false;
            // viewMode
            com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswVerifyViewModel viewMode = mViewMode;



            viewModeJavaLangObjectNull = (viewMode) != (null);
            if (viewModeJavaLangObjectNull) {




                viewMode.setUiVerifyCode(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Pending-work bits: 0x1 means the view model was replaced or all its properties changed, 0x2
     * phone, 0x4 uiVerifyCode, 0x8 nextStepBtnEnable, 0x10 a full refresh including watcher setup.
     * -1 marks everything pending until the constructor resets it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public FragmentModifyPswVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 is the root, 1–3 are the bound views, and 4–11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentModifyPswVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            );
        // btnNext's tag is cleared too, because its enabled state is bound. setRootTag then links
        // root to this binding.
        this.btnNext.setTag(null);
        this.etMobile.setTag(null);
        this.etVerifyCode.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets both fields, btnNext's state and the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x10 is enough, since 0x10 is in every mask that
                // executeBindings tests.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewMode is handled; other ids return false. A value of the wrong type fails the
        // cast with ClassCastException.
        if (com.dalralix.tcwzygote.BR.viewMode == variableId) {
            setViewMode((com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewMode(@Nullable com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswVerifyViewModel ViewMode) {
        // Moves the change listener in slot 0 to the new view model, so its property changes
        // arrive through onFieldChange.
        updateRegistration(0, ViewMode);
        this.mViewMode = ViewMode;
        synchronized(this) {
            // 0x1 is in every mask, so a replacement refreshes both fields and btnNext.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other id returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewMode((com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswVerifyViewModel) object, fieldId);
        }
        return false;
    }
    // field ids are the property ids of the generated BR class; 0 means all properties
    private boolean onChangeViewMode(com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswVerifyViewModel ViewMode, int fieldId) {
        // Example: a change to nextStepBtnEnable sets 0x8. Only mask 0x19 (0x10 | 0x8 | 0x1)
        // matches it, so only btnNext.setEnabled runs.
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.uiVerifyCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.nextStepBtnEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass set new bits and get
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModeUiVerifyCode = null;
        boolean viewModeGetBisAllInputAilable = false;
        java.lang.String viewModeGetPhone = null;
        com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswVerifyViewModel viewMode = mViewMode;

        // 0x1f covers every bit. Among the inner masks, 0x15 is for uiVerifyCode, 0x19 for
        // nextStepBtnEnable and 0x13 for phone, each combined with 0x1 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewMode != null) {
                        // read viewMode.uiVerifyCode
                        viewModeUiVerifyCode = viewMode.getUiVerifyCode();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    // With no view model this stays false, so btnNext is disabled.
                    if (viewMode != null) {
                        // read viewMode.nextStepBtnEnable
                        viewModeGetBisAllInputAilable = viewMode.getNextStepBtnEnable();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewMode != null) {
                        // read viewMode.phone
                        viewModeGetPhone = viewMode.getPhone();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.btnNext.setEnabled(viewModeGetBisAllInputAilable);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, viewModeGetPhone);
        }
        // Watchers are attached only on a full refresh. They read mViewMode when they fire, so a
        // new view model needs no new watchers.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerifyCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, viewModeUiVerifyCode);
        }
    }
}
