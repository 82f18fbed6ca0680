/*
 * Exposes the views of the activity_uninstall_app_list layout that carry an id as typed fields: a
 * back image and a recycler view. Every static bind and inflate overload ends in the library's
 * bind or inflateInternal with this layout's id. The overloads without a component argument only
 * add DataBindingUtil's default component. A subclass finds the views in the tree and passes them
 * to the constructor.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_uninstall_app_list that carry an id.
 */
public abstract class ActivityUninstallAppListBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the mapped tree and final, so it names the same view for
   * the binding's whole life.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rcvPermission;

  /**
   * Only stores the views it is given, so callers should obtain instances through bind or inflate
   * rather than this constructor.
   */
  protected ActivityUninstallAppListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RecyclerView rcvPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rcvPermission = rcvPermission;
  }

  public static ActivityUninstallAppListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUninstallAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUninstallAppListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class for this layout, and the cast
    // depends on that choice.
    return (ActivityUninstallAppListBinding)bind(component, view, R.layout.activity_uninstall_app_list);
  }

  @Deprecated
  @NonNull
  public static ActivityUninstallAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUninstallAppListBinding)inflateInternal(inflater, R.layout.activity_uninstall_app_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUninstallAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUninstallAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached, and its
    // layout params are not resolved against any parent.
    return (ActivityUninstallAppListBinding)inflateInternal(inflater, R.layout.activity_uninstall_app_list, null, false, component);
  }
}
