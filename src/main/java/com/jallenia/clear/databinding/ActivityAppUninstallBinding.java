/*
 * Abstract data binding type for the app uninstall screen, exposing its back button, tab strip,
 * title text and ViewPager2 list as final fields that the subclass fills once through the
 * constructor. All bind and inflate overloads end in ViewDataBinding's bind or inflateInternal
 * keyed to R.layout.activity_app_uninstall, with DataBindingUtil's default component unless a
 * component is passed.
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
 * Views of R.layout.activity_app_uninstall that carry an id.
 */
public abstract class ActivityAppUninstallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpList;

  /**
   * Takes views already found in the layout; a subclass must supply them in this order.
   */
  protected ActivityAppUninstallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TabLayout tabTitle, TextView tvTitle, ViewPager2 vpList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tabTitle = tabTitle;
    this.tvTitle = tvTitle;
    this.vpList = vpList;
  }

  public static ActivityAppUninstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses a non-null root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppUninstallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed to this layout's id.
    return (ActivityAppUninstallBinding)bind(component, view, R.layout.activity_app_uninstall);
  }

  @Deprecated
  @NonNull
  public static ActivityAppUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAppUninstallBinding)inflateInternal(inflater, R.layout.activity_app_uninstall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAppUninstallBinding)inflateInternal(inflater, R.layout.activity_app_uninstall, null, false, component);
  }
}
