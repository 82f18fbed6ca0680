/*
 * Abstract binding for the activity_battery_optimize_app_list layout, exposing an ImageView, two
 * RecyclerViews, a plain View and a TextView as final fields. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's id. bind casts what the base bind returns for
 * the same id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * A concrete subclass supplies the view references through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.clear.R;

public abstract class ActivityBatteryOptimizeAppListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * rcvClose and rcvOpen are separate fields with no link between them here; what either list
   * shows is set by the code holding this binding.
   */
  @NonNull
  public final RecyclerView rcvClose;

  @NonNull
  public final RecyclerView rcvOpen;

  @NonNull
  public final View stateTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field declaration order, which the subclass must match when passing its cast
   * views.
   */
  protected ActivityBatteryOptimizeAppListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RecyclerView rcvClose, RecyclerView rcvOpen,
      View stateTop, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rcvClose = rcvClose;
    this.rcvOpen = rcvOpen;
    this.stateTop = stateTop;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityBatteryOptimizeAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the deprecated overload with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBatteryOptimizeAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryOptimizeAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot are forwarded unchanged with this layout's id.
    return ViewDataBinding.<ActivityBatteryOptimizeAppListBinding>inflateInternal(inflater, R.layout.activity_battery_optimize_app_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBatteryOptimizeAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBatteryOptimizeAppListBinding>inflateInternal(inflater, R.layout.activity_battery_optimize_app_list, null, false, component);
  }

  public static ActivityBatteryOptimizeAppListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatteryOptimizeAppListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_battery_optimize_app_list.
    return (ActivityBatteryOptimizeAppListBinding)bind(component, view, R.layout.activity_battery_optimize_app_list);
  }
}
