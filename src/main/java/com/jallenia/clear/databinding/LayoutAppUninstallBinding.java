/*
 * Holds four views of layout_app_uninstall: the FrameLayout appUninstallAd, the ImageView
 * ivStatus, the RecyclerView rcvUninstall and the TextView tvTips. The protected constructor
 * assigns the final fields once from the views the subclass finds. Static inflate and bind
 * overloads hand this layout id to the library. Those without a component fill in
 * DataBindingUtil's default.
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

import com.jallenia.clear.R;

/**
 * Views of R.layout.layout_app_uninstall that carry an id.
 */
public abstract class LayoutAppUninstallBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appUninstallAd;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RecyclerView rcvUninstall;

  @NonNull
  public final TextView tvTips;

  /**
   * The argument order must match the subclass's casts, which pass slots 3, 1, 4 and 2 in this
   * order.
   */
  protected LayoutAppUninstallBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout appUninstallAd, ImageView ivStatus, RecyclerView rcvUninstall, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appUninstallAd = appUninstallAd;
    this.ivStatus = ivStatus;
    this.rcvUninstall = rcvUninstall;
    this.tvTips = tvTips;
  }

  public static LayoutAppUninstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAppUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppUninstallBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing tree rather than inflating one; the cast narrows the base return type.
    return (LayoutAppUninstallBinding)bind(component, view, R.layout.layout_app_uninstall);
  }

  @Deprecated
  @NonNull
  public static LayoutAppUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root joins root or root only lends layout params.
    return (LayoutAppUninstallBinding)inflateInternal(inflater, R.layout.layout_app_uninstall, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAppUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAppUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the root.
    return (LayoutAppUninstallBinding)inflateInternal(inflater, R.layout.layout_app_uninstall, null, false, component);
  }
}
