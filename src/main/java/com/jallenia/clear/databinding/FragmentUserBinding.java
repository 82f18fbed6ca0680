/*
 * Holds the eight id-carrying views of the fragment_user layout: two RecyclerViews, two
 * SwitchCompat toggles, two FrameLayouts, a LinearLayout and a plain View. The fields are final
 * and are set once by the protected constructor from the views the subclass finds in the tree.
 * Static inflate and bind overloads hand the layout id to the library, and those without a
 * component use DataBindingUtil's default.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.fragment_user that carry an id.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRestrication;

  @NonNull
  public final LinearLayout llDays;

  @NonNull
  public final RecyclerView rcvDays;

  @NonNull
  public final RecyclerView rcvUser;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View stateTop;

  @NonNull
  public final SwitchCompat swSelect;

  @NonNull
  public final SwitchCompat swSelect2;

  @NonNull
  public final FrameLayout userAd;

  /**
   * The argument order must match the subclass's casts, which pass slots 5, 6, 7, 4, 1, 2, 3 and 8
   * in this order.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRestrication, LinearLayout llDays, RecyclerView rcvDays, RecyclerView rcvUser, View stateTop, SwitchCompat swSelect, SwitchCompat swSelect2, FrameLayout userAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRestrication = flRestrication;
    this.llDays = llDays;
    this.rcvDays = rcvDays;
    this.rcvUser = rcvUser;
    this.stateTop = stateTop;
    this.swSelect = swSelect;
    this.swSelect2 = swSelect2;
    this.userAd = userAd;
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Used when the view tree already exists, so no inflation happens. The result is cast because
    // the base bind returns a general binding.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params; when it is true, the inflated
    // tree is also added to root.
    return (FragmentUserBinding)inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root.
    return (FragmentUserBinding)inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }
}
