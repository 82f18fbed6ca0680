/*
 * Holds four views of layout_apk_function: btnClear and tvSelectedList as TextViews, ivSelectAll
 * as an ImageView, and the RecyclerView rcvUninstall. The fields are final and are assigned once
 * in the protected constructor. Static inflate overloads pass the layout id to inflateInternal and
 * bind overloads pass it to the library's bind. The ones without a component use DataBindingUtil's
 * default.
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
 * Views of R.layout.layout_apk_function that carry an id.
 */
public abstract class LayoutApkFunctionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final RecyclerView rcvUninstall;

  @NonNull
  public final TextView tvSelectedList;

  /**
   * The argument order must match the subclass's casts, which pass slots 4, 2, 3 and 1 in this
   * order.
   */
  protected LayoutApkFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClear, ImageView ivSelectAll, RecyclerView rcvUninstall, TextView tvSelectedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.ivSelectAll = ivSelectAll;
    this.rcvUninstall = rcvUninstall;
    this.tvSelectedList = tvSelectedList;
  }

  public static LayoutApkFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutApkFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutApkFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // For a tree that is already inflated; the cast narrows the base result.
    return (LayoutApkFunctionBinding)bind(component, view, R.layout.layout_apk_function);
  }

  @Deprecated
  @NonNull
  public static LayoutApkFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. When it is false, root only
    // supplies layout params.
    return (LayoutApkFunctionBinding)inflateInternal(inflater, R.layout.layout_apk_function, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutApkFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutApkFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the root.
    return (LayoutApkFunctionBinding)inflateInternal(inflater, R.layout.layout_apk_function, null, false, component);
  }
}
