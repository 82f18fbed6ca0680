/*
 * Exposes the id-carrying views of the notification manager layout as public final fields. It also
 * offers static ways to get an instance, either by inflating the layout or by binding a view that
 * is already inflated. The class is abstract: a concrete subclass finds the views and hands them
 * in through the protected constructor. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_notification_manager and then
 * casts the result. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_notification_manager that carry an id.
 */
public abstract class ActivityNotificationManagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSplash;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lvBody;

  @NonNull
  public final RecyclerView rcvNotifications;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSize;

  /**
   * Receives views the subclass has already found. Each field is assigned only here, so the
   * references never change. _localFieldCount goes to the superclass as the number of observed
   * fields.
   */
  protected ActivityNotificationManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clSplash, ImageView ivBack, LottieAnimationView lvBody, RecyclerView rcvNotifications, TextView tvClear, TextView tvProgress, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSplash = clSplash;
    this.ivBack = ivBack;
    this.lvBody = lvBody;
    this.rcvNotifications = rcvNotifications;
    this.tvClear = tvClear;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
  }

  /**
   * Binds a view that is already the root of this layout, using the default component.
   */
  public static ActivityNotificationManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the new view is added to root. When it is false, root, which may be
   * null, only supplies layout parameters.
   */
  @NonNull
  public static ActivityNotificationManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the superclass which binding to create for the view. The cast relies on
    // that binding extending this class.
    return (ActivityNotificationManagerBinding)bind(component, view, R.layout.activity_notification_manager);
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step. The result is the concrete binding for this layout.
    return (ActivityNotificationManagerBinding)inflateInternal(inflater, R.layout.activity_notification_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container until the caller attaches the view.
   */
  @NonNull
  public static ActivityNotificationManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag make this the detached form of the four-argument
    // inflate.
    return (ActivityNotificationManagerBinding)inflateInternal(inflater, R.layout.activity_notification_manager, null, false, component);
  }
}
