/*
 * Exposes four id-carrying views of the activity_power_cooling_animation layout as final typed
 * fields, among them a LottieAnimationView and a RecyclerView. Static bind and inflate entry
 * points come with them. Overloads without a component fetch DataBindingUtil.getDefaultComponent()
 * and delegate to the component overloads. Those call ViewDataBinding.bind or inflateInternal with
 * this layout id and cast the result.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_power_cooling_animation that carry an id.
 */
public abstract class ActivityPowerCoolingAnimationBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ivPowerGood;

  @NonNull
  public final RecyclerView rcvAppList;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTemp;

  /**
   * Parameters are positional and tvLength comes before tvTemp, so a subclass that passes the two
   * TextViews in the wrong order would bind them to each other's fields.
   */
  protected ActivityPowerCoolingAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView ivPowerGood, RecyclerView rcvAppList, TextView tvLength, TextView tvTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPowerGood = ivPowerGood;
    this.rcvAppList = rcvAppList;
    this.tvLength = tvLength;
    this.tvTemp = tvTemp;
  }

  /**
   * Use on a view tree already inflated from this layout.
   */
  public static ActivityPowerCoolingAnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPowerCoolingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is also added to root; with false, root only lends
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPowerCoolingAnimationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPowerCoolingAnimationBinding)bind(component, view, R.layout.activity_power_cooling_animation);
  }

  @Deprecated
  @NonNull
  public static ActivityPowerCoolingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPowerCoolingAnimationBinding)inflateInternal(inflater, R.layout.activity_power_cooling_animation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPowerCoolingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPowerCoolingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPowerCoolingAnimationBinding)inflateInternal(inflater, R.layout.activity_power_cooling_animation, null, false, component);
  }
}
