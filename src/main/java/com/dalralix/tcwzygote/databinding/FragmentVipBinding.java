/*
 * Declares the typed handle for the fragment_vip layout: one final field per view reached through
 * it, plus the bindable view-model slot. Its static inflate and bind factories all pass
 * R.layout.fragment_vip on to ViewDataBinding. A subclass supplies the view references through the
 * constructor and implements setViewModel.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.FragmentVipViewModel;

public abstract class FragmentVipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWeixinPay;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final TextView rbWeixinPay;

  @NonNull
  public final RecyclerView rcGoodsList;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlLevelArea;

  /**
   * This is a view inside the layout found by its id, distinct from the root view passed to the
   * constructor as _root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayPriceReduce;

  /**
   * Assigned by the subclass's setViewModel; getViewModel returns it and it is null until then.
   */
  @Bindable
  protected FragmentVipViewModel mViewModel;

  /**
   * Each view argument is stored in the matching field unchanged. _localFieldCount is the number
   * of observable slots the subclass needs, and FragmentVipBindingImpl passes 1.
   */
  protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPay, LinearLayout content, ImageView ivAlipay, ImageView ivBack,
      ImageView ivWeixinPay, LinearLayout lyBack, RadioButton rbAlipay, TextView rbWeixinPay,
      RecyclerView rcGoodsList, RelativeLayout rlHeader, RelativeLayout rlLevelArea,
      RelativeLayout root, NestedScrollView scrollView, TextView tvLevel, TextView tvPayPrice,
      TextView tvPayPriceReduce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.content = content;
    this.ivAlipay = ivAlipay;
    this.ivBack = ivBack;
    this.ivWeixinPay = ivWeixinPay;
    this.lyBack = lyBack;
    this.rbAlipay = rbAlipay;
    this.rbWeixinPay = rbWeixinPay;
    this.rcGoodsList = rcGoodsList;
    this.rlHeader = rlHeader;
    this.rlLevelArea = rlLevelArea;
    this.root = root;
    this.scrollView = scrollView;
    this.tvLevel = tvLevel;
    this.tvPayPrice = tvPayPrice;
    this.tvPayPriceReduce = tvPayPriceReduce;
  }

  public abstract void setViewModel(@Nullable FragmentVipViewModel viewModel);

  @Nullable
  public FragmentVipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component kept by DataBindingUtil; with attachToRoot true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout parameters for the
    // inflated tree.
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, null, false, component);
  }

  public static FragmentVipBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_vip, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for fragment_vip, and the cast assumes the view came from
    // that layout.
    return (FragmentVipBinding)bind(component, view, R.layout.fragment_vip);
  }
}
