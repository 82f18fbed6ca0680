/*
 * Exposes the ProgressBar and the FrameLayout of the activity_power_splash layout as final typed
 * fields. Static bind and inflate entry points all resolve to ViewDataBinding.bind or
 * inflateInternal with this layout id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_power_splash that carry an id.
 */
public abstract class ActivityPowerSplashBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final FrameLayout splashAdContainer;

  /**
   * Only a subclass calls this, passing pbProgress and splashAdContainer already cast from its
   * mapped views.
   */
  protected ActivityPowerSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar pbProgress, FrameLayout splashAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbProgress = pbProgress;
    this.splashAdContainer = splashAdContainer;
  }

  /**
   * Use when the views already exist from this layout; nothing is inflated.
   */
  public static ActivityPowerSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPowerSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPowerSplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPowerSplashBinding)bind(component, view, R.layout.activity_power_splash);
  }

  @Deprecated
  @NonNull
  public static ActivityPowerSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPowerSplashBinding)inflateInternal(inflater, R.layout.activity_power_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPowerSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPowerSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPowerSplashBinding)inflateInternal(inflater, R.layout.activity_power_splash, null, false, component);
  }
}
