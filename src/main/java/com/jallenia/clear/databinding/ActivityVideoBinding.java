/*
 * Exposes the four views of the activity_video layout that carry an id as final typed fields: a
 * back image, a title text, a TabLayout and a ViewPager. Each static bind or inflate overload
 * passes this layout's id to the library's bind or inflateInternal. The overloads without a
 * component use DataBindingUtil's default. A subclass finds the views and passes them to the
 * constructor in field order.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_video that carry an id.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * A Material TabLayout, held here with the ViewPager so both can be reached from one binding.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters follow field order (ivBack, tab, tvTitle, viewpager), which is not the slot order
   * the subclass maps; tab is the second argument but comes from slot 3.
   */
  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TabLayout tab, TextView tvTitle, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tab = tab;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class, and the cast depends on that choice.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVideoBinding)inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root comes back detached, with layout
    // params not resolved against any parent.
    return (ActivityVideoBinding)inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }
}
