/*
 * Keeps tag_item's TextView showing the view model's tag name. setViewModel registers the model as
 * observable slot 0 and raises bit 0x1. When the model reports BR._all or BR.tagName,
 * onChangeViewModel raises 0x1 or 0x2 and returns true, which lets ViewDataBinding schedule a
 * rebind. executeBindings takes and clears the flags under the lock, then, if any of the three
 * bits was set, reads getTagName() into tvTagName. The ImageView is only mapped by id and never
 * written here.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds tag_item to a TagItemViewModel. Dirty bits: 0x1 is a new view model or all fields changed, 0x2 is field 23, and 0x4 is a full
 * invalidation.
 */
public class TagItemBindingImpl extends TagItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the ImageView is looked up by id; slot 1, the TextView, is not listed here, and the
        // constructor clears its tag after mapping.
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.iv_tag_add, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public TagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the view model, which setViewModel registers in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTagName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside both field bits but inside the 0x7 mask executeBindings tests,
                // so a full invalidation still rewrites the text.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; a non-null value of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (com.dalralix.tcwzygote.BR.viewModel == variableId) {
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.TagItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.TagItemViewModel ViewModel) {
        // Moves slot 0's listener to the new model before the field is stored; a null model leaves
        // the slot unregistered.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so its listeners learn that viewModel changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.TagItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.TagItemViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it raises 0x1, the same bit as a new
        // model.
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.tagName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids return false and schedule no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock keeps flags raised while this method runs for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when there is no model, so the TextView ends up showing no text rather than
        // the previous name.
        java.lang.String value0 = null;
        com.dalralix.tcwzygote.view.viewmodels.TagItemViewModel viewModel = mViewModel;

        // Example: a tagName change alone leaves dirtyFlags at 0x2; 0x2 & 0x7 is non-zero, so the
        // name is read again and set.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTagName()
                        value0 = viewModel.getTagName();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTagName, value0);
        }
    }
}
