/*
 * Gives callers typed references to the nineteen views with ids in the activity_wxclear layout,
 * including buttons, size text views, an ad container and an animation view. The bind and inflate
 * overloads pass R.layout.activity_wxclear to ViewDataBinding's bind or inflateInternal. That call
 * builds the concrete subclass, which hands its looked-up views to the protected constructor. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.clear.R;
import com.jallenia.clear.view.weight.RippleView;

/**
 * Abstract so that only the subclass that maps layout slots to fields can be created; callers use
 * this type.
 */
public abstract class ActivityWxclearBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bgViewColor;

  @NonNull
  public final LinearLayoutCompat butDepthWx;

  @NonNull
  public final ImageView butSelectAll;

  /**
   * Typed as the app's RippleView, so the matching layout element must be that class or the
   * subclass's cast throws ClassCastException at bind time.
   */
  @NonNull
  public final RippleView butStartClearRipple;

  @NonNull
  public final FrameLayout butTitleBack;

  /**
   * Typed as LottieAnimationView, so the layout element with id iv_bg_ab must be that view type
   * for the cast to succeed.
   */
  @NonNull
  public final LottieAnimationView ivBgAb;

  @NonNull
  public final ImageView ivStartAdIc;

  @NonNull
  public final ImageView ivWxClearIcon;

  @NonNull
  public final ImageView ivWxDetapIco;

  /**
   * Declared as LinearLayoutCompat, unlike layoutTitle, which is a platform LinearLayout; each
   * field's type must match its layout tag.
   */
  @NonNull
  public final LinearLayoutCompat layoutClearItem;

  @NonNull
  public final LinearLayoutCompat layoutSizeView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayoutCompat llStartBg;

  @NonNull
  public final FrameLayout qqAdInfoContent;

  @NonNull
  public final TextView tvClearSize;

  @NonNull
  public final TextView tvClearUnit;

  @NonNull
  public final TextView tvSelectSize;

  @NonNull
  public final TextView tvStartClear;

  @NonNull
  public final TextView tvWxDetapTxt;

  /**
   * Parameters follow alphabetical field order. Several share a type (FrameLayout, ImageView,
   * TextView), so swapped arguments would compile and bind the wrong views.
   */
  protected ActivityWxclearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bgViewColor, LinearLayoutCompat butDepthWx, ImageView butSelectAll,
      RippleView butStartClearRipple, FrameLayout butTitleBack, LottieAnimationView ivBgAb,
      ImageView ivStartAdIc, ImageView ivWxClearIcon, ImageView ivWxDetapIco,
      LinearLayoutCompat layoutClearItem, LinearLayoutCompat layoutSizeView, LinearLayout layoutTitle,
      LinearLayoutCompat llStartBg, FrameLayout qqAdInfoContent, TextView tvClearSize,
      TextView tvClearUnit, TextView tvSelectSize, TextView tvStartClear, TextView tvWxDetapTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgViewColor = bgViewColor;
    this.butDepthWx = butDepthWx;
    this.butSelectAll = butSelectAll;
    this.butStartClearRipple = butStartClearRipple;
    this.butTitleBack = butTitleBack;
    this.ivBgAb = ivBgAb;
    this.ivStartAdIc = ivStartAdIc;
    this.ivWxClearIcon = ivWxClearIcon;
    this.ivWxDetapIco = ivWxDetapIco;
    this.layoutClearItem = layoutClearItem;
    this.layoutSizeView = layoutSizeView;
    this.layoutTitle = layoutTitle;
    this.llStartBg = llStartBg;
    this.qqAdInfoContent = qqAdInfoContent;
    this.tvClearSize = tvClearSize;
    this.tvClearUnit = tvClearUnit;
    this.tvSelectSize = tvSelectSize;
    this.tvStartClear = tvStartClear;
    this.tvWxDetapTxt = tvWxDetapTxt;
  }

  /**
   * The view must come from activity_wxclear, since the base call resolves the binding by that
   * layout id.
   */
  public static ActivityWxclearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, the parent only supplies layout params and the caller adds the
   * root.
   */
  @NonNull
  public static ActivityWxclearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxclearBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWxclearBinding)bind(component, view, R.layout.activity_wxclear);
  }

  @Deprecated
  @NonNull
  public static ActivityWxclearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWxclearBinding)inflateInternal(inflater, R.layout.activity_wxclear, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, leaving placement of getRoot() to the caller.
   */
  @NonNull
  public static ActivityWxclearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWxclearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityWxclearBinding)inflateInternal(inflater, R.layout.activity_wxclear, null, false, component);
  }
}
