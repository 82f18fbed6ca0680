/*
 * Exposes the single id-carrying view of the activity_red_packet_rule layout, the ImageView
 * ivBack, as a final field. Static bind and inflate entry points all end in ViewDataBinding.bind
 * or inflateInternal with this layout id.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_red_packet_rule that carry an id.
 */
public abstract class ActivityRedPacketRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * A subclass passes ivBack already cast from its mapped views.
   */
  protected ActivityRedPacketRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }

  /**
   * Binds an existing tree from this layout with the default component.
   */
  public static ActivityRedPacketRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRedPacketRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedPacketRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Marked deprecated; the overloads without a component reach this one with the default
    // component.
    return (ActivityRedPacketRuleBinding)bind(component, view, R.layout.activity_red_packet_rule);
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRedPacketRuleBinding)inflateInternal(inflater, R.layout.activity_red_packet_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRedPacketRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRedPacketRuleBinding)inflateInternal(inflater, R.layout.activity_red_packet_rule, null, false, component);
  }
}
