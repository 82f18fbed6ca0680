/*
 * Holds the sixteen id-carrying views of the main fragment layout as final, non-null fields set
 * once by the subclass. These include an AppBarLayout, three RecyclerViews, a NoScrollViewPager
 * with a CircleIndicator, and three type buttons. Static factories either inflate
 * R.layout.fragment_main or bind its existing root. The one- and three-argument forms fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which call bind or
 * inflateInternal and cast the result to this type. Callers reach the views only through these
 * fields, after a factory returns.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jallenia.clear.view.weight.NoScrollViewPager;
import me.relex.circleindicator.CircleIndicator;
import com.jallenia.clear.R;

/**
 * Views of R.layout.fragment_main that carry an id.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final TextView butType1;

  @NonNull
  public final TextView butType2;

  @NonNull
  public final TextView butType3;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView llSecondSafe;

  @NonNull
  public final TextView llSecondSpeed2;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final RecyclerView rcvClear;

  @NonNull
  public final RecyclerView rcvOther;

  @NonNull
  public final RecyclerView rcvSafe;

  /**
   * Declared as plain View, so callers get no toolbar-specific methods without casting it
   * themselves.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvLeftSpace;

  @NonNull
  public final TextView tvSecondClear;

  @NonNull
  public final CircleIndicator vpIndicator;

  @NonNull
  public final NoScrollViewPager vpMain;

  /**
   * Parameters follow alphabetical order of field name. There are seven TextViews, three
   * RecyclerViews and two LinearLayouts among them, so a misordered argument of the same type
   * still compiles but binds the wrong view.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout ablLayout, TextView butType1, TextView butType2, TextView butType3, LinearLayout llMain, TextView llSecondSafe, TextView llSecondSpeed2, LinearLayout llTopView, RecyclerView rcvClear, RecyclerView rcvOther, RecyclerView rcvSafe, View toolbar, TextView tvLeftSpace, TextView tvSecondClear, CircleIndicator vpIndicator, NoScrollViewPager vpMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.butType1 = butType1;
    this.butType2 = butType2;
    this.butType3 = butType3;
    this.llMain = llMain;
    this.llSecondSafe = llSecondSafe;
    this.llSecondSpeed2 = llSecondSpeed2;
    this.llTopView = llTopView;
    this.rcvClear = rcvClear;
    this.rcvOther = rcvOther;
    this.rcvSafe = rcvSafe;
    this.toolbar = toolbar;
    this.tvLeftSpace = tvLeftSpace;
    this.tvSecondClear = tvSecondClear;
    this.vpIndicator = vpIndicator;
    this.vpMain = vpMain;
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_main, so the binding found for it can be
    // cast to this type.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMainBinding)inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout parameters from the XML are not resolved, and the caller
    // must attach the returned root itself.
    return (FragmentMainBinding)inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }
}
