/*
 * Exposes the views of the activity_user_settings layout that carry an id, a back image and a user
 * list, as final typed fields. All static bind and inflate overloads resolve through the library's
 * bind or inflateInternal using this layout's id. The shorter overloads only supply
 * DataBindingUtil's default component. A subclass finds the views in the tree and passes them to
 * the protected constructor.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_user_settings that carry an id.
 */
public abstract class ActivityUserSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * The RecyclerView whose id is rcv_user; it is non-null once the binding is built.
   */
  @NonNull
  public final RecyclerView rcvUser;

  /**
   * Only assigns the fields, so instances come from bind or inflate.
   */
  protected ActivityUserSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RecyclerView rcvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rcvUser = rcvUser;
  }

  public static ActivityUserSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create, and this cast relies on that.
    return (ActivityUserSettingsBinding)bind(component, view, R.layout.activity_user_settings);
  }

  @Deprecated
  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUserSettingsBinding)inflateInternal(inflater, R.layout.activity_user_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, and its layout
    // params are not resolved against a parent.
    return (ActivityUserSettingsBinding)inflateInternal(inflater, R.layout.activity_user_settings, null, false, component);
  }
}
