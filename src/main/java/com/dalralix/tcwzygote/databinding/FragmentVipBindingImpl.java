/*
 * Pushes four text properties of a FragmentVipViewModel into four TextViews of the fragment_vip
 * layout, in one direction only. Each property has its own dirty bit, set in onChangeViewModel.
 * executeBindings tests a per-view mask that combines that bit with the view-model bit 0x1 and the
 * full-invalidation bit 0x20, so one property notification rereads and rewrites just one view.
 * Changes are recorded under the object's lock and applied in a later pass.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentVipBindingImpl extends FragmentVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slots 0 to 4 are the tagged views with expressions (the root
        // FrameLayout, tvLevel, mboundView2, tvPayPrice and tvPayPriceReduce), and slots 5 to 17
        // are views found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.root, 5);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rlHeader, 6);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.ly_back, 7);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.iv_back, 8);
        sViewsWithIds.put(com.dalralix.R.id.scrollView, 9);
        sViewsWithIds.put(com.dalralix.R.id.content, 10);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rc_goods_list, 11);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rl_level_area, 12);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.iv_alipay, 13);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rb_alipay, 14);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.iv_weixin_pay, 15);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rb_weixin_pay, 16);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.btn_pay, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots, indexed 0 to 17, matching the highest id slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setViewModel; the field named root receives slot 5, while
        // the real root view is slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Only the views carrying expressions were tagged for mapping, so only they are reset
        // here.
        this.tvLevel.setTag(null);
        this.tvPayPrice.setTag(null);
        this.tvPayPriceReduce.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x20 and asks for the first pass, which
        // fills every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in all four view masks (0x23, 0x25, 0x29 and 0x31), so this
                // single bit refreshes every text.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings exist here, so pending work means only a nonzero flag word.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable id is accepted; others return false.
        boolean variableSet = true;
        if (com.dalralix.tcwzygote.BR.viewModel == variableId) {
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentVipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.FragmentVipViewModel ViewModel) {
        // Moves the observer in slot 0 onto the new object, or clears it on null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in all four masks, so a new view model rewrites all four texts, and a null
            // one sets each of them to null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentVipViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.FragmentVipViewModel ViewModel, int fieldId) {
        // A notification for all properties sets the same bit as a view-model swap, refreshing all
        // four views.
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.showCurrentShopTitle) {
            // Each property bit appears in exactly one mask: 0x2 only in 0x23 for tvLevel, 0x4
            // only in 0x25 for mboundView2, 0x8 only in 0x29 for tvPayPrice, and 0x10 only in 0x31
            // for tvPayPriceReduce.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.showCurrentShopRemark) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.showCurrentShopMoney) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.showCurrentShopDiscountsMoney) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Notifications for any other property return false and leave the flags alone.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a notification during the pass sets a
        // fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowCurrentShopMoney = null;
        java.lang.String viewModelShowCurrentShopDiscountsMoney = null;
        java.lang.String viewModelShowCurrentShopRemark = null;
        com.dalralix.tcwzygote.view.viewmodels.FragmentVipViewModel viewModel = mViewModel;
        java.lang.String viewModelShowCurrentShopTitle = null;

        // 0x3f covers all six bits, so this block runs whenever anything is dirty; each read
        // inside is then gated by its own view's mask.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a showCurrentShopMoney notification gives 0x8. 0x8 & 0x25, 0x8 & 0x31 and
            // 0x8 & 0x23 are all 0, while 0x8 & 0x29 is 8, so only getShowCurrentShopMoney is
            // called and only tvPayPrice is set.
            if ((dirtyFlags & 0x25L) != 0) {

                    // With no view model the value stays null, and the view's text is then set to
                    // null.
                    if (viewModel != null) {
                        // read viewModel.showCurrentShopRemark
                        viewModelShowCurrentShopRemark = viewModel.getShowCurrentShopRemark();
                    }
            }

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCurrentShopDiscountsMoney
                        viewModelShowCurrentShopDiscountsMoney = viewModel.getShowCurrentShopDiscountsMoney();
                    }
            }

            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCurrentShopMoney
                        viewModelShowCurrentShopMoney = viewModel.getShowCurrentShopMoney();
                    }
            }

            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCurrentShopTitle
                        viewModelShowCurrentShopTitle = viewModel.getShowCurrentShopTitle();
                    }
            }
        }
        // The write masks repeat the read masks, so a view is written only on passes where its
        // value was just read.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelShowCurrentShopRemark);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, viewModelShowCurrentShopTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayPrice, viewModelShowCurrentShopMoney);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayPriceReduce, viewModelShowCurrentShopDiscountsMoney);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showCurrentShopTitle
        flag 2 (0x4L): viewModel.showCurrentShopRemark
        flag 3 (0x8L): viewModel.showCurrentShopMoney
        flag 4 (0x10L): viewModel.showCurrentShopDiscountsMoney
        flag 5 (0x20L): null
    flag mapping end*/
}
