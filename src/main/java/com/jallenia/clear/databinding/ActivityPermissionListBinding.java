/*
 * Exposes the finish button, back image, size text and permission RecyclerView of the permission
 * list layout as public final fields. A concrete subclass supplies these views through the
 * protected constructor. Every static bind or inflate overload calls into ViewDataBinding with
 * R.layout.activity_permission_list and casts the result. Overloads without a component fall back
 * to DataBindingUtil's default component.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_permission_list that carry an id.
 */
public abstract class ActivityPermissionListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rcvPermission;

  @NonNull
  public final TextView tvSize;

  /**
   * Stores the subclass's views once, so each field refers to the same view for the binding's
   * whole life. _localFieldCount goes to the superclass as the observed-field count.
   */
  protected ActivityPermissionListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnFinish, ImageView ivBack, RecyclerView rcvPermission, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.ivBack = ivBack;
    this.rcvPermission = rcvPermission;
    this.tvSize = tvSize;
  }

  /**
   * Binds an already inflated root of this layout using the default component.
   */
  public static ActivityPermissionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new view to root. When it is false, root, which may be null, only
   * provides layout parameters.
   */
  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass chooses the binding by layout id, and the cast expects that binding to extend
    // this class.
    return (ActivityPermissionListBinding)bind(component, view, R.layout.activity_permission_list);
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and returns the bound concrete binding in one step.
    return (ActivityPermissionListBinding)inflateInternal(inflater, R.layout.activity_permission_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so root layout attributes are not applied until the view is
   * attached somewhere.
   */
  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with a null parent and no attaching.
    return (ActivityPermissionListBinding)inflateInternal(inflater, R.layout.activity_permission_list, null, false, component);
  }
}
