/*
 * Holds the eight id'd views of R.layout.activity_trash_detail as final fields and offers static
 * factories to inflate that layout or wrap a tree already inflated from it. Both factory paths,
 * inflateInternal and ViewDataBinding.bind, are keyed by that layout id, and their result is cast
 * to this type. The overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * call the deprecated ones.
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

import com.jallenia.clear.view.weight.RippleView;
import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_trash_detail that carry an id.
 */
public abstract class ActivityTrashDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView rcvTrash;

  @NonNull
  public final RippleView rv;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSize;

  /**
   * Views are passed in alphabetical field order, with rv and titleBar between rcvTrash and
   * tvTitle, so a subclass must keep that sequence.
   */
  protected ActivityTrashDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClear, ImageView ivBack, ImageView ivSelect, RecyclerView rcvTrash, RippleView rv, View titleBar, TextView tvTitle, TextView tvTotalSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.ivBack = ivBack;
    this.ivSelect = ivSelect;
    this.rcvTrash = rcvTrash;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.tvTotalSize = tvTotalSize;
  }

  /**
   * The view must be a root inflated from activity_trash_detail, because the layout id chooses the
   * binding that is built.
   */
  public static ActivityTrashDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrashDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTrashDetailBinding)bind(component, view, R.layout.activity_trash_detail);
  }

  @Deprecated
  @NonNull
  public static ActivityTrashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTrashDetailBinding)inflateInternal(inflater, R.layout.activity_trash_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent layout params, for the caller to attach.
   */
  @NonNull
  public static ActivityTrashDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTrashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTrashDetailBinding)inflateInternal(inflater, R.layout.activity_trash_detail, null, false, component);
  }
}
