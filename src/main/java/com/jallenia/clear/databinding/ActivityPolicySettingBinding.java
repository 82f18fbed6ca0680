/*
 * Exposes the ten id-carrying views of the activity_policy_setting layout as final typed fields:
 * an ImageView, three LinearLayouts, a plain View, three SwitchCompat toggles and two TextViews.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * component overloads. Those call ViewDataBinding.bind or inflateInternal with this layout id and
 * cast the result to this type.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_policy_setting that carry an id.
 */
public abstract class ActivityPolicySettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPermissionExplain;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSdcard;

  /**
   * Held as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View stateTop;

  @NonNull
  public final SwitchCompat swPushAd;

  @NonNull
  public final SwitchCompat swPushAt;

  @NonNull
  public final SwitchCompat swPushInd;

  @NonNull
  public final TextView tvPhoneSwitch;

  @NonNull
  public final TextView tvSdcardSwitch;

  /**
   * Arguments are positional, so a subclass must pass the three switches as swPushAd, swPushAt,
   * swPushInd in that order. Swapping two views of the same type would still compile and would
   * bind them to each other's fields.
   */
  protected ActivityPolicySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout llPermissionExplain, LinearLayout llPhone, LinearLayout llSdcard, View stateTop, SwitchCompat swPushAd, SwitchCompat swPushAt, SwitchCompat swPushInd, TextView tvPhoneSwitch, TextView tvSdcardSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llPermissionExplain = llPermissionExplain;
    this.llPhone = llPhone;
    this.llSdcard = llSdcard;
    this.stateTop = stateTop;
    this.swPushAd = swPushAd;
    this.swPushAt = swPushAt;
    this.swPushInd = swPushInd;
    this.tvPhoneSwitch = tvPhoneSwitch;
    this.tvSdcardSwitch = tvSdcardSwitch;
  }

  /**
   * Binds an existing view tree inflated from this layout rather than inflating a new one.
   */
  public static ActivityPolicySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPolicySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolicySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPolicySettingBinding)bind(component, view, R.layout.activity_policy_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityPolicySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPolicySettingBinding)inflateInternal(inflater, R.layout.activity_policy_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPolicySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root has no parent layout params and stays detached
    // until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPolicySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPolicySettingBinding)inflateInternal(inflater, R.layout.activity_policy_setting, null, false, component);
  }
}
