/*
 * Holds typed references to the seven id-carrying views of the depth image layout. Its static
 * factories either inflate R.layout.fragment_depth_image or attach to a root that is already
 * inflated. Every factory ends in the ViewDataBinding helpers bind or inflateInternal and casts
 * the result to this type. The overloads without a component fill one in from
 * DataBindingUtil.getDefaultComponent(). The subclass supplies the views once through the
 * protected constructor, so the fields can be final and non-null.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.fragment_depth_image that carry an id.
 */
public abstract class FragmentDepthImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView butDeleteSelect;

  @NonNull
  public final LinearLayout butSelectAll;

  @NonNull
  public final TextView butSelectType;

  @NonNull
  public final ImageView ivSelectAllIco;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutDepthDataNull;

  @NonNull
  public final RecyclerView rvDepthList;

  /**
   * Views arrive in alphabetical order of field name, not layout order. butSelectAll and
   * layoutDepthDataNull are both LinearLayout, so a subclass that swapped them would still compile
   * and give each field the other's view.
   */
  protected FragmentDepthImageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView butDeleteSelect, LinearLayout butSelectAll, TextView butSelectType, ImageView ivSelectAllIco, FrameLayout layoutBottom, LinearLayout layoutDepthDataNull, RecyclerView rvDepthList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butDeleteSelect = butDeleteSelect;
    this.butSelectAll = butSelectAll;
    this.butSelectType = butSelectType;
    this.ivSelectAllIco = ivSelectAllIco;
    this.layoutBottom = layoutBottom;
    this.layoutDepthDataNull = layoutDepthDataNull;
    this.rvDepthList = rvDepthList;
  }

  /**
   * The view is expected to be the root of an inflated fragment_depth_image, so the binding found
   * for it can be cast to this type.
   */
  public static FragmentDepthImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDepthImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDepthImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDepthImageBinding)bind(component, view, R.layout.fragment_depth_image);
  }

  @Deprecated
  @NonNull
  public static FragmentDepthImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDepthImageBinding)inflateInternal(inflater, R.layout.fragment_depth_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDepthImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDepthImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout parameters from the XML are not
    // resolved against any container, and the caller must attach the returned root itself.
    return (FragmentDepthImageBinding)inflateInternal(inflater, R.layout.fragment_depth_image, null, false, component);
  }
}
