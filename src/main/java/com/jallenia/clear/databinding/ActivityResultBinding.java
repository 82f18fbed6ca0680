/*
 * Exposes the id'd views of R.layout.activity_result as public final fields and gives static
 * factories that either inflate that layout or wrap a tree already inflated from it. The short
 * overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those end in ViewDataBinding.bind or inflateInternal with this layout id, and each result is
 * cast to this type, so the cast holds only while that layout id maps to a subclass of this class.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_result that carry an id.
 */
public abstract class ActivityResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RecyclerView rcvFunction;

  @NonNull
  public final FrameLayout resultAd;

  @NonNull
  public final View stateTop;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already looked up by a subclass, in alphabetical field order rather than layout
   * order, so arguments must be matched by name whenever the list changes.
   */
  protected ActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LottieAnimationView lottie, RecyclerView rcvFunction, FrameLayout resultAd, View stateTop, TextView tvConfirm, TextView tvResult, TextView tvTips, TextView tvTitle) {
    // The count tells the base class how many observable fields it tracks; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lottie = lottie;
    this.rcvFunction = rcvFunction;
    this.resultAd = resultAd;
    this.stateTop = stateTop;
    this.tvConfirm = tvConfirm;
    this.tvResult = tvResult;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  /**
   * The view must be the root of a tree inflated from activity_result, because that layout id
   * decides which binding is built for it.
   */
  public static ActivityResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResultBinding)bind(component, view, R.layout.activity_result);
  }

  @Deprecated
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityResultBinding)inflateInternal(inflater, R.layout.activity_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached until the
   * caller adds it, for example through setContentView.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityResultBinding)inflateInternal(inflater, R.layout.activity_result, null, false, component);
  }
}
