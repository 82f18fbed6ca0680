/*
 * Exposes the nine id'd views of R.layout.activity_music as public final fields: a
 * ConstraintLayout, two ImageViews, a LinearLayout, a RecyclerView and four TextViews. A subclass
 * supplies the views through the protected constructor. The static bind and inflate overloads
 * either find the binding already on a view or inflate this layout and return its binding.
 * Overloads without a component substitute DataBindingUtil's default component and forward to the
 * deprecated ones, which call ViewDataBinding's helpers and cast the result.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_music that carry an id.
 */
public abstract class ActivityMusicBinding extends ViewDataBinding {
  /**
   * clBottom is typed as ConstraintLayout, so callers can work with it as a ConstraintLayout
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivAllSelected;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llInfoTitle;

  /**
   * rvItem is a RecyclerView; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvDeleteBtn;

  /**
   * tvDeleteMusicNum, tvTitle and tvTotalMusicNum are separate TextViews, so each count or label
   * is set on its own view.
   */
  @NonNull
  public final TextView tvDeleteMusicNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalMusicNum;

  /**
   * The nine views come in alphabetical order of field name, from clBottom to tvTotalMusicNum.
   * ivAllSelected and ivBack are both ImageViews and four parameters are TextViews, so same-typed
   * arguments can be swapped without a compile error.
   */
  protected ActivityMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBottom, ImageView ivAllSelected, ImageView ivBack, LinearLayout llInfoTitle, RecyclerView rvItem, TextView tvDeleteBtn, TextView tvDeleteMusicNum, TextView tvTitle, TextView tvTotalMusicNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.ivAllSelected = ivAllSelected;
    this.ivBack = ivBack;
    this.llInfoTitle = llInfoTitle;
    this.rvItem = rvItem;
    this.tvDeleteBtn = tvDeleteBtn;
    this.tvDeleteMusicNum = tvDeleteMusicNum;
    this.tvTitle = tvTitle;
    this.tvTotalMusicNum = tvTotalMusicNum;
  }

  public static ActivityMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // Works for views inflated from activity_music; the layout id picks the binding class that the
    // cast expects.
    return (ActivityMusicBinding)bind(component, view, R.layout.activity_music);
  }

  @Deprecated
  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, LayoutInflater cannot resolve the root element's layout_ attributes;
    // attachToRoot decides whether the tree is added to root.
    return (ActivityMusicBinding)inflateInternal(inflater, R.layout.activity_music, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement of the returned root to
    // the caller.
    return (ActivityMusicBinding)inflateInternal(inflater, R.layout.activity_music, null, false, component);
  }
}
