/*
 * Gives callers typed references to the back icon, title, progress bar, top view and container of
 * the activity_web_util layout. The bind and inflate overloads pass R.layout.activity_web_util to
 * ViewDataBinding's bind or inflateInternal, which builds the concrete subclass. The protected
 * constructor stores the views it is given in the five final fields.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

public abstract class ActivityWebUtilBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAdpage;

  @NonNull
  public final ProgressBar pbSgadProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View webTop;

  /**
   * Parameters are in alphabetical field order. A subclass must match it exactly, because the base
   * class cannot check which view lands in which field.
   */
  protected ActivityWebUtilBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llAdpage, ProgressBar pbSgadProgress, TextView tvTitle,
      View webTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llAdpage = llAdpage;
    this.pbSgadProgress = pbSgadProgress;
    this.tvTitle = tvTitle;
    this.webTop = webTop;
  }

  /**
   * The view must already be inflated from activity_web_util, since the base call resolves the
   * binding by that layout id.
   */
  public static ActivityWebUtilBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout params; the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityWebUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebUtilBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebUtilBinding)bind(component, view, R.layout.activity_web_util);
  }

  @Deprecated
  @NonNull
  public static ActivityWebUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWebUtilBinding)inflateInternal(inflater, R.layout.activity_web_util, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityWebUtilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityWebUtilBinding)inflateInternal(inflater, R.layout.activity_web_util, null, false, component);
  }
}
