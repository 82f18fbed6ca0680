/*
 * This binding type for the fragment_traffic_restriction layout exposes no views as fields.
 * Callers therefore use only the static inflate and bind entry points and the root view. Each
 * overload without a component passes DataBindingUtil's default one. All inflate paths end in
 * inflateInternal and all bind paths in the library's bind, each with this layout id.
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
 * Views of R.layout.fragment_traffic_restriction that carry an id.
 */
public abstract class FragmentTrafficRestrictionBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because no child of this layout is mapped. The arguments go to the
   * base class unchanged.
   */
  protected FragmentTrafficRestrictionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentTrafficRestrictionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTrafficRestrictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrafficRestrictionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists; the cast narrows the general binding the base method
    // returns.
    return (FragmentTrafficRestrictionBinding)bind(component, view, R.layout.fragment_traffic_restriction);
  }

  @Deprecated
  @NonNull
  public static FragmentTrafficRestrictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root is added to root at once. When it is false, root only
    // supplies layout params.
    return (FragmentTrafficRestrictionBinding)inflateInternal(inflater, R.layout.fragment_traffic_restriction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrafficRestrictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrafficRestrictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so placing the root is left to the caller.
    return (FragmentTrafficRestrictionBinding)inflateInternal(inflater, R.layout.fragment_traffic_restriction, null, false, component);
  }
}
