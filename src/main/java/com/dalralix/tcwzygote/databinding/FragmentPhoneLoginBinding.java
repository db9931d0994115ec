/*
 * Gives the phone login layout a typed holder: final references to its two EditTexts, two Buttons,
 * two ImageViews, a TextView, the scroll container, content and root views, the binding of an
 * included layout, and a bindable BasePhoneUserViewModel. Every static inflate and bind factory
 * calls ViewDataBinding with R.layout.fragment_phone_login. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract and is left to a concrete
 * subclass.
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
import com.dalralix.tcwzygote.view.viewmodels.BasePhoneUserViewModel;

public abstract class FragmentPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetVerify;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * Holds the binding object of an included layout rather than a plain view. The views and
   * variables of that layout are reached through this nested binding.
   */
  @NonNull
  public final PartServiceBinding includeBottom;

  @NonNull
  public final ImageView ivCleanPhone;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvUsePswLogin;

  /**
   * Typed as BasePhoneUserViewModel, so an instance of any subclass can be stored here.
   */
  @Bindable
  protected BasePhoneUserViewModel mViewModel;

  /**
   * The constructor only assigns references. The view arguments must arrive in this parameter
   * order, and _localFieldCount reserves the base class's observable slots.
   */
  protected FragmentPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetVerify, Button btnLogin, LinearLayout content, EditText etMobile,
      EditText etVerifyCode, PartServiceBinding includeBottom, ImageView ivCleanPhone,
      ImageView logo, RelativeLayout root, NestedScrollView scrollView, TextView tvUsePswLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetVerify = btnGetVerify;
    this.btnLogin = btnLogin;
    this.content = content;
    this.etMobile = etMobile;
    this.etVerifyCode = etVerifyCode;
    this.includeBottom = includeBottom;
    this.ivCleanPhone = ivCleanPhone;
    this.logo = logo;
    this.root = root;
    this.scrollView = scrollView;
    this.tvUsePswLogin = tvUsePswLogin;
  }

  public abstract void setViewModel(@Nullable BasePhoneUserViewModel viewModel);

  @Nullable
  public BasePhoneUserViewModel getViewModel() {
    // Null until a view model is set, or after null is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when non-null, supplies layout params. The view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentPhoneLoginBinding>inflateInternal(inflater, R.layout.fragment_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement of the returned root to the
    // caller.
    return ViewDataBinding.<FragmentPhoneLoginBinding>inflateInternal(inflater, R.layout.fragment_phone_login, null, false, component);
  }

  public static FragmentPhoneLoginBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_phone_login layout.
    return (FragmentPhoneLoginBinding)bind(component, view, R.layout.fragment_phone_login);
  }
}
