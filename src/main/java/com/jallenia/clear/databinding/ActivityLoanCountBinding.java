/*
 * Gives callers typed access to the binding for R.layout.activity_loan_count, either by inflating
 * that layout or by attaching to a view already inflated from it. The short overloads fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass this
 * layout id to the ViewDataBinding helpers and cast the result. The layout has no id'd views, so
 * the class adds no view fields.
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
 * Views of R.layout.activity_loan_count that carry an id.
 */
public abstract class ActivityLoanCountBinding extends ViewDataBinding {
  protected ActivityLoanCountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityLoanCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoanCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoanCountBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id; the cast succeeds only
    // because the id selects this binding's concrete subclass.
    return (ActivityLoanCountBinding)bind(component, view, R.layout.activity_loan_count);
  }

  @Deprecated
  @NonNull
  public static ActivityLoanCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, LayoutInflater has no parent to resolve the root element's layout_
    // attributes against; with attachToRoot false, the view is returned unattached.
    return (ActivityLoanCountBinding)inflateInternal(inflater, R.layout.activity_loan_count, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoanCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoanCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null parent, so the caller must add the returned root to a
    // hierarchy itself.
    return (ActivityLoanCountBinding)inflateInternal(inflater, R.layout.activity_loan_count, null, false, component);
  }
}
