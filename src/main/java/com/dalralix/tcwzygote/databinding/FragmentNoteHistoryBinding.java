/*
 * Gives the note history layout a typed holder: final references to its search button, search
 * field, two RecyclerViews and SwipeRefreshLayout, plus the bindable view model. Every inflate and
 * bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_note_history. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setViewModel, stores the
 * model in mViewModel and reads it back each time it binds.
 */
package com.dalralix.tcwzygote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalralix.tcwzygote.R;
import com.dalralix.tcwzygote.view.viewmodels.FragmentNoteHistoryViewModel;

public abstract class FragmentNoteHistoryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rcNoteList;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final SwipeRefreshLayout srRefresh;

  @Bindable
  protected FragmentNoteHistoryViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the base class reserves. The subclass passes 1,
   * and that single slot holds the view model.
   */
  protected FragmentNoteHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSearch, EditText etSearch, RecyclerView rcNoteList, RecyclerView rvTagList,
      SwipeRefreshLayout srRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.rcNoteList = rcNoteList;
    this.rvTagList = rvTagList;
    this.srRefresh = srRefresh;
  }

  public abstract void setViewModel(@Nullable FragmentNoteHistoryViewModel viewModel);

  @Nullable
  public FragmentNoteHistoryViewModel getViewModel() {
    // Null until a view model is set, and again after null is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentNoteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both public inflate paths funnel into the component-taking overloads, so inflation happens
    // in one place per shape of call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, LayoutInflater still uses root to build the
    // layout params but does not add the view to it.
    return ViewDataBinding.<FragmentNoteHistoryBinding>inflateInternal(inflater, R.layout.fragment_note_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoteHistoryBinding>inflateInternal(inflater, R.layout.fragment_note_history, null, false, component);
  }

  public static FragmentNoteHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoteHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_note_history layout.
    return (FragmentNoteHistoryBinding)bind(component, view, R.layout.fragment_note_history);
  }
}
