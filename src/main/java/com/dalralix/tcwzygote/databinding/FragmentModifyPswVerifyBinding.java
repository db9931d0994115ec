/*
 * Gives typed access to the views of the fragment_modify_psw_verify layout and to the
 * FragmentModifyPswVerifyViewModel bound to it, held in mViewMode. inflate builds a new view tree
 * and bind wraps one that already exists; both pass the layout id to ViewDataBinding, which
 * returns the concrete binding. The subclass implements setViewMode to keep the views and the view
 * model in step.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswVerifyViewModel;

public abstract class FragmentModifyPswVerifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnFreshCode;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCleanPhone;

  @NonNull
  public final ImageView ivVerifyCode;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only the subclass setter writes this field, and it registers for the view model's change
   * events at the same time. The binding variable id is BR.viewMode, which is why the accessors
   * are named setViewMode and getViewMode.
   */
  @Bindable
  protected FragmentModifyPswVerifyViewModel mViewMode;

  protected FragmentModifyPswVerifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnFreshCode, Button btnNext, LinearLayout content,
      EditText etMobile, EditText etVerifyCode, ImageView ivBack, ImageView ivCleanPhone,
      ImageView ivVerifyCode, LinearLayout lyBack, RelativeLayout rlHeader, RelativeLayout root,
      NestedScrollView scrollView) {
    // Stores the views in the order received. The subclass casts each one from its slot in the
    // bindings array before passing it here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFreshCode = btnFreshCode;
    this.btnNext = btnNext;
    this.content = content;
    this.etMobile = etMobile;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.ivCleanPhone = ivCleanPhone;
    this.ivVerifyCode = ivVerifyCode;
    this.lyBack = lyBack;
    this.rlHeader = rlHeader;
    this.root = root;
    this.scrollView = scrollView;
  }

  /**
   * The subclass also re-registers for property changes and schedules a rebind. Null leaves both
   * text fields empty and btnNext disabled.
   */
  public abstract void setViewMode(@Nullable FragmentModifyPswVerifyViewModel viewMode);

  @Nullable
  public FragmentModifyPswVerifyViewModel getViewMode() {
    // Null until setViewMode is called, or after it is called with null.
    return mViewMode;
  }

  @NonNull
  public static FragmentModifyPswVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPswVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, the parent that the new tree
    // is added to.
    return ViewDataBinding.<FragmentModifyPswVerifyBinding>inflateInternal(inflater, R.layout.fragment_modify_psw_verify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyPswVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPswVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentModifyPswVerifyBinding>inflateInternal(inflater, R.layout.fragment_modify_psw_verify, null, false, component);
  }

  public static FragmentModifyPswVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyPswVerifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated fragment_modify_psw_verify tree; the cast narrows the
    // base-class result.
    return (FragmentModifyPswVerifyBinding)bind(component, view, R.layout.fragment_modify_psw_verify);
  }
}
