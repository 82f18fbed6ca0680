/*
 * Exposes the seven views of the activity_wxclear_depth layout that carry an id as final typed
 * fields. These are a FrameLayout back button inside a LinearLayout title bar, a Lottie animation
 * view, two LinearLayoutCompat containers and two TextViews for a clear size and its unit. All
 * static bind and inflate overloads send this layout's id to the library's bind or
 * inflateInternal. The overloads without a component use DataBindingUtil's default. A subclass
 * finds the views and passes them in field order.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_wxclear_depth that carry an id.
 */
public abstract class ActivityWxclearDepthBinding extends ViewDataBinding {
  /**
   * A FrameLayout, not a button widget, so click handling must be attached to the container
   * itself.
   */
  @NonNull
  public final FrameLayout butTitleBack;

  /**
   * A LottieAnimationView from the Lottie library, so animations are set and played through that
   * library's API.
   */
  @NonNull
  public final LottieAnimationView ivBgAb;

  @NonNull
  public final LinearLayoutCompat layoutClearUsableItem;

  /**
   * Holds tvClearSize and tvClearUnit as separate TextViews, so the number and its unit are
   * updated separately.
   */
  @NonNull
  public final LinearLayoutCompat layoutSizeView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvClearSize;

  @NonNull
  public final TextView tvClearUnit;

  /**
   * Parameters follow field order, which differs from the slot order in the subclass; butTitleBack
   * comes first but is read from slot 3.
   */
  protected ActivityWxclearDepthBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout butTitleBack, LottieAnimationView ivBgAb, LinearLayoutCompat layoutClearUsableItem, LinearLayoutCompat layoutSizeView, LinearLayout layoutTitle, TextView tvClearSize, TextView tvClearUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butTitleBack = butTitleBack;
    this.ivBgAb = ivBgAb;
    this.layoutClearUsableItem = layoutClearUsableItem;
    this.layoutSizeView = layoutSizeView;
    this.layoutTitle = layoutTitle;
    this.tvClearSize = tvClearSize;
    this.tvClearUnit = tvClearUnit;
  }

  public static ActivityWxclearDepthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWxclearDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxclearDepthBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build, and this cast relies on that.
    return (ActivityWxclearDepthBinding)bind(component, view, R.layout.activity_wxclear_depth);
  }

  @Deprecated
  @NonNull
  public static ActivityWxclearDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWxclearDepthBinding)inflateInternal(inflater, R.layout.activity_wxclear_depth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWxclearDepthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWxclearDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached, with layout params not
    // resolved against any parent.
    return (ActivityWxclearDepthBinding)inflateInternal(inflater, R.layout.activity_wxclear_depth, null, false, component);
  }
}
