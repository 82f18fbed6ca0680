/*
 * Holds the id'd views of R.layout.activity_slimming_down as public final fields, assigned once in
 * the constructor, and offers static factories that build the binding for that layout. Inflating
 * factories go through inflateInternal and wrapping ones through ViewDataBinding.bind. Both return
 * the binding that layout id maps to, which is cast to this type. Overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take it
 * explicitly.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.dialog.CircularProgressBar;
import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_slimming_down that carry an id.
 */
public abstract class ActivitySlimmingDownBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final CircularProgressBar cvPercent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rcvFile;

  @NonNull
  public final RecyclerView rcvFunction;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvInspect;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSdcardStatus;

  @NonNull
  public final TextView tvSlimmingFileTitle;

  @NonNull
  public final TextView tvTotalAndLeftSpace;

  /**
   * The twelve views come in alphabetical field order, so btnClear is first even though its view
   * has the last slot in the layout's table; a subclass must keep this order.
   */
  protected ActivitySlimmingDownBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClear, CircularProgressBar cvPercent, ImageView ivBack, ProgressBar pb, RecyclerView rcvFile, RecyclerView rcvFunction, TextView tvFunction, TextView tvInspect, TextView tvPercent, TextView tvSdcardStatus, TextView tvSlimmingFileTitle, TextView tvTotalAndLeftSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.cvPercent = cvPercent;
    this.ivBack = ivBack;
    this.pb = pb;
    this.rcvFile = rcvFile;
    this.rcvFunction = rcvFunction;
    this.tvFunction = tvFunction;
    this.tvInspect = tvInspect;
    this.tvPercent = tvPercent;
    this.tvSdcardStatus = tvSdcardStatus;
    this.tvSlimmingFileTitle = tvSlimmingFileTitle;
    this.tvTotalAndLeftSpace = tvTotalAndLeftSpace;
  }

  /**
   * Use it on a root inflated from activity_slimming_down; the layout id passed on decides which
   * binding is created.
   */
  public static ActivitySlimmingDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false a non-null root only
   * supplies layout params.
   */
  @NonNull
  public static ActivitySlimmingDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySlimmingDownBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySlimmingDownBinding)bind(component, view, R.layout.activity_slimming_down);
  }

  @Deprecated
  @NonNull
  public static ActivitySlimmingDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySlimmingDownBinding)inflateInternal(inflater, R.layout.activity_slimming_down, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySlimmingDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent null and attachToRoot false, so the tree is inflated detached and gets no parent layout
   * params.
   */
  @Deprecated
  @NonNull
  public static ActivitySlimmingDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySlimmingDownBinding)inflateInternal(inflater, R.layout.activity_slimming_down, null, false, component);
  }
}
