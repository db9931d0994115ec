/*
 * Keeps a login form's two text fields and its login button in step with a
 * FragmentUserPswLoginViewModel in both directions, and hosts one included part_service binding.
 * View-model swaps and observed property changes set bits in mDirtyFlags under the object's lock
 * and ask for a rebind. executeBindings later takes and clears those bits and touches only the
 * views whose masks match. Text typed into the two fields flows back through the two
 * InverseBindingListener fields into the view model's setters. The constructor ends with
 * invalidateAll, because that first pass sets the texts and installs the text watchers.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentUsernamePswLoginBindingImpl extends FragmentUsernamePswLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen binding slots in all; slot 1, the RelativeLayout, contains the part_service
        // include, whose binding is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"part_service"},
            new int[] {5},
            new int[] {com.dalralix.tcwzygote.R.layout.part_service});
        // Views found by id get fixed slots 6 to 14; slots 0 to 4 are the views that carry
        // expressions or the include and are located through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.root, 6);
        sViewsWithIds.put(com.dalralix.R.id.scrollView, 7);
        sViewsWithIds.put(com.dalralix.R.id.content, 8);
        sViewsWithIds.put(com.dalralix.peanutnote.R.id.logo, 9);
        sViewsWithIds.put(com.dalralix.peanutnote.R.id.iv_clean_phone, 10);
        sViewsWithIds.put(com.dalralix.peanutnote.R.id.ivCleanPsw, 11);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.ivShowPwd, 12);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.tv_verify_login, 13);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.tvForgetPsw, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etMobileandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etMobile once the watcher from the 0x8 pass is attached; the
        // current text goes to setPhone, and with no view model set the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            //         is viewModel.setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etMobile);
            // viewModel
            com.dalralix.tcwzygote.view.viewmodels.FragmentUserPswLoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.setPhone((callbackArg_0))
                viewModel.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path as the phone listener, but reads etPsw and writes through setPsw.
     */
    private InverseBindingListener etPswandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.psw
            //         is viewModel.setPsw((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPsw);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dalralix.tcwzygote.view.viewmodels.FragmentUserPswLoginViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.setPsw((callbackArg_0))
                viewModel.setPsw(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentUsernamePswLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 15-element array by slot, which the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentUsernamePswLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for the view model in setViewModel and slot
        // 1 for includeBottom in setContainedBinding.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.dalralix.tcwzygote.databinding.PartServiceBinding) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // The tags served only to find these views during mapping, so they are reset to null.
        this.btnLogin.setTag(null);
        this.etMobile.setTag(null);
        this.etPsw.setTag(null);
        // Registers the included binding in slot 1, so its changes arrive at onFieldChange with
        // localFieldId 1.
        setContainedBinding(this.includeBottom);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as the root view's tag, so the root can later be mapped back to it.
        setRootTag(root);
        // Sets the 0x8 bit and asks for the first pass; only a pass with that bit attaches the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by 0x8. That
                // bit alone matches all three masks in executeBindings (0xd, 0x9 and 0x8), so
                // every view is covered.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so its own views refresh when executeBindingsOn
        // runs it at the end of the pass.
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (com.dalralix.tcwzygote.BR.viewModel == variableId) {
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentUserPswLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.FragmentUserPswLoginViewModel ViewModel) {
        // Moves the observer in slot 0 onto the new view model, or clears it on null, so later
        // property notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 matches both 0xd and 0x9, so the next pass rereads phone, psw and
            // loginBtnEnable from the new object.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or setContainedBinding; unknown
        // slots return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentUserPswLoginViewModel) object, fieldId);
            case 1 :
                return onChangeIncludeBottom((com.dalralix.tcwzygote.databinding.PartServiceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.FragmentUserPswLoginViewModel ViewModel, int fieldId) {
        // A notification for all properties sets the same bit as a view-model swap, so everything
        // is reread.
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.loginBtnEnable) {
            // Only the button's enabled state depends on 0x4. Any other property, phone and psw
            // included, returns false, so their texts reach the views only on a 0x1 or 0x8 pass.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.dalralix.tcwzygote.databinding.PartServiceBinding IncludeBottom, int fieldId) {
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    // No mask in executeBindings includes 0x2; the bit only makes a pass run, and
                    // executeBindingsOn at its end refreshes the included binding.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change arriving mid-pass sets a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPsw = null;
        com.dalralix.tcwzygote.view.viewmodels.FragmentUserPswLoginViewModel viewModel = mViewModel;
        java.lang.String viewModelPhone = null;
        // With no view model this stays false and both texts stay null, so the button is disabled
        // and both fields are cleared.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoginBtnEnable = false;

        // 0xd is 0x1|0x4|0x8. Example: a loginBtnEnable notification leaves dirtyFlags at 0x4.
        // Since 0x4 & 0xd is 4, the block runs, but 0x4 & 0x9 is 0, so phone and psw are not read
        // and only setEnabled runs below.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                    // read viewModel.psw
                    viewModelPsw = viewModel.getPsw();
                }
            }


                // loginBtnEnable is read on every pass that enters this block, whichever of its
                // three bits is set.
                if (viewModel != null) {
                    // read viewModel.loginBtnEnable
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoginBtnEnable = viewModel.getLoginBtnEnable();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnLogin.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginBtnEnable);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, viewModelPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPsw, viewModelPsw);
        }
        // Only invalidateAll sets 0x8, so the watchers are attached once per full invalidation and
        // not on each view-model change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPsw, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPswandroidTextAttrChanged);
        }
        // Runs the included binding's pending work at the end of every pass, whatever bits were
        // set here.
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): includeBottom
        flag 2 (0x4L): viewModel.loginBtnEnable
        flag 3 (0x8L): null
    flag mapping end*/
}
