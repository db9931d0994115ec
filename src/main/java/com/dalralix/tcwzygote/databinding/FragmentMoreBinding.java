/*
 * A typed binding for fragment_more that exposes two buttons, the head image and five
 * RelativeLayout rows, plus a FragmentMoreViewModel variable. The subclass constructor passes in
 * the views it finds in the layout, and they are kept in final fields. The inflate and bind
 * overloads without a component use DataBindingUtil's default component and reach the layout
 * through ViewDataBinding.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.FragmentMoreViewModel;

/**
 * Base binding for fragment_more, bound to a FragmentMoreViewModel.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginOut;

  @NonNull
  public final Button btnRaiseLevel;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final RelativeLayout rlDelAccount;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlUpdatePhone;

  @NonNull
  public final RelativeLayout rlUpdatePsw;

  /**
   * Marked Bindable, so a new model can be announced with BR.viewModel. The subclass writes it
   * only inside setViewModel.
   */
  @Bindable
  protected FragmentMoreViewModel mViewModel;

  /**
   * Every view argument is stored unchanged, so the subclass chooses which layout view goes into
   * each field.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginOut,
      Button btnRaiseLevel,
      ImageView ivHead,
      RelativeLayout rlAgreement,
      RelativeLayout rlDelAccount,
      RelativeLayout rlHeader,
      RelativeLayout rlUpdatePhone,
      RelativeLayout rlUpdatePsw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginOut = btnLoginOut;
    this.btnRaiseLevel = btnRaiseLevel;
    this.ivHead = ivHead;
    this.rlAgreement = rlAgreement;
    this.rlDelAccount = rlDelAccount;
    this.rlHeader = rlHeader;
    this.rlUpdatePhone = rlUpdatePhone;
    this.rlUpdatePsw = rlUpdatePsw;
  }

  /**
   * The subclass implements this. It must register the model for change callbacks before storing
   * it, so that later property changes reach this binding.
   */
  public abstract void setViewModel(@Nullable FragmentMoreViewModel viewModel);

  @Nullable
  public FragmentMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root right away.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached to any view.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of fragment_more, because the result is cast to this type.
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
