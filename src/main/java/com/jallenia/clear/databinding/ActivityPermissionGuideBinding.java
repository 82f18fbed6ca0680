/*
 * Exposes the title text, the Lottie guide animation and the delete image of the permission guide
 * layout as public final fields. The abstract class gets its views from a concrete subclass
 * through the protected constructor. The static bind and inflate overloads all reach
 * ViewDataBinding with R.layout.activity_permission_guide and cast the result to this type.
 * Overloads that take no component pass DataBindingUtil's default one.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_permission_guide that carry an id.
 */
public abstract class ActivityPermissionGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LottieAnimationView lottieGuide;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each view once, so the fields stay fixed for the life of the binding. _localFieldCount
   * is forwarded as the number of observed fields.
   */
  protected ActivityPermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete, LottieAnimationView lottieGuide, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.lottieGuide = lottieGuide;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds an existing root view of this layout with the default component.
   */
  public static ActivityPermissionGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With it false, root, which may be
   * null, only shapes layout parameters.
   */
  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the superclass creates; the cast depends on it extending
    // this class.
    return (ActivityPermissionGuideBinding)bind(component, view, R.layout.activity_permission_guide);
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in a single call.
    return (ActivityPermissionGuideBinding)inflateInternal(inflater, R.layout.activity_permission_guide, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so root layout attributes wait until the caller attaches
   * the view.
   */
  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The four-argument inflate with no parent and attachToRoot set to false.
    return (ActivityPermissionGuideBinding)inflateInternal(inflater, R.layout.activity_permission_guide, null, false, component);
  }
}
