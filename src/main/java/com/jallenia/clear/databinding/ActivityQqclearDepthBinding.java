/*
 * Holds typed references to the views of the activity_qqclear_depth layout, along with static
 * factories to inflate or bind it. The short inflate and bind overloads add DataBindingUtil's
 * default component and forward to the deprecated overloads, which call ViewDataBinding with
 * R.layout.activity_qqclear_depth. The seven view fields are final and are set only through the
 * protected constructor, which a concrete subclass calls after locating the views.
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

public abstract class ActivityQqclearDepthBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout butTitleBack;

  @NonNull
  public final LottieAnimationView ivBgAb;

  @NonNull
  public final LinearLayoutCompat layoutClearUsableItem;

  @NonNull
  public final LinearLayoutCompat layoutSizeView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvClearSize;

  @NonNull
  public final TextView tvClearUnit;

  /**
   * Arguments are stored in parameter order with no checks; the subclass must cast and pass them
   * in exactly this order.
   */
  protected ActivityQqclearDepthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout butTitleBack, LottieAnimationView ivBgAb,
      LinearLayoutCompat layoutClearUsableItem, LinearLayoutCompat layoutSizeView,
      LinearLayout layoutTitle, TextView tvClearSize, TextView tvClearUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butTitleBack = butTitleBack;
    this.ivBgAb = ivBgAb;
    this.layoutClearUsableItem = layoutClearUsableItem;
    this.layoutSizeView = layoutSizeView;
    this.layoutTitle = layoutTitle;
    this.tvClearSize = tvClearSize;
    this.tvClearUnit = tvClearUnit;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and gets no child.
   */
  @NonNull
  public static ActivityQqclearDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the layout parameters of the XML root element are dropped; the caller has to
   * attach the root view.
   */
  @NonNull
  public static ActivityQqclearDepthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an inflated activity_qqclear_depth layout.
   */
  public static ActivityQqclearDepthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here, where inflateInternal inflates R.layout.activity_qqclear_depth.
   */
  @Deprecated
  @NonNull
  public static ActivityQqclearDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQqclearDepthBinding>inflateInternal(inflater, R.layout.activity_qqclear_depth, root, attachToRoot, component);
  }

  /**
   * Equivalent to passing a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityQqclearDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQqclearDepthBinding>inflateInternal(inflater, R.layout.activity_qqclear_depth, null, false, component);
  }

  /**
   * Narrows the base binding to this type.
   */
  @Deprecated
  public static ActivityQqclearDepthBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQqclearDepthBinding)bind(component, view, R.layout.activity_qqclear_depth);
  }
}
