/*
 * Declares the typed handle for the goods_item layout: six view fields, the bindable
 * GoodsItemViewModel slot, and static inflate and bind factories that pass R.layout.goods_item to
 * ViewDataBinding. A concrete subclass fills the fields through the constructor and implements
 * setViewModel.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.GoodsItemViewModel;

public abstract class GoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lyLeftLevelArea;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final TextView shopAdTitle;

  @NonNull
  public final TextView shopCurrentPrice;

  @NonNull
  public final TextView shopOldPrice;

  @NonNull
  public final TextView shopTitle;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel only reads it.
   */
  @Bindable
  protected GoodsItemViewModel mViewModel;

  /**
   * Stores each view reference as given; _localFieldCount goes to ViewDataBinding as the number of
   * observable slots.
   */
  protected GoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lyLeftLevelArea, RelativeLayout rlLevel, TextView shopAdTitle,
      TextView shopCurrentPrice, TextView shopOldPrice, TextView shopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyLeftLevelArea = lyLeftLevelArea;
    this.rlLevel = rlLevel;
    this.shopAdTitle = shopAdTitle;
    this.shopCurrentPrice = shopCurrentPrice;
    this.shopOldPrice = shopOldPrice;
    this.shopTitle = shopTitle;
  }

  public abstract void setViewModel(@Nullable GoodsItemViewModel viewModel);

  @Nullable
  public GoodsItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the inflated tree.
    return ViewDataBinding.<GoodsItemBinding>inflateInternal(inflater, R.layout.goods_item, root, attachToRoot, component);
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<GoodsItemBinding>inflateInternal(inflater, R.layout.goods_item, null, false, component);
  }

  public static GoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for goods_item, and the cast assumes the view was inflated
    // from that layout.
    return (GoodsItemBinding)bind(component, view, R.layout.goods_item);
  }
}
