/*
 * Holds the seven id-carrying views of the main top type layout as final fields filled by the
 * subclass. They are an XMarqueeView plus a mix of TextViews, ImageViews and one plain View.
 * Static factories inflate R.layout.fragment_main_top_type or bind its existing root. The short
 * forms supply DataBindingUtil.getDefaultComponent(), and the deprecated forms call the
 * ViewDataBinding helpers and cast the result.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stx.xmarqueeview.XMarqueeView;
import com.jallenia.clear.R;

/**
 * Views of R.layout.fragment_main_top_type that carry an id.
 */
public abstract class FragmentMainTopTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView rlClick;

  /**
   * Typed as plain View, so callers see only View methods on it.
   */
  @NonNull
  public final View vMainTop1;

  @NonNull
  public final ImageView vMainTop2;

  @NonNull
  public final ImageView vMainTop3;

  @NonNull
  public final TextView vMainTop4;

  @NonNull
  public final TextView vMainTop5;

  @NonNull
  public final XMarqueeView xvMarquee;

  /**
   * Alphabetical parameter order puts rlClick first even though it is registered last. vMainTop2
   * and vMainTop3 are both ImageView, and vMainTop4 and vMainTop5 are both TextView, so swapping
   * either pair compiles but binds the wrong view.
   */
  protected FragmentMainTopTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView rlClick, View vMainTop1, ImageView vMainTop2, ImageView vMainTop3, TextView vMainTop4, TextView vMainTop5, XMarqueeView xvMarquee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlClick = rlClick;
    this.vMainTop1 = vMainTop1;
    this.vMainTop2 = vMainTop2;
    this.vMainTop3 = vMainTop3;
    this.vMainTop4 = vMainTop4;
    this.vMainTop5 = vMainTop5;
    this.xvMarquee = xvMarquee;
  }

  public static FragmentMainTopTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainTopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainTopTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainTopTypeBinding)bind(component, view, R.layout.fragment_main_top_type);
  }

  @Deprecated
  @NonNull
  public static FragmentMainTopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root is added to the given parent during inflation.
    return (FragmentMainTopTypeBinding)inflateInternal(inflater, R.layout.fragment_main_top_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainTopTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainTopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMainTopTypeBinding)inflateInternal(inflater, R.layout.fragment_main_top_type, null, false, component);
  }
}
