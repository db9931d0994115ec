/*
 * A typed binding for fragment_customization_phone_and_time that holds a CustomWidgetViewModel
 * variable and no view references. The view model lives in the protected mViewModel, which the
 * generated subclass sets, and getViewModel reads it back. The inflate and bind overloads without
 * a component pass DataBindingUtil's default component to the deprecated variants, which inflate
 * or bind this layout through ViewDataBinding.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.CustomWidgetViewModel;

/**
 * Base binding for fragment_customization_phone_and_time, bound to a CustomWidgetViewModel.
 */
public abstract class FragmentCustomizationPhoneAndTimeBinding extends ViewDataBinding {
  /**
   * Marked Bindable, so a change can be announced through notifyPropertyChanged with BR.viewModel.
   */
  @Bindable
  protected CustomWidgetViewModel mViewModel;

  protected FragmentCustomizationPhoneAndTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this. It stores the model, registers it for change callbacks and
   * schedules a rebind, so assigning mViewModel directly would skip those steps.
   */
  public abstract void setViewModel(@Nullable CustomWidgetViewModel viewModel);

  @Nullable
  public CustomWidgetViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentCustomizationPhoneAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomizationPhoneAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root right away.
    return ViewDataBinding.<FragmentCustomizationPhoneAndTimeBinding>inflateInternal(inflater, R.layout.fragment_customization_phone_and_time, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomizationPhoneAndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomizationPhoneAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentCustomizationPhoneAndTimeBinding>inflateInternal(inflater, R.layout.fragment_customization_phone_and_time, null, false, component);
  }

  @NonNull
  public static FragmentCustomizationPhoneAndTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomizationPhoneAndTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of fragment_customization_phone_and_time, because the result is cast
    // to this type.
    return (FragmentCustomizationPhoneAndTimeBinding)bind(component, view, R.layout.fragment_customization_phone_and_time);
  }
}
