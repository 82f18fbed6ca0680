/*
 * Offers typed entry points to the binding for R.layout.activity_loan_rate. A caller can inflate
 * the layout, optionally into a parent, or bind to a view that was already inflated from it. The
 * parameterless-component overloads pick up DataBindingUtil's default component and delegate to
 * the deprecated ones, which pass the layout id to ViewDataBinding's static helpers. No views in
 * this layout carry an id, so only the root is reachable.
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
 * Views of R.layout.activity_loan_rate that carry an id.
 */
public abstract class ActivityLoanRateBinding extends ViewDataBinding {
  protected ActivityLoanRateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityLoanRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoanRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoanRateBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_loan_rate, because the layout id passed here
    // decides which binding class is built and then cast.
    return (ActivityLoanRateBinding)bind(component, view, R.layout.activity_loan_rate);
  }

  @Deprecated
  @NonNull
  public static ActivityLoanRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only uses root, if non-null, to
    // build layout params for the returned view.
    return (ActivityLoanRateBinding)inflateInternal(inflater, R.layout.activity_loan_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoanRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoanRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (ActivityLoanRateBinding)inflateInternal(inflater, R.layout.activity_loan_rate, null, false, component);
  }
}
