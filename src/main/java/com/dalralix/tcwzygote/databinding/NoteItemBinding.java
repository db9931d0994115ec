/*
 * Exposes note_item's RecyclerView and RelativeLayout as final fields, holds the NoteItemViewModel
 * the layout reads, and offers static inflate and bind entry points for the layout. Each entry
 * point funnels into ViewDataBinding's inflateInternal or bind with R.layout.note_item, with the
 * shorter overloads supplying DataBindingUtil's default component. Writing the view model is left
 * to a subclass's setViewModel.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.NoteItemViewModel;

/**
 * Base binding for note_item, bound to a NoteItemViewModel.
 */
public abstract class NoteItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcMedias;

  @NonNull
  public final RelativeLayout rlNoteItem;

  /**
   * Set only through a subclass's setViewModel; getViewModel returns it unchanged, null before the
   * first set.
   */
  @Bindable
  protected NoteItemViewModel mViewModel;

  /**
   * _localFieldCount is passed up unchanged as the number of observed objects the subclass uses.
   */
  protected NoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcMedias,
      RelativeLayout rlNoteItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcMedias = rcMedias;
    this.rlNoteItem = rlNoteItem;
  }

  public abstract void setViewModel(@Nullable NoteItemViewModel viewModel);

  @Nullable
  public NoteItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only serves as the parent for inflation and the new view is
    // not added to it.
    return ViewDataBinding.<NoteItemBinding>inflateInternal(inflater, R.layout.note_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached row that the caller must add itself.
    return ViewDataBinding.<NoteItemBinding>inflateInternal(inflater, R.layout.note_item, null, false, component);
  }

  @NonNull
  public static NoteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from note_item; the cast assumes the binding for that
    // layout is this type.
    return (NoteItemBinding)bind(component, view, R.layout.note_item);
  }
}
