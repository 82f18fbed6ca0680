/*
 * Exposes the nine id-carrying views of layout activity_image_list as final fields: three
 * TextViews, two ImageViews, two LinearLayouts, a RecyclerView and a plain View. Static factories
 * fix the layout id and forward to the library's bind or inflateInternal, then cast the untyped
 * result to this type. The overloads without a component supply DataBindingUtil's default one. A
 * subclass passes the views in already cast, and the constructor only stores them.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_image_list that carry an id.
 */
public abstract class ActivityImageListBinding extends ViewDataBinding {
  /**
   * Declared as TextView, so the widget with this id must be a TextView or a subclass of it for
   * the subclass's cast to succeed.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rcvImage;

  /**
   * Typed only as View; any widget may carry this id.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Alphabetical order puts btnDelete first. Same-typed neighbours such as tvSelectAll and tvTitle
   * would swap silently if passed out of order.
   */
  protected ActivityImageListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnDelete, ImageView ivBack, ImageView ivSelectStatus, LinearLayout llContent, LinearLayout llEmpty, RecyclerView rcvImage, View titleBar, TextView tvSelectAll, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.ivBack = ivBack;
    this.ivSelectStatus = ivSelectStatus;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.rcvImage = rcvImage;
    this.titleBar = titleBar;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  /**
   * Takes a view already inflated from activity_image_list and binds it via the default component.
   */
  public static ActivityImageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImageListBinding)bind(component, view, R.layout.activity_image_list);
  }

  @Deprecated
  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityImageListBinding)inflateInternal(inflater, R.layout.activity_image_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root comes back detached and its layout_ attributes are not applied.
   */
  @Deprecated
  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityImageListBinding)inflateInternal(inflater, R.layout.activity_image_list, null, false, component);
  }
}
