/*
 * Binds the dialog_money layout, which has no views with an id, so it has no view fields. The
 * static bind and inflate overloads hand this layout's id to the library's bind or
 * inflateInternal. The overloads without a component use DataBindingUtil's default.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.dialog_money that carry an id.
 */
public abstract class DialogMoneyBinding extends ViewDataBinding {
  /**
   * Takes no views, because only the layout root exists.
   */
  protected DialogMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding class that this cast expects.
    return (DialogMoneyBinding)bind(component, view, R.layout.dialog_money);
  }

  @Deprecated
  @NonNull
  public static DialogMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogMoneyBinding)inflateInternal(inflater, R.layout.dialog_money, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached, and its layout
    // params are not resolved against any parent.
    return (DialogMoneyBinding)inflateInternal(inflater, R.layout.dialog_money, null, false, component);
  }
}
