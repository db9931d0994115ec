/*
 * Holds direct references to the pager, title bar and stepper indicator inside
 * fragment_tstepper_indicator, found once by id with no observable state. inflate builds the view
 * tree and then goes through bind, which checks each required child and either returns the binding
 * or throws.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tamsiree.rxui.view.RxTitle;
import com.tamsiree.rxui.view.indicator.TStepperIndicator;
import com.dalralix.tcwzygote.R;

public final class FragmentTstepperIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RxTitle rxTitle;

  @NonNull
  public final TStepperIndicator stepperIndicator;

  private FragmentTstepperIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pager, @NonNull RxTitle rxTitle,
      @NonNull TStepperIndicator stepperIndicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.rxTitle = rxTitle;
    this.stepperIndicator = stepperIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTstepperIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTstepperIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, parent must be non-null because it
    // is then used directly.
    View root = inflater.inflate(R.layout.fragment_tstepper_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTstepperIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a missing child exits the labelled block with
    // id naming that child. For example, if pager is found but rx_title is absent, the error names
    // rx_title and the indicator is never looked up.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rx_title;
      RxTitle rxTitle = ViewBindings.findChildViewById(rootView, id);
      if (rxTitle == null) {
        break missingId;
      }

      id = R.id.stepper_indicator;
      TStepperIndicator stepperIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepperIndicator == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new FragmentTstepperIndicatorBinding((LinearLayout) rootView, pager, rxTitle,
          stepperIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing child by its resource name instead of its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
