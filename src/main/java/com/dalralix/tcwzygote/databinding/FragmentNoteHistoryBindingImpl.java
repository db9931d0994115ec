/*
 * Connects the note history layout to FragmentNoteHistoryViewModel in both directions: the search
 * field shows the view model's searchCon, and user edits are written back through setSearchCon.
 * Pending work is kept as bits in mDirtyFlags: 0x1 for a new or wholly changed view model, and 0x2
 * for a full invalidation. setViewModel, onChangeViewModel and invalidateAll set bits and request
 * a rebind. executeBindings later takes the bits and clears them in one synchronized step. The
 * view model is registered in observable slot 0, so its change notifications arrive through
 * onFieldChange.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalralix.tcwzygote.R;

public class FragmentNoteHistoryBindingImpl extends FragmentNoteHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to the indices where mapBindings stores the views. Indices 0 and 1, the
        // root FrameLayout and the search field, have no entry here; they are the two views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_search, 2);
        sViewsWithIds.put(R.id.rv_tag_list, 3);
        sViewsWithIds.put(R.id.sr_refresh, 4);
        sViewsWithIds.put(R.id.rc_note_list, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentNoteHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the view array, covering indices 0 through 5 as read in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNoteHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, reserving slot 0 for the view model. The casts pick
        // views by index, so the index order must match the superclass parameter order: etSearch
        // is index 1, btnSearch index 2.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.etSearch.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so the library can find it from that view
        // later.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings sets the search text and installs
        // the text watcher even before any view model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial -1L. 0x2 alone still drives a
                // full pass: 0x2 & 0x3 is nonzero, so the text is set, and 0x2 & 0x2 is nonzero,
                // so the watcher is installed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not yet consumed some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled. Any other id returns false so the caller can tell this
        // layout has no such variable. A value of another type fails the cast below with
        // ClassCastException.
        if (com.dalralix.tcwzygote.BR.viewModel == variableId) {
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentNoteHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.FragmentNoteHistoryViewModel ViewModel) {
        // Puts the new view model in slot 0 in place of whatever the slot held, so the new model's
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 so a pending full invalidation (0x2) is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentNoteHistoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.FragmentNoteHistoryViewModel ViewModel, int fieldId) {
        // Only a BR._all notification marks the binding dirty. Notifications for a single
        // property, including searchCon, return false, so the field refreshes only when the model
        // reports everything changed, is replaced, or invalidateAll runs.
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
            // Snapshot and reset under the lock, so bits set while this pass runs stay for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchCon = null;
        com.dalralix.tcwzygote.view.viewmodels.FragmentNoteHistoryViewModel viewModel = mViewModel;

        // 0x3 matches either a new view model or a full invalidation. With a null view model,
        // viewModelSearchCon stays null and null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchCon
                    viewModelSearchCon = viewModel.getSearchCon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelSearchCon);
        }
        // The watcher is installed only when 0x2 is set, that is after construction or a later
        // invalidateAll; setting a view model sets just 0x1. The listener reads mViewModel when it
        // fires, so it follows later model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
        }
    }
    // Inverse binding for the search text
    private androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the search text changes: it reads the field's current text and hands it to the
        // view model.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchCon
            //         is viewModel.setSearchCon((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // localize variables for thread safety
            // viewModel
            com.dalralix.tcwzygote.view.viewmodels.FragmentNoteHistoryViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model set, the edit is not stored anywhere.
            if (viewModelJavaLangObjectNull) {




                viewModel.setSearchCon(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
