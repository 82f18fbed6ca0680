/*
 * Gives typed, final access to the five id-carrying views of layout activity_depth_clear and the
 * static factories that inflate or bind it. Every factory fixes the layout id and forwards to the
 * library's bind or inflateInternal, then casts the untyped result to this type. The overloads
 * without a component supply DataBindingUtil's default component. A subclass casts the views and
 * hands them to the constructor, which only stores them.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_depth_clear that carry an id.
 */
public abstract class ActivityDepthClearBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout butTitleBack;

  @NonNull
  public final LinearLayoutCompat layoutTab;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ViewPager2 mainPager;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field names alphabetically, not the order of the views in the layout, so
   * a subclass must line each argument up with the field of the same name.
   */
  protected ActivityDepthClearBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout butTitleBack, LinearLayoutCompat layoutTab, LinearLayout layoutTitle, ViewPager2 mainPager, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butTitleBack = butTitleBack;
    this.layoutTab = layoutTab;
    this.layoutTitle = layoutTitle;
    this.mainPager = mainPager;
    this.tvTitle = tvTitle;
  }

  /**
   * Takes a view already inflated from activity_depth_clear and binds it through the default
   * component.
   */
  public static ActivityDepthClearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDepthClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library producing this binding type for this layout id.
   */
  @Deprecated
  public static ActivityDepthClearBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDepthClearBinding)bind(component, view, R.layout.activity_depth_clear);
  }

  @Deprecated
  @NonNull
  public static ActivityDepthClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDepthClearBinding)inflateInternal(inflater, R.layout.activity_depth_clear, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the root comes back detached and its layout_
   * attributes are not applied.
   */
  @NonNull
  public static ActivityDepthClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDepthClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDepthClearBinding)inflateInternal(inflater, R.layout.activity_depth_clear, null, false, component);
  }
}
