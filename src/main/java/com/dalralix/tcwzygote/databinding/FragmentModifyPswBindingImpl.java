/*
 * Keeps the three EditTexts etPsw, etRePsw and etUserName in two-way sync with a
 * FragmentModifyPswViewModel. In the model-to-view direction, three things set bits in mDirtyFlags
 * and schedule a rebind: property changes reported by the view model, a new view model, or
 * invalidateAll. executeBindings later takes and clears those bits and writes only the affected
 * strings into the fields. In the view-to-model direction, text watchers installed on a full
 * refresh call the three InverseBindingListeners, which copy the current text into the view
 * model's setters. mDirtyFlags is shared by both paths, and the methods update it under the
 * instance lock.
 */
package com.dalralix.tcwzygote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dalralix.tcwzygote.R;

public class FragmentModifyPswBindingImpl extends FragmentModifyPswBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each id-only view to its slot in the bindings array. Slots 0–3 (root and the three
        // EditTexts) are filled without this table, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.rlHeader, 4);
        sViewsWithIds.put(R.id.ly_back, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.iv_clean_psw, 9);
        sViewsWithIds.put(R.id.ivShowPwd, 10);
        sViewsWithIds.put(R.id.iv_clean_psw2, 11);
        sViewsWithIds.put(R.id.ivShowPwd2, 12);
        sViewsWithIds.put(R.id.lyUserNameArea, 13);
        sViewsWithIds.put(R.id.iv_clean_username, 14);
        sViewsWithIds.put(R.id.btn_ok, 15);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etPswandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etPsw and reads the text as a String at call time. It
        // therefore always writes to whichever view model is bound at that moment.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPsw()
            //         is viewModel.setPsw((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPsw);
            // localize variables for thread safety
            // viewModel
            com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model bound, the typed text is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPsw(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener etRePswandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the etPsw listener, feeding etRePsw's text to setRePsw.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRePsw()
            //         is viewModel.setRePsw((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRePsw);
            // localize variables for thread safety
            // viewModel
            com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setRePsw(((java.lang.String) callbackArg_0));
            }
        }
    };
    private InverseBindingListener etUserNameandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern again, feeding etUserName's text to setUserName.
        @Override
        public void onChange() {
            // Inverse of viewModel.getUserName()
            //         is viewModel.setUserName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUserName);
            // localize variables for thread safety
            // viewModel
            com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setUserName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Pending-work bits: 0x1 means the view model was replaced or all its properties changed, 0x2
     * psw, 0x4 rePsw, 0x8 userName, 0x10 a full refresh including watcher setup. The field starts
     * at -1 (every bit set) until the constructor's invalidateAll resets it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public FragmentModifyPswBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array: slot 0 is the root, 1–3 are the EditTexts, and
        // 4–15 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentModifyPswBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the view model, as used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            );
        // Clears the tags on the views filled without the id table. setRootTag then links root to
        // this binding, so a later lookup from that view finds it.
        this.etPsw.setTag(null);
        this.etRePsw.setTag(null);
        this.etUserName.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which fills the fields and installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses no pending work. 0x10 is in every mask that
                // executeBindings tests, so all three fields and the watchers get refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including before the first pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A value of another type fails the cast with ClassCastException.
        if (com.dalralix.tcwzygote.BR.viewModel == variableId) {
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswViewModel ViewModel) {
        // Stops listening to the previous view model, if any, and listens to the new one in slot
        // 0, so its property changes arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new view model, or null, refreshes every field.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, then asks for a
        // rebind.
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other id returns false, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswViewModel) object, fieldId);
        }
        return false;
    }
    // field ids are the property ids of the generated BR class; 0 means all properties
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswViewModel ViewModel, int fieldId) {
        // Each property sets its own bit, and unknown field ids return false. Example: a userName
        // change sets 0x8, which only mask 0x19 matches, so only etUserName is rewritten.
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.psw) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.rePsw) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. Changes made while this pass runs then set fresh bits
        // and get their own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetUserName = null;
        java.lang.String viewModelGetPsw = null;
        java.lang.String viewModelGetRePsw = null;
        com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswViewModel viewModel = mViewModel;

        // 0x1f is the union of all bits. Each inner mask combines one property bit with 0x1 and
        // 0x10; for example, psw uses 0x13 = 0x10 | 0x2 | 0x1.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null view model the strings stay null, and the fields are set to show
                    // no text.
                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelGetUserName = viewModel.getUserName();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.psw
                        viewModelGetPsw = viewModel.getPsw();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rePsw
                        viewModelGetRePsw = viewModel.getRePsw();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPsw, viewModelGetPsw);
        }
        // Watchers are attached only on a full refresh (0x10). They read mViewModel when they
        // fire, so replacing the view model needs no new watchers.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPsw, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPswandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRePsw, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRePswandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUserNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRePsw, viewModelGetRePsw);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserName, viewModelGetUserName);
        }
    }
}
