/*
 * Exposes the id-bearing views of the fragment_note_detail layout as final fields and offers
 * static ways to inflate that layout or attach to a copy already inflated. The view model the
 * layout reads is held in mViewModel. Every inflate or bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_note_detail, and the shorter overloads fill in
 * DataBindingUtil's default component. A concrete subclass supplies setViewModel and turns the
 * view model's values into view content.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.FragmentNoteDetailViewModel;

/**
 * Base binding for fragment_note_detail, bound to a FragmentNoteDetailViewModel.
 */
public abstract class FragmentNoteDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCopy;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final FrameLayout photoSelectFrame;

  @NonNull
  public final RelativeLayout rlHeader;

  @Bindable
  protected FragmentNoteDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass watches; the four
   * views are handed in by the subclass after it has found them in the inflated tree.
   */
  protected FragmentNoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCopy,
      LinearLayout lyBack,
      FrameLayout photoSelectFrame,
      RelativeLayout rlHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.lyBack = lyBack;
    this.photoSelectFrame = photoSelectFrame;
    this.rlHeader = rlHeader;
  }

  public abstract void setViewModel(@Nullable FragmentNoteDetailViewModel viewModel);

  @Nullable
  public FragmentNoteDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves the same as the component-taking overload but passes the default component, so
    // callers need not use the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoteDetailBinding>inflateInternal(inflater, R.layout.fragment_note_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached hierarchy that the caller must add
    // to a container itself.
    return ViewDataBinding.<FragmentNoteDetailBinding>inflateInternal(inflater, R.layout.fragment_note_detail, null, false, component);
  }

  @NonNull
  public static FragmentNoteDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was already inflated from fragment_note_detail; the cast assumes the
    // binding created for that layout is of this type.
    return (FragmentNoteDetailBinding)bind(component, view, R.layout.fragment_note_detail);
  }
}
