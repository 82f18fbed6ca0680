/*
 * Holds the four id-carrying views of the phone speed-up layout: a RelativeLayout, two TextViews
 * and an XMarqueeView. Static factories inflate R.layout.fragment_phone_speed_up or bind its
 * existing root. The overloads without a component pass DataBindingUtil.getDefaultComponent() on
 * to the deprecated ones, which call the ViewDataBinding helpers and cast the result to this type.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stx.xmarqueeview.XMarqueeView;
import com.jallenia.clear.R;

/**
 * Views of R.layout.fragment_phone_speed_up that carry an id.
 */
public abstract class FragmentPhoneSpeedUpBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlClick;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final XMarqueeView xvMarquee;

  /**
   * tvClick and tvTips are both TextView, so passing them in swapped order compiles but gives each
   * field the other's view.
   */
  protected FragmentPhoneSpeedUpBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlClick, TextView tvClick, TextView tvTips, XMarqueeView xvMarquee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlClick = rlClick;
    this.tvClick = tvClick;
    this.tvTips = tvTips;
    this.xvMarquee = xvMarquee;
  }

  public static FragmentPhoneSpeedUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhoneSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneSpeedUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of fragment_phone_speed_up for the cast to this type to hold.
    return (FragmentPhoneSpeedUpBinding)bind(component, view, R.layout.fragment_phone_speed_up);
  }

  @Deprecated
  @NonNull
  public static FragmentPhoneSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPhoneSpeedUpBinding)inflateInternal(inflater, R.layout.fragment_phone_speed_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneSpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhoneSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must attach the returned root.
    return (FragmentPhoneSpeedUpBinding)inflateInternal(inflater, R.layout.fragment_phone_speed_up, null, false, component);
  }
}
