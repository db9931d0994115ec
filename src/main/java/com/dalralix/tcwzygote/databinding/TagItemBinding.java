/*
 * Holds tag_item's ImageView and TextView and the current TagItemViewModel, and produces bindings
 * either by inflating R.layout.tag_item or by binding a view already inflated from it. Each
 * convenience overload forwards to a deprecated one with DataBindingUtil.getDefaultComponent(),
 * which in turn calls into ViewDataBinding. The concrete subclass implements setViewModel and so
 * decides how the model reaches the views.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.TagItemViewModel;

/**
 * Base binding for tag_item, bound to a TagItemViewModel.
 */
public abstract class TagItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTagAdd;

  @NonNull
  public final TextView tvTagName;

  @Bindable
  protected TagItemViewModel mViewModel;

  protected TagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTagAdd,
      TextView tvTagName) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTagAdd = ivTagAdd;
    this.tvTagName = tvTagName;
  }

  public abstract void setViewModel(@Nullable TagItemViewModel viewModel);

  @Nullable
  public TagItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<TagItemBinding>inflateInternal(inflater, R.layout.tag_item, root, attachToRoot, component);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from a container.
    return ViewDataBinding.<TagItemBinding>inflateInternal(inflater, R.layout.tag_item, null, false, component);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagItemBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from tag_item; the cast holds only for views of that layout.
    return (TagItemBinding)bind(component, view, R.layout.tag_item);
  }
}
