/*
 * Exposes the back button, the title and tips text, and the permission RecyclerView of the
 * permission app list layout as public final fields. A concrete subclass supplies these views
 * through the protected constructor. Each static bind or inflate overload goes through
 * ViewDataBinding with R.layout.activity_permission_app_list and casts the result to this type.
 * Overloads without a component use DataBindingUtil's default component.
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
 * Views of R.layout.activity_permission_app_list that carry an id.
 */
public abstract class ActivityPermissionAppListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rcvPermission;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views handed in by the subclass. They are final, so a binding always refers to the
   * same view instances. _localFieldCount is passed to the superclass as the observed-field count.
   */
  protected ActivityPermissionAppListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RecyclerView rcvPermission, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rcvPermission = rcvPermission;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  /**
   * For a view already inflated from this layout; delegates with the default component.
   */
  public static ActivityPermissionAppListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, the inflated view joins root. Otherwise root, which may be null, is
   * only used for layout parameters.
   */
  @NonNull
  public static ActivityPermissionAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionAppListBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass chooses the binding from the layout id; the cast assumes that binding is a
    // subclass of this type.
    return (ActivityPermissionAppListBinding)bind(component, view, R.layout.activity_permission_app_list);
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds together, returning the concrete binding for this layout.
    return (ActivityPermissionAppListBinding)inflateInternal(inflater, R.layout.activity_permission_app_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not applied against a container
   * until the view is attached.
   */
  @NonNull
  public static ActivityPermissionAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with a null parent and attachToRoot set to false.
    return (ActivityPermissionAppListBinding)inflateInternal(inflater, R.layout.activity_permission_app_list, null, false, component);
  }
}
