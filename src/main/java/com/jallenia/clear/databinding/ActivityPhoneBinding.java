/*
 * Exposes the phone screen layout's id-carrying views as public final fields. These are an
 * EditText, a back image, a plain View named top, and six TextViews. A concrete subclass passes
 * the views in through the protected constructor. Each static bind or inflate overload reaches
 * ViewDataBinding with R.layout.activity_phone and casts the result to this type. Overloads that
 * take no component pass DataBindingUtil's default one.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_phone that carry an id.
 */
public abstract class ActivityPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOther;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View top;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Assigns all nine views exactly once, so the fields never change after construction.
   * _localFieldCount is forwarded as the observed-field count.
   */
  protected ActivityPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etOther, ImageView ivBack, View top, TextView tvCity, TextView tvClick, TextView tvIp, TextView tvOther, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOther = etOther;
    this.ivBack = ivBack;
    this.top = top;
    this.tvCity = tvCity;
    this.tvClick = tvClick;
    this.tvIp = tvIp;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * Binds a view already inflated from this layout, with the default component.
   */
  public static ActivityPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. When it is false, root, which
   * may be null, only supplies layout parameters.
   */
  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the superclass creates, and the cast assumes it extends
    // this class.
    return (ActivityPhoneBinding)bind(component, view, R.layout.activity_phone);
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one call.
    return (ActivityPhoneBinding)inflateInternal(inflater, R.layout.activity_phone, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout attributes are left unresolved until the view is
   * attached.
   */
  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The detached form of the four-argument inflate: null parent, attachToRoot false.
    return (ActivityPhoneBinding)inflateInternal(inflater, R.layout.activity_phone, null, false, component);
  }
}
