/*
 * Binds fragment_more to a FragmentMoreViewModel. Three text views show the phone, the level text
 * and the level explanation, and the visibility of an image and the raise-level button follow the
 * model. onChangeViewModel turns each observed property change into its own dirty bit.
 * executeBindings calls only the getters whose own bit, the view-model bit 0x1 or the full bit
 * 0x40 is set, then writes just those values to their views. Each mask therefore pairs one
 * property bit with 0x41.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_more to a FragmentMoreViewModel. Dirty bits: 0x1 is a new view model or all fields changed, 0x2 is field 12, 0x4 is field 20, 0x8 is field 21, 0x10 is field 7, 0x20 is field 15, and 0x40 is a full
 * invalidation.
 */
public class FragmentMoreBindingImpl extends FragmentMoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 6 to 12. Slots 0 to 5 hold the root and the views that have
        // binding expressions, which mapBindings finds by their tags.
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rlHeader, 6);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.iv_head, 7);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rl_update_psw, 8);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rl_update_phone, 9);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rl_agreement, 10);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rl_del_account, 11);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.btn_login_out, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Starts with all bits set, so every mask matches on the first rebind.
     */
    private long mDirtyFlags = -1L;
    public FragmentMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 sizes the bindings array for slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in field order. For example, btnLoginOut comes from slot 12 and
        // btnRaiseLevel from slot 5, so each index must match the SparseIntArray above or the tag
        // order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // btnRaiseLevel has a bound visibility, so its binding tag is cleared like those of the
        // mboundView fields.
        this.btnRaiseLevel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, because every mask in executeBindings contains it, so
                // every view is rewritten.
                mDirtyFlags = 0x40L;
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
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentMoreViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.FragmentMoreViewModel ViewModel) {
        // Registers the model in slot 0, so its property changes arrive at onFieldChange with
        // localFieldId 0. A null model is allowed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new model refreshes all five views on the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so every other id returns false.
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentMoreViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.FragmentMoreViewModel ViewModel, int fieldId) {
        // BR._all means the whole model changed, so it sets the same bit as a new model.
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.phone) {
            synchronized(this) {
                    // 0x2 selects mask 0x43, so a phone change rewrites only mboundView1.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.showLevelText) {
            synchronized(this) {
                    // 0x4 selects mask 0x45, so only mboundView2's text is refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.showVip) {
            synchronized(this) {
                    // 0x8 selects mask 0x49, so only mboundView3's visibility is refreshed.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.levelExplain) {
            synchronized(this) {
                    // 0x10 selects mask 0x51, so only mboundView4's text is refreshed.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.showButton) {
            synchronized(this) {
                    // 0x20 selects mask 0x61, so only btnRaiseLevel's visibility is refreshed.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other properties return false, so they do not cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared together under the lock, so a bit set by a change during this pass
            // stays for the next rebind.
            mDirtyFlags = 0;
        }
        java.lang.String value0 = null;
        java.lang.String value1 = null;
        // A null model leaves value2 and value4 at 0, which is View.VISIBLE, so the image and the
        // button both show.
        int value2 = 0;
        java.lang.String value3 = null;
        int value4 = 0;
        com.dalralix.tcwzygote.view.viewmodels.FragmentMoreViewModel viewModel = mViewModel;

        // 0x7f is the union of every bit, so all reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // For a phone-only change, dirtyFlags is 0x2. Then 0x2 & 0x43 is nonzero, while the
            // masks 0x45, 0x49, 0x51 and 0x61 all give zero, so only getPhone is called.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPhone()
                        value0 = viewModel.getPhone();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getShowLevelText()
                        value1 = viewModel.getShowLevelText();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    // The int that getShowVip returns is passed straight to setVisibility, so it
                    // must be one of View's visibility values.
                    if (viewModel != null) {
                        // read viewModel.getShowVip()
                        value2 = viewModel.getShowVip();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLevelExplain()
                        value3 = viewModel.getLevelExplain();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getShowButton()
                        value4 = viewModel.getShowButton();
                    }
            }
        }
        // The writes come after all the reads, each under the same mask as its read, so a view is
        // set only from a value read in this pass.
        if ((dirtyFlags & 0x43L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, value0);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, value1);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.mboundView3.setVisibility(value2);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, value3);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // btnRaiseLevel is the only public view field this binding updates; the other public
            // views are never written by it.
            this.btnRaiseLevel.setVisibility(value4);
        }
    }
}
