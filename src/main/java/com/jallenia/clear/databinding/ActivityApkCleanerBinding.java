/*
 * Abstract data binding type for the APK cleaner screen, exposing its back button, tab strip,
 * title bar, title text and ViewPager2 as final fields that the subclass fills once through the
 * constructor. Every bind and inflate overload ends in ViewDataBinding's bind or inflateInternal
 * keyed to R.layout.activity_apk_cleaner, passing DataBindingUtil's default component unless one
 * is given.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_apk_cleaner that carry an id.
 */
public abstract class ActivityApkCleanerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp;

  /**
   * The views arrive already found in the layout, and a subclass must pass them in this parameter
   * order.
   */
  protected ActivityApkCleanerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TabLayout tabTitle, View titleBar, TextView tvTitle, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tabTitle = tabTitle;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  public static ActivityApkCleanerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApkCleanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root, if given, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApkCleanerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed to this layout's id.
    return (ActivityApkCleanerBinding)bind(component, view, R.layout.activity_apk_cleaner);
  }

  @Deprecated
  @NonNull
  public static ActivityApkCleanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityApkCleanerBinding)inflateInternal(inflater, R.layout.activity_apk_cleaner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApkCleanerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApkCleanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityApkCleanerBinding)inflateInternal(inflater, R.layout.activity_apk_cleaner, null, false, component);
  }
}
