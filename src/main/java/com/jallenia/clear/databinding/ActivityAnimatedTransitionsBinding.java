/*
 * Abstract binding for the activity_animated_transitions layout, exposing nine views as final
 * fields: a FrameLayout, two Lottie animation views, a RecyclerView and five TextViews. The static
 * inflate overloads all reach ViewDataBinding.inflateInternal with this layout's id. The bind
 * overloads cast what the base bind returns for the same id. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.clear.R;

public abstract class ActivityAnimatedTransitionsBinding extends ViewDataBinding {
  /**
   * Typed as FrameLayout; the subclass casts slot 3 of its bindings array to this type.
   */
  @NonNull
  public final FrameLayout clSplash;

  /**
   * Both animation views come from the Lottie library; the subclass fills lottie from slot 1 and
   * lvBody from slot 4.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LottieAnimationView lvBody;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressBottom;

  @NonNull
  public final TextView tvSecondResult;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsBottom;

  /**
   * Parameters follow field order, not slot order, so the subclass call passes bindings[3] first,
   * for clSplash.
   */
  protected ActivityAnimatedTransitionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout clSplash, LottieAnimationView lottie,
      LottieAnimationView lvBody, RecyclerView rcv, TextView tvProgress, TextView tvProgressBottom,
      TextView tvSecondResult, TextView tvTips, TextView tvTipsBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSplash = clSplash;
    this.lottie = lottie;
    this.lvBody = lvBody;
    this.rcv = rcv;
    this.tvProgress = tvProgress;
    this.tvProgressBottom = tvProgressBottom;
    this.tvSecondResult = tvSecondResult;
    this.tvTips = tvTips;
    this.tvTipsBottom = tvTipsBottom;
  }

  @NonNull
  public static ActivityAnimatedTransitionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with no parent view and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAnimatedTransitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnimatedTransitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot pass through unchanged alongside this layout's id.
    return ViewDataBinding.<ActivityAnimatedTransitionsBinding>inflateInternal(inflater, R.layout.activity_animated_transitions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAnimatedTransitionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnimatedTransitionsBinding>inflateInternal(inflater, R.layout.activity_animated_transitions, null, false, component);
  }

  public static ActivityAnimatedTransitionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnimatedTransitionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_animated_transitions, whose id is
    // passed to the base bind.
    return (ActivityAnimatedTransitionsBinding)bind(component, view, R.layout.activity_animated_transitions);
  }
}
