/*
 * Gives typed access to the views of the fragment_modify_psw layout and to the
 * FragmentModifyPswViewModel bound to it. Callers get an instance from inflate, which builds a new
 * view tree, or from bind, which wraps a tree that is already inflated. Both paths pass the layout
 * id to ViewDataBinding, which returns the concrete binding for that layout. The subclass supplies
 * setViewModel and keeps the view fields and the view model in step.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.FragmentModifyPswViewModel;

public abstract class FragmentModifyPswBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final EditText etRePsw;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCleanPsw;

  @NonNull
  public final ImageView ivCleanPsw2;

  @NonNull
  public final ImageView ivCleanUsername;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivShowPwd2;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final LinearLayout lyUserNameArea;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @Bindable
  protected FragmentModifyPswViewModel mViewModel;

  protected FragmentModifyPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, LinearLayout content, EditText etPsw, EditText etRePsw, EditText etUserName,
      ImageView ivBack, ImageView ivCleanPsw, ImageView ivCleanPsw2, ImageView ivCleanUsername,
      ImageView ivShowPwd, ImageView ivShowPwd2, LinearLayout lyBack, LinearLayout lyUserNameArea,
      RelativeLayout rlHeader, RelativeLayout root, NestedScrollView scrollView) {
    // The subclass casts each view from its slot in the bindings array before passing it here. The
    // local field count tells the base class how many observable objects this binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.content = content;
    this.etPsw = etPsw;
    this.etRePsw = etRePsw;
    this.etUserName = etUserName;
    this.ivBack = ivBack;
    this.ivCleanPsw = ivCleanPsw;
    this.ivCleanPsw2 = ivCleanPsw2;
    this.ivCleanUsername = ivCleanUsername;
    this.ivShowPwd = ivShowPwd;
    this.ivShowPwd2 = ivShowPwd2;
    this.lyBack = lyBack;
    this.lyUserNameArea = lyUserNameArea;
    this.rlHeader = rlHeader;
    this.root = root;
    this.scrollView = scrollView;
  }

  /**
   * The subclass also re-registers for property changes and schedules a rebind. Null is accepted
   * and leaves the three text fields empty.
   */
  public abstract void setViewModel(@Nullable FragmentModifyPswViewModel viewModel);

  @Nullable
  public FragmentModifyPswViewModel getViewModel() {
    // Null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentModifyPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, then defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, the parent that the new tree
    // is added to.
    return ViewDataBinding.<FragmentModifyPswBinding>inflateInternal(inflater, R.layout.fragment_modify_psw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifyPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifyPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentModifyPswBinding>inflateInternal(inflater, R.layout.fragment_modify_psw, null, false, component);
  }

  public static FragmentModifyPswBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyPswBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_modify_psw tree; the cast narrows the
    // base-class result to this type.
    return (FragmentModifyPswBinding)bind(component, view, R.layout.fragment_modify_psw);
  }
}
