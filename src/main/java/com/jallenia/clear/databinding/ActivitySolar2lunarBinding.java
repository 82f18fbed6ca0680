/*
 * Holds the four id'd views of R.layout.activity_solar2lunar and provides static factories that
 * inflate that layout or bind an existing tree from it. Every path ends in inflateInternal or
 * ViewDataBinding.bind with that layout id, and the result is cast to this type. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_solar2lunar that carry an id.
 */
public abstract class ActivitySolar2lunarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSolar;

  @NonNull
  public final TextView tvLunarData;

  @NonNull
  public final TextView tvSloarData;

  /**
   * Parameters follow alphabetical field order, so tvLunarData comes before tvSloarData;
   * subclasses must pass the views in this order.
   */
  protected ActivitySolar2lunarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout llSolar, TextView tvLunarData, TextView tvSloarData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llSolar = llSolar;
    this.tvLunarData = tvLunarData;
    this.tvSloarData = tvSloarData;
  }

  /**
   * The view must be a root inflated from activity_solar2lunar, since that layout id picks the
   * binding that is created.
   */
  public static ActivitySolar2lunarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySolar2lunarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload above, which supplies the default component.
   */
  @Deprecated
  public static ActivitySolar2lunarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySolar2lunarBinding)bind(component, view, R.layout.activity_solar2lunar);
  }

  @Deprecated
  @NonNull
  public static ActivitySolar2lunarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySolar2lunarBinding)inflateInternal(inflater, R.layout.activity_solar2lunar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySolar2lunarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached: there is no parent, no attaching and no parent layout params.
   */
  @Deprecated
  @NonNull
  public static ActivitySolar2lunarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySolar2lunarBinding)inflateInternal(inflater, R.layout.activity_solar2lunar, null, false, component);
  }
}
