/*
 * Shows a goods entry's title, ad title, current price and old price, read from the universalGoods
 * object of a GoodsItemViewModel. Besides full invalidation there is only one change bit, so a
 * whole-object change notice, a new view model or a full refresh rereads all four values and
 * rewrites all four text views together. setViewModel and the BR._all callback set bits,
 * executeBindings consumes them, and mDirtyFlags is read and written only under this object's
 * lock.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds goods_item to a GoodsItemViewModel. Dirty bits: 0x1 is a new view model or all fields changed, and 0x2 is a full
 * invalidation.
 */
public class GoodsItemBindingImpl extends GoodsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Positions 5 and 6 follow the root at 0 and the four text views at 1 to 4 in the array
        // from mapBindings.
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rl_level, 5);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.ly_left_level_area, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    public GoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indexes 0 to 6, matching the highest position in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are passed in the order the superclass constructor declares its views, which
        // is not index order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The four text views are reached through fields inherited from GoodsItemBinding, already
        // assigned by the superclass constructor above.
        this.shopTitle.setTag(null);
        this.shopAdTitle.setTag(null);
        this.shopCurrentPrice.setTag(null);
        this.shopOldPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bit with the full-invalidation bit, which the 0x3 mask in
                // executeBindings includes.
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
        if (com.dalralix.tcwzygote.BR.viewModel == variableId) {
            // A value of another type fails this cast with ClassCastException; an unknown id
            // returns false.
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.GoodsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.GoodsItemViewModel ViewModel) {
        // Moves the change listener to the new view model, or drops it when null, so the old
        // model's changes no longer trigger rebinds.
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
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.GoodsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.GoodsItemViewModel ViewModel, int fieldId) {
        // Only BR._all is handled; a change reported for a single property id returns false and
        // schedules no rebind, so the views refresh only on a whole-object notice, a new view
        // model or invalidateAll.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set during the pass for the next
            // rebind.
            mDirtyFlags = 0;
        }
        java.lang.String value0 = null;
        java.lang.String value1 = null;
        java.lang.String value2 = null;
        java.lang.String value3 = null;
        com.dalralix.tcwzygote.view.viewmodels.GoodsItemViewModel viewModel = mViewModel;

        // Both bits share the mask 0x3, so the inner tests repeat the same condition and every
        // value is read in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.universalGoods.title
                        value0 = viewModel.getUniversalGoods() == null ? null : viewModel.getUniversalGoods().getTitle();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.universalGoods.adTitle
                        value1 = viewModel.getUniversalGoods() == null ? null : viewModel.getUniversalGoods().getAdTitle();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.universalGoods.price
                        value2 = viewModel.getUniversalGoods() == null ? null : "¥" + viewModel.getUniversalGoods().getPrice();
                    }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.universalGoods.oldPrice
                        value3 = viewModel.getUniversalGoods() == null ? null : "¥" + viewModel.getUniversalGoods().getOldPrice();
                    }
            }
        }
        // With no view model all four values stay null, so every text view is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopTitle, value0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAdTitle, value1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopCurrentPrice, value2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopOldPrice, value3);
        }
    }
}
