/*
 * A typed binding for the activity_login_act layout that exposes its frameContainer view. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads inflate or bind this layout through ViewDataBinding and
 * return the concrete binding.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalralix.tcwzygote.R;

/**
 * Base binding for activity_login_act.
 */
public abstract class ActivityLoginActBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  protected ActivityLoginActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer) {
    // The local field count tells ViewDataBinding how many observable slots to keep for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }

  @NonNull
  public static ActivityLoginActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when attachToRoot is false. The root is then used only for layout
    // parameters, and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.activity_login_act, whatever layout the caller expects.
    return ViewDataBinding.<ActivityLoginActBinding>inflateInternal(inflater, R.layout.activity_login_act, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned root view has no parent.
    return ViewDataBinding.<ActivityLoginActBinding>inflateInternal(inflater, R.layout.activity_login_act, null, false, component);
  }

  @NonNull
  public static ActivityLoginActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginActBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated. The view must be the root of activity_login_act
    // for the cast to hold.
    return (ActivityLoginActBinding)bind(component, view, R.layout.activity_login_act);
  }
}
