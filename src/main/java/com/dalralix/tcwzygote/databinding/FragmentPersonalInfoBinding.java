/*
 * Gives the personal info layout a typed holder: final references to the header and back controls,
 * the scroll container and content, and the rows for head image, nickname, gender, account and
 * user level with their buttons and text views, plus a bindable FragmentPersonalInfoViewModel. The
 * static inflate and bind factories route to ViewDataBinding with R.layout.fragment_personal_info.
 * Overloads lacking a component supply DataBindingUtil.getDefaultComponent(). The concrete
 * subclass implements setViewModel, keeps the model in mViewModel and reads its getters when
 * binding.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.dalralix.tcwzygote.view.viewmodels.FragmentPersonalInfoViewModel;

public abstract class FragmentPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageButton ibRlGenderRight;

  @NonNull
  public final ImageButton ibRlHeadImageRight;

  @NonNull
  public final ImageButton ibRlNickNameRight;

  @NonNull
  public final ImageButton ibRlUserLevelRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHeadImage;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlUserLevel;

  /**
   * A field distinct from the _root constructor argument. The subclass fills it from index 0, the
   * slot mapBindings uses for the layout root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected FragmentPersonalInfoViewModel mViewModel;

  /**
   * Parameter order is fixed: the subclass passes views picked by index in exactly this order, so
   * reordering here without changing the casts there would bind the wrong views. _localFieldCount
   * reserves observable slots, and the subclass asks for 1.
   */
  protected FragmentPersonalInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout content, ImageButton ibRlGenderRight,
      ImageButton ibRlHeadImageRight, ImageButton ibRlNickNameRight,
      ImageButton ibRlUserLevelRight, ImageView ivBack, ImageView ivHead, LinearLayout lyBack,
      RelativeLayout rlAccount, RelativeLayout rlGender, RelativeLayout rlHeadImage,
      RelativeLayout rlHeader, RelativeLayout rlNickName, RelativeLayout rlUserLevel,
      RelativeLayout root, NestedScrollView scrollView, TextView tvNickName, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ibRlGenderRight = ibRlGenderRight;
    this.ibRlHeadImageRight = ibRlHeadImageRight;
    this.ibRlNickNameRight = ibRlNickNameRight;
    this.ibRlUserLevelRight = ibRlUserLevelRight;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.lyBack = lyBack;
    this.rlAccount = rlAccount;
    this.rlGender = rlGender;
    this.rlHeadImage = rlHeadImage;
    this.rlHeader = rlHeader;
    this.rlNickName = rlNickName;
    this.rlUserLevel = rlUserLevel;
    this.root = root;
    this.scrollView = scrollView;
    this.tvNickName = tvNickName;
    this.tvUserName = tvUserName;
  }

  public abstract void setViewModel(@Nullable FragmentPersonalInfoViewModel viewModel);

  @Nullable
  public FragmentPersonalInfoViewModel getViewModel() {
    // Null until a view model is set, or after null is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether LayoutInflater adds the new view to root. root, when given, is
    // also used to build the view's layout params.
    return ViewDataBinding.<FragmentPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_personal_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller is responsible for placing the returned root view.
    return ViewDataBinding.<FragmentPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_personal_info, null, false, component);
  }

  public static FragmentPersonalInfoBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_personal_info layout.
    return (FragmentPersonalInfoBinding)bind(component, view, R.layout.fragment_personal_info);
  }
}
