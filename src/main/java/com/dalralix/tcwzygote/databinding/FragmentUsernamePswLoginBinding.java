/*
 * Declares the view fields of the username-and-password login layout, including the included
 * part_service binding, and the FragmentUserPswLoginViewModel slot that a concrete subclass binds.
 * Static inflate and bind overloads build an instance from fragment_username_psw_login. Those
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * variants, which delegate to ViewDataBinding.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.FragmentUserPswLoginViewModel;

public abstract class FragmentUsernamePswLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPsw;

  /**
   * Exposes the included part_service layout as its own binding object, not as a single View.
   */
  @NonNull
  public final PartServiceBinding includeBottom;

  @NonNull
  public final ImageView ivCleanPhone;

  @NonNull
  public final ImageView ivCleanPsw;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvVerifyLogin;

  /**
   * The subclass's setViewModel assigns this field and getViewModel returns it.
   */
  @Bindable
  protected FragmentUserPswLoginViewModel mViewModel;

  /**
   * Receives views the subclass has already resolved. Only the component, root and observed-field
   * count go to ViewDataBinding, and the rest are stored in the final fields.
   */
  protected FragmentUsernamePswLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, LinearLayout content, EditText etMobile, EditText etPsw,
      PartServiceBinding includeBottom, ImageView ivCleanPhone, ImageView ivCleanPsw,
      ImageView ivShowPwd, ImageView logo, RelativeLayout root, NestedScrollView scrollView,
      TextView tvForgetPsw, TextView tvVerifyLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.content = content;
    this.etMobile = etMobile;
    this.etPsw = etPsw;
    this.includeBottom = includeBottom;
    this.ivCleanPhone = ivCleanPhone;
    this.ivCleanPsw = ivCleanPsw;
    this.ivShowPwd = ivShowPwd;
    this.logo = logo;
    this.root = root;
    this.scrollView = scrollView;
    this.tvForgetPsw = tvForgetPsw;
    this.tvVerifyLogin = tvVerifyLogin;
  }

  /**
   * This is abstract so that the concrete binding can register for the view model's property
   * changes when one is set.
   */
  public abstract void setViewModel(@Nullable FragmentUserPswLoginViewModel viewModel);

  @Nullable
  public FragmentUserPswLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, receives the inflated view.
   */
  @NonNull
  public static FragmentUsernamePswLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUsernamePswLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUsernamePswLoginBinding>inflateInternal(inflater, R.layout.fragment_username_psw_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUsernamePswLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUsernamePswLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached anywhere.
    return ViewDataBinding.<FragmentUsernamePswLoginBinding>inflateInternal(inflater, R.layout.fragment_username_psw_login, null, false, component);
  }

  @NonNull
  public static FragmentUsernamePswLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUsernamePswLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_username_psw_login layout, since that
    // layout id is passed along for the lookup.
    return (FragmentUsernamePswLoginBinding)bind(component, view, R.layout.fragment_username_psw_login);
  }
}
