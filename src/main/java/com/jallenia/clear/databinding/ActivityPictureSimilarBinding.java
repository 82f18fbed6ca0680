/*
 * Exposes the five id-carrying views of the activity_picture_similar layout as final typed fields,
 * along with static bind and inflate entry points. Each overload without a component argument gets
 * DataBindingUtil.getDefaultComponent() and passes it to the matching component overload. That
 * overload calls ViewDataBinding.bind or inflateInternal with this layout id and casts the result.
 * A subclass sets the fields once in its constructor, and they are never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_picture_similar that carry an id.
 */
public abstract class ActivityPictureSimilarBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClean;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView vpList;

  /**
   * Only a subclass calls this, and it passes each view already cast from its mapped array;
   * _localFieldCount is how many observable fields that subclass watches.
   */
  protected ActivityPictureSimilarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClean, ImageView ivBack, ImageView ivSelect, LinearLayout llSelect, RecyclerView vpList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.ivBack = ivBack;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.vpList = vpList;
  }

  /**
   * Attaches a binding to a view tree already inflated from this layout instead of inflating a new
   * one.
   */
  public static ActivityPictureSimilarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPictureSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends its layout params and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureSimilarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPictureSimilarBinding)bind(component, view, R.layout.activity_picture_similar);
  }

  @Deprecated
  @NonNull
  public static ActivityPictureSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPictureSimilarBinding)inflateInternal(inflater, R.layout.activity_picture_similar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent layout params until
    // the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPictureSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPictureSimilarBinding)inflateInternal(inflater, R.layout.activity_picture_similar, null, false, component);
  }
}
