/*
 * Exposes the eight id'd views of R.layout.activity_main_video_clear as public final fields. They
 * are two FrameLayouts, a Lottie animation view, an ImageView, a RecyclerView and three TextViews.
 * A subclass constructor supplies the views, and the static bind and inflate methods find or build
 * the binding for this layout id. The overloads without a component substitute DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call ViewDataBinding's helpers
 * and cast the result.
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
 * Views of R.layout.activity_main_video_clear that carry an id.
 */
public abstract class ActivityMainVideoClearBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout butTitleBack;

  @NonNull
  public final FrameLayout fl;

  /**
   * ivBgAb is typed as LottieAnimationView from the Lottie library, so a caller can use Lottie's
   * animation API on it directly.
   */
  @NonNull
  public final LottieAnimationView ivBgAb;

  @NonNull
  public final ImageView ivMainVideoImg;

  /**
   * rcv is the only list view in this layout; whatever adapter it shows must be attached by the
   * caller.
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * tvClearSize and tvClearUnit are separate TextViews, so a number and its unit are set
   * independently.
   */
  @NonNull
  public final TextView tvClearSize;

  @NonNull
  public final TextView tvClearUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The eight views arrive in alphabetical order of field name. butTitleBack and fl are both
   * FrameLayouts and three parameters are TextViews, so a swap between same-typed arguments would
   * compile unnoticed.
   */
  protected ActivityMainVideoClearBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout butTitleBack, FrameLayout fl, LottieAnimationView ivBgAb, ImageView ivMainVideoImg, RecyclerView rcv, TextView tvClearSize, TextView tvClearUnit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butTitleBack = butTitleBack;
    this.fl = fl;
    this.ivBgAb = ivBgAb;
    this.ivMainVideoImg = ivMainVideoImg;
    this.rcv = rcv;
    this.tvClearSize = tvClearSize;
    this.tvClearUnit = tvClearUnit;
    this.tvTitle = tvTitle;
  }

  public static ActivityMainVideoClearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainVideoClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainVideoClearBinding bind(@NonNull View view, @Nullable Object component) {
    // Gives back the binding already attached to view if present, otherwise one built for
    // activity_main_video_clear, cast to this type.
    return (ActivityMainVideoClearBinding)bind(component, view, R.layout.activity_main_video_clear);
  }

  @Deprecated
  @NonNull
  public static ActivityMainVideoClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding.inflateInternal, so the binding's concrete class is
    // chosen by this layout id.
    return (ActivityMainVideoClearBinding)inflateInternal(inflater, R.layout.activity_main_video_clear, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainVideoClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainVideoClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and attachToRoot false.
    return (ActivityMainVideoClearBinding)inflateInternal(inflater, R.layout.activity_main_video_clear, null, false, component);
  }
}
