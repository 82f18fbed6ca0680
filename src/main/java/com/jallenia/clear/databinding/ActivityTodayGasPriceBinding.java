/*
 * Binding type for R.layout.activity_today_gas_price, which has no id'd views, so it declares no
 * fields and only offers the usual factories. Each factory ends in inflateInternal or
 * ViewDataBinding.bind with that layout id and casts the result. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_today_gas_price that carry an id.
 */
public abstract class ActivityTodayGasPriceBinding extends ViewDataBinding {
  /**
   * Only the base state is set up; there are no views to keep.
   */
  protected ActivityTodayGasPriceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Expects the root of a tree inflated from activity_today_gas_price.
   */
  public static ActivityTodayGasPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTodayGasPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTodayGasPriceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTodayGasPriceBinding)bind(component, view, R.layout.activity_today_gas_price);
  }

  /**
   * root may be null; with attachToRoot true and a non-null root, the tree is added to it.
   */
  @Deprecated
  @NonNull
  public static ActivityTodayGasPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTodayGasPriceBinding)inflateInternal(inflater, R.layout.activity_today_gas_price, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
   */
  @NonNull
  public static ActivityTodayGasPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTodayGasPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTodayGasPriceBinding)inflateInternal(inflater, R.layout.activity_today_gas_price, null, false, component);
  }
}
