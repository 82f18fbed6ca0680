/*
 * Holds typed references to the views of the activity_qqclear layout and offers static factories
 * that create a binding for it. The inflate overloads inflate that layout, and the bind overloads
 * attach a binding to a view tree that is already inflated. The short overloads pass
 * DataBindingUtil's default component to the longer deprecated ones, which make the actual
 * ViewDataBinding call. Every view field is final and is set once, in the constructor, so callers
 * read the views straight from the binding rather than looking them up by id.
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

public abstract class ActivityQqclearBinding extends ViewDataBinding {
  @NonNull
  public final View bgViewColor;

  @NonNull
  public final LinearLayoutCompat butDepthQq;

  @NonNull
  public final ImageView butSelectAll;

  @NonNull
  public final RippleView butStartClearRipple;

  @NonNull
  public final FrameLayout butTitleBack;

  @NonNull
  public final FrameLayout flQq;

  @NonNull
  public final LottieAnimationView ivBgAb;

  @NonNull
  public final ImageView ivQqBg;

  @NonNull
  public final ImageView ivQqDetapIco;

  @NonNull
  public final ImageView ivQqProgressBar;

  @NonNull
  public final LottieAnimationView ivQqclear;

  @NonNull
  public final ImageView ivStartAdIc;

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
  public final TextView tvQqDetapTxt;

  @NonNull
  public final TextView tvSelectSize;

  @NonNull
  public final TextView tvStartClear;

  /**
   * Only a concrete subclass calls this, and it passes the views in the same order as the
   * parameters. Each argument is stored as is, so a view passed in the wrong position is kept
   * under the wrong name, or fails at the cast in the subclass if the types differ.
   */
  protected ActivityQqclearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgViewColor, LinearLayoutCompat butDepthQq, ImageView butSelectAll,
      RippleView butStartClearRipple, FrameLayout butTitleBack, FrameLayout flQq,
      LottieAnimationView ivBgAb, ImageView ivQqBg, ImageView ivQqDetapIco,
      ImageView ivQqProgressBar, LottieAnimationView ivQqclear, ImageView ivStartAdIc,
      LinearLayoutCompat layoutClearItem, LinearLayoutCompat layoutSizeView,
      LinearLayout layoutTitle, LinearLayoutCompat llStartBg, FrameLayout qqAdInfoContent,
      TextView tvClearSize, TextView tvClearUnit, TextView tvQqDetapTxt, TextView tvSelectSize,
      TextView tvStartClear) {
    // _localFieldCount tells the base binding how many observable fields it must track; the
    // subclass passes the count it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgViewColor = bgViewColor;
    this.butDepthQq = butDepthQq;
    this.butSelectAll = butSelectAll;
    this.butStartClearRipple = butStartClearRipple;
    this.butTitleBack = butTitleBack;
    this.flQq = flQq;
    this.ivBgAb = ivBgAb;
    this.ivQqBg = ivQqBg;
    this.ivQqDetapIco = ivQqDetapIco;
    this.ivQqProgressBar = ivQqProgressBar;
    this.ivQqclear = ivQqclear;
    this.ivStartAdIc = ivStartAdIc;
    this.layoutClearItem = layoutClearItem;
    this.layoutSizeView = layoutSizeView;
    this.layoutTitle = layoutTitle;
    this.llStartBg = llStartBg;
    this.qqAdInfoContent = qqAdInfoContent;
    this.tvClearSize = tvClearSize;
    this.tvClearUnit = tvClearUnit;
    this.tvQqDetapTxt = tvQqDetapTxt;
    this.tvSelectSize = tvSelectSize;
    this.tvStartClear = tvStartClear;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated layout and
   * is not changed.
   */
  @NonNull
  public static ActivityQqclearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed on this path, so LayoutInflater ignores the layout parameters of the
   * layout's root element and the caller must attach the returned root view.
   */
  @NonNull
  public static ActivityQqclearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an inflated activity_qqclear layout; the default
   * component is passed along.
   */
  public static ActivityQqclearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, and inflateInternal inflates R.layout.activity_qqclear and
   * returns its binding typed to this class.
   */
  @Deprecated
  @NonNull
  public static ActivityQqclearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQqclearBinding>inflateInternal(inflater, R.layout.activity_qqclear, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityQqclearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQqclearBinding>inflateInternal(inflater, R.layout.activity_qqclear, null, false, component);
  }

  /**
   * The base bind returns a ViewDataBinding, and the cast narrows it to this type for callers.
   */
  @Deprecated
  public static ActivityQqclearBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQqclearBinding)bind(component, view, R.layout.activity_qqclear);
  }
}
