/*
 * Exposes tvLoadeTxt, the single id-carrying TextView of the headline layout, together with static
 * factories. The factories either inflate R.layout.fragment_headline or bind a root that is
 * already inflated. The short overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which call the ViewDataBinding helpers and cast the result to this type.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.fragment_headline that carry an id.
 */
public abstract class FragmentHeadlineBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLoadeTxt;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * passes 0.
   */
  protected FragmentHeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLoadeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLoadeTxt = tvLoadeTxt;
  }

  public static FragmentHeadlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeadlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of this layout.
    return (FragmentHeadlineBinding)bind(component, view, R.layout.fragment_headline);
  }

  @Deprecated
  @NonNull
  public static FragmentHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHeadlineBinding)inflateInternal(inflater, R.layout.fragment_headline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, which leaves the caller to add the root to
    // a container.
    return (FragmentHeadlineBinding)inflateInternal(inflater, R.layout.fragment_headline, null, false, component);
  }
}
