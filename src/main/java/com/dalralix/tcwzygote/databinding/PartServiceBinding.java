/*
 * Gives typed access to the two TextViews of part_service and static ways to inflate that layout
 * or attach to a copy already inflated. It declares no view model and no bindable variable, so the
 * binding only holds the views. Every inflate and bind overload routes through ViewDataBinding's
 * inflateInternal or bind with R.layout.part_service, using DataBindingUtil's default component
 * when none is passed.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalralix.tcwzygote.R;

/**
 * Base binding for part_service.
 */
public abstract class PartServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvContactService;

  /**
   * The two TextViews are handed in by the concrete binding after it finds them in the inflated
   * tree.
   */
  protected PartServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAboutUs,
      TextView tvContactService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAboutUs = tvAboutUs;
    this.tvContactService = tvContactService;
  }

  @NonNull
  public static PartServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component-taking overload but with the default component, so callers avoid the
    // deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartServiceBinding>inflateInternal(inflater, R.layout.part_service, root, attachToRoot, component);
  }

  @NonNull
  public static PartServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view that the caller must add itself.
    return ViewDataBinding.<PartServiceBinding>inflateInternal(inflater, R.layout.part_service, null, false, component);
  }

  @NonNull
  public static PartServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from part_service, cast to this type.
    return (PartServiceBinding)bind(component, view, R.layout.part_service);
  }
}
