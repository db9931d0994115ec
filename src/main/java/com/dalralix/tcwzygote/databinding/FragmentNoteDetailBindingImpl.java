/*
 * Fills three text views of the note-detail screen from a FragmentNoteDetailViewModel's content,
 * add-time text and tag name, and rewrites only the views whose inputs changed. setViewModel and
 * change callbacks from the observed view model set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and writes just the matching views. The view
 * model is the only observed object, held in registration slot 0, and every read or write of
 * mDirtyFlags happens under this object's lock.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_note_detail to a FragmentNoteDetailViewModel. Dirty bits: 0x1 is a new view model or all fields changed, 0x2 is field 4, 0x4 is field 2, 0x8 is field 23, and 0x10 is a full
 * invalidation.
 */
public class FragmentNoteDetailBindingImpl extends FragmentNoteDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed positions in the array built by mapBindings: the four id-bearing
        // views take slots 4 to 7, after the root and the three text views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.rlHeader, 4);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.ly_back, 5);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.photoSelectFrame, 6);
        sViewsWithIds.put(com.dalralix.tcwzygote.R.id.btn_copy, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Starts with every bit set so hasPendingBindings reports work until the constructor's
     * invalidateAll replaces it with the full-invalidation bit.
     */
    private long mDirtyFlags = -1L;
    public FragmentNoteDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count, indexes 0 through 7, which must cover the highest position
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNoteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects; its single slot, 0, is the one used by
        // updateRegistration and onFieldChange for the view model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so that a later lookup on that view finds this
        // binding instead of building a new one.
        setRootTag(root);
        // Forces a first full pass so the text views are written even before any view model is
        // set; with no view model they receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any partial bits are replaced by the single
                // full-invalidation bit, which every mask in executeBindings includes.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the initial all-ones value.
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
            // leaves the binding untouched and returns false.
            setViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentNoteDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralix.tcwzygote.view.viewmodels.FragmentNoteDetailViewModel ViewModel) {
        // Moves the change listener from the previous view model to the new one, or drops it when
        // the new one is null, so only the current model's callbacks reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding itself that its viewModel property changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(com.dalralix.tcwzygote.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dalralix.tcwzygote.view.viewmodels.FragmentNoteDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dalralix.tcwzygote.view.viewmodels.FragmentNoteDetailViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it sets the same bit as a new view
        // model, which all three read masks cover; returning true tells the base class a rebind is
        // needed, and property ids no view reads return false.
        if (fieldId == com.dalralix.tcwzygote.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.addTimeShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.dalralix.tcwzygote.BR.tagName) {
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
            // Copying and clearing under the lock means a change reported while the views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String value0 = null;
        java.lang.String value1 = null;
        java.lang.String value2 = null;
        com.dalralix.tcwzygote.view.viewmodels.FragmentNoteDetailViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 is content's 0x2 plus the new-model and full-invalidation bits; for a
            // content-only change dirtyFlags is 0x2, 0x13 & 0x2 is nonzero so content is read,
            // while 0x15 & 0x2 and 0x19 & 0x2 are zero and the other two getters are skipped.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getContent()
                        value0 = viewModel.getContent();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getAddTimeShow()
                        value1 = viewModel.getAddTimeShow();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTagName()
                        value2 = viewModel.getTagName();
                    }
            }
        }
        // With a null view model value0 stays null, so the text view is given null text rather
        // than keeping its old value.
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, value0);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, value1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, value2);
        }
    }
}
