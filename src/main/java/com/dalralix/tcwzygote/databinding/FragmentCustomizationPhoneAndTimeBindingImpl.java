/*
 * Binds fragment_customization_phone_and_time, whose root LinearLayout is its only mapped view, to
 * a CustomWidgetViewModel. setViewModel, or setVariable with BR.viewModel, registers the model in
 * local field 0 so its change callbacks reach onFieldChange. It then sets dirty bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock and reads the
 * model, but this layout binds no expressions, so no view is updated.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_customization_phone_and_time to a CustomWidgetViewModel. Dirty bits: 0x1 is a new view model or all fields changed, and 0x2 is a full
 * invalidation.
 */
public class FragmentCustomizationPhoneAndTimeBindingImpl extends FragmentCustomizationPhoneAndTimeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no child view in this layout is mapped by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the first rebind is pending from construction.
     */
    private long mDirtyFlags = -1L;
    public FragmentCustomizationPhoneAndTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 sizes the bindings array for the root view alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentCustomizationPhoneAndTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because slot 0 holds the observed view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding fully invalid and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout.
        if (com.dalralix.tcwzygote.BR.viewModel == variableId) {
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.CustomWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.CustomWidgetViewModel ViewModel) {
        // Registers the new model in slot 0, so its property changes call onFieldChange with
        // localFieldId 0. Passing null is allowed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs instead of assigning, so bits already pending are kept until the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        // Only schedules a rebind; executeBindings applies the dirty bits later.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so every other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.CustomWidgetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.CustomWidgetViewModel ViewModel, int fieldId) {
        // Only a whole-object change with BR._all marks the binding dirty. Any single property
        // returns false and leaves the flags unchanged.
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a bit set during the
            // rebind is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied into a local, so a setViewModel call during this pass does not change the model
        // being read.
        com.dalralix.tcwzygote.view.viewmodels.CustomWidgetViewModel viewModel = mViewModel;

        // 0x3 covers both the view-model bit and the full-invalidation bit, but no view depends on
        // them, so nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
        }
    }
}
