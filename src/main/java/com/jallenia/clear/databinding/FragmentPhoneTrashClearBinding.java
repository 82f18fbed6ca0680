/*
 * Gives typed access to the id-carrying views of the fragment_phone_trash_clear layout, and offers
 * the static ways to get an instance. Every inflate overload ends in inflateInternal with this
 * layout id, and every bind overload ends in the library's bind with the same id. The overloads
 * without a component fill in DataBindingUtil's default one. The protected constructor only stores
 * the ten views it is handed, so the subclass that maps the view tree decides which view lands in
 * which field.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stx.xmarqueeview.XMarqueeView;
import com.jallenia.clear.R;

/**
 * Views of R.layout.fragment_phone_trash_clear that carry an id.
 */
public abstract class FragmentPhoneTrashClearBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout group;

  @NonNull
  public final ImageView ivStatic;

  @NonNull
  public final ImageView ivStaticTrash;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RelativeLayout rlClick;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvScanning;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final XMarqueeView xvMarquee;

  /**
   * Each view argument is stored unchanged in the final field of the same name. The argument order
   * must match the casts in the subclass, which pass slots 4, 1, 2, 6, 9, 10, 8, 7, 5 and 3 in
   * this order.
   */
  protected FragmentPhoneTrashClearBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout group, ImageView ivStatic, ImageView ivStaticTrash, LinearLayout llTips, RelativeLayout rlClick, TextView tvClick, TextView tvDetail, TextView tvScanning, TextView tvSize, XMarqueeView xvMarquee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.ivStatic = ivStatic;
    this.ivStaticTrash = ivStaticTrash;
    this.llTips = llTips;
    this.rlClick = rlClick;
    this.tvClick = tvClick;
    this.tvDetail = tvDetail;
    this.tvScanning = tvScanning;
    this.tvSize = tvSize;
    this.xvMarquee = xvMarquee;
  }

  public static FragmentPhoneTrashClearBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with DataBindingUtil's default component, which stays
    // null unless one was set there.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhoneTrashClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneTrashClearBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated instead of inflating a new one. The cast is
    // needed because the base method returns a general binding.
    return (FragmentPhoneTrashClearBinding)bind(component, view, R.layout.fragment_phone_trash_clear);
  }

  @Deprecated
  @NonNull
  public static FragmentPhoneTrashClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root at once. When it is false,
    // root only supplies layout params and the caller adds the view later.
    return (FragmentPhoneTrashClearBinding)inflateInternal(inflater, R.layout.fragment_phone_trash_clear, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneTrashClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhoneTrashClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is attached nowhere and gets no layout params from a
    // parent, so the caller must place it itself.
    return (FragmentPhoneTrashClearBinding)inflateInternal(inflater, R.layout.fragment_phone_trash_clear, null, false, component);
  }
}
