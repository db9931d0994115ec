/*
 * Binds FragmentPersonalInfoViewModel to the personal info layout in one direction: the view
 * model's getters feed the nickname, user name, gender text, user level text and a button's
 * visibility. mDirtyFlags holds one bit per reason to rebind: 0x1 for a new or wholly changed view
 * model, 0x2 for nickName, 0x4 for genderString, 0x8 for userName and 0x10 for a full
 * invalidation. setViewModel and onChangeViewModel set bits and request a rebind. executeBindings
 * snapshots and clears the bits, calls only the getters whose mask matched, then writes only the
 * matching views.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalralix.tcwzygote.R;

public class FragmentPersonalInfoBindingImpl extends FragmentPersonalInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 0 to 5 have no entry in this map. They are the root and the five views that
        // executeBindings writes, exactly the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 6);
        sViewsWithIds.put(R.id.ly_back, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        // These two ids come from com.dalralix.R, not this module's R, so lookups depend on
        // that class.
        sViewsWithIds.put(com.dalralix.R.id.scrollView, 9);
        sViewsWithIds.put(com.dalralix.R.id.content, 10);
        sViewsWithIds.put(R.id.rl_head_image, 11);
        sViewsWithIds.put(R.id.ib_rl_head_image_right, 12);
        sViewsWithIds.put(R.id.iv_head, 13);
        sViewsWithIds.put(R.id.rl_nick_name, 14);
        sViewsWithIds.put(R.id.ib_rl_nick_name_right, 15);
        sViewsWithIds.put(R.id.rl_gender, 16);
        sViewsWithIds.put(R.id.ib_rl_gender_right, 17);
        sViewsWithIds.put(R.id.rl_account, 18);
        sViewsWithIds.put(R.id.rl_user_level, 19);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentPersonalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the view array, for indices 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 1 reserves slot 0 for the view model. The casts follow the superclass
        // parameter order, for example ibRlUserLevelRight from index 5 and root from index 0, so
        // an index must change together with its parameter position.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.ibRlUserLevelRight.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.root.setTag(null);
        this.tvNickName.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so every bound view is written once, even with no view
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone triggers every write, because each mask in executeBindings (0x1f,
                // 0x11, 0x13, 0x15, 0x19) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false. A value of the wrong type
        // fails the cast with ClassCastException.
        if (com.dalralix.tcwzygote.BR.viewModel == variableId) {
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentPersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.FragmentPersonalInfoViewModel ViewModel) {
        // Replaces the view model held in slot 0 so property notifications from the new model
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 so bits already pending, such as 0x10, are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentPersonalInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.FragmentPersonalInfoViewModel ViewModel, int fieldId) {
        // Each recognised property id sets its own bit. Notifications for showUserLevel or
        // showUserLevelStr match none of these and return false. The user level views therefore
        // refresh only on BR._all, a new view model, or invalidateAll.
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.nickName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.genderString) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so bits set during this pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults kept when viewModel is null: 0 for visibility, which equals View.VISIBLE, and
        // null for every text.
        int viewModelShowUserLevel = 0;
        java.lang.String viewModelGenderString = null;
        java.lang.String viewModelNickName = null;
        java.lang.String viewModelShowUserLevelStr = null;
        com.dalralix.tcwzygote.view.viewmodels.FragmentPersonalInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelUserName = null;

        // 0x1f is the union of all five bits, so the getter calls are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x11 is 0x1 | 0x10. The user level values have no property bit of their own, so only
            // a new model or a full invalidation rereads them.
            if ((dirtyFlags & 0x11L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showUserLevelStr
                    viewModelShowUserLevelStr = viewModel.getShowUserLevelStr();
                    // read viewModel.showUserLevel
                    viewModelShowUserLevel = viewModel.getShowUserLevel();
                }
            }
            // 0x19 is 0x1 | 0x8 | 0x10. For example, a userName notification sets 0x8, which
            // matches this block and the 0x19 write below, but none of the other blocks.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.genderString
                    viewModelGenderString = viewModel.getGenderString();
                }
            }
            // 0x13 is 0x1 | 0x2 | 0x10, so a nickName notification rereads only getNickName.
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nickName
                    viewModelNickName = viewModel.getNickName();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The getter's int goes straight to setVisibility, so it must be one of View.VISIBLE,
            // INVISIBLE or GONE.
            this.ibRlUserLevelRight.setVisibility(viewModelShowUserLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelShowUserLevelStr);
        }
        // Each write uses the same mask as its read above, so a view is set only when its value
        // was just fetched.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGenderString);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, viewModelNickName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelUserName);
        }
    }
}
