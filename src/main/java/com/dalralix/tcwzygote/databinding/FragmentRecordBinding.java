/*
 * Declares the record screen's views and the FragmentRecordViewModel slot that a concrete subclass
 * binds to them. Static factories build a binding either by inflating fragment_record or by
 * attaching to a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated variants, which delegate to
 * ViewDataBinding.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.FragmentRecordViewModel;

public abstract class FragmentRecordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final FrameLayout photoSelectFrame;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final TextView tvConWaring;

  @Bindable
  protected FragmentRecordViewModel mViewModel;

  /**
   * Views arrive already located by the subclass, and _localFieldCount is how many observable
   * fields that subclass tracks.
   */
  protected FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdd, EditText etContent, ImageView ivBack, LinearLayout lyBack,
      FrameLayout photoSelectFrame, RelativeLayout rlHeader, RecyclerView rvTagList,
      TextView tvConWaring) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.lyBack = lyBack;
    this.photoSelectFrame = photoSelectFrame;
    this.rlHeader = rlHeader;
    this.rvTagList = rvTagList;
    this.tvConWaring = tvConWaring;
  }

  /**
   * The concrete binding implements this and registers for the view model's property changes when
   * it does.
   */
  public abstract void setViewModel(@Nullable FragmentRecordViewModel viewModel);

  @Nullable
  public FragmentRecordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, receives the inflated view.
   */
  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no container, so the result is detached.
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, null, false, component);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_record layout, since that layout id is
    // passed along for the lookup.
    return (FragmentRecordBinding)bind(component, view, R.layout.fragment_record);
  }
}
