/*
 * Exposes the 24 id'd views of R.layout.activity_main_depth_clear as public final fields. They are
 * a back ImageView, a size TextView, and five numbered rows of flag ImageView, ProgressBar and
 * finish ImageView. There are also four numbered schedule Views, a RippleView, a scanner
 * LinearLayout and a scanner TextView. A subclass hands all 24 views to the constructor, and the
 * static bind and inflate overloads create or find the binding for this layout id. Overloads
 * without a component fill in DataBindingUtil's default one before delegating to the deprecated
 * overloads.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.view.weight.RippleView;
import com.jallenia.clear.R;

/**
 * Views of R.layout.activity_main_depth_clear that carry an id.
 */
public abstract class ActivityMainDepthClearBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnScanner;

  /**
   * RippleView is the application's own view class from com.jallenia.clear.view.weight, not a
   * platform widget.
   */
  @NonNull
  public final RippleView butStartClearRipple;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivFlag1 to ivFlag5 belong to rows 1 to 5 along with the matching pbProgress and swFinish
   * fields.
   */
  @NonNull
  public final ImageView ivFlag1;

  @NonNull
  public final ImageView ivFlag2;

  @NonNull
  public final ImageView ivFlag3;

  @NonNull
  public final ImageView ivFlag4;

  @NonNull
  public final ImageView ivFlag5;

  /**
   * Five ProgressBar fields, numbered to match the flag and finish images of the same row.
   */
  @NonNull
  public final ProgressBar pbProgress1;

  @NonNull
  public final ProgressBar pbProgress2;

  @NonNull
  public final ProgressBar pbProgress3;

  @NonNull
  public final ProgressBar pbProgress4;

  @NonNull
  public final ProgressBar pbProgress5;

  /**
   * Only four schedule views exist, numbered 1 to 4, against five of each flag, progress and
   * finish view.
   */
  @NonNull
  public final View schedule1;

  @NonNull
  public final View schedule2;

  @NonNull
  public final View schedule3;

  @NonNull
  public final View schedule4;

  /**
   * swFinish1 to swFinish5 are ImageView fields, not switches, and follow the same row numbering.
   */
  @NonNull
  public final ImageView swFinish1;

  @NonNull
  public final ImageView swFinish2;

  @NonNull
  public final ImageView swFinish3;

  @NonNull
  public final ImageView swFinish4;

  @NonNull
  public final ImageView swFinish5;

  @NonNull
  public final TextView tvScanner;

  /**
   * tvSize and tvScanner are the only TextViews bound in this layout.
   */
  @NonNull
  public final TextView tvSize;

  /**
   * Takes the 24 views in alphabetical order of field name: btnScanner, butStartClearRipple,
   * ivBack, ivFlag1-5, pbProgress1-5, schedule1-4, swFinish1-5, tvScanner, tvSize. Many parameters
   * share a type, so passing two ImageViews or ProgressBars in swapped positions compiles but
   * misassigns the fields.
   */
  protected ActivityMainDepthClearBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnScanner, RippleView butStartClearRipple, ImageView ivBack, ImageView ivFlag1, ImageView ivFlag2, ImageView ivFlag3, ImageView ivFlag4, ImageView ivFlag5, ProgressBar pbProgress1, ProgressBar pbProgress2, ProgressBar pbProgress3, ProgressBar pbProgress4, ProgressBar pbProgress5, View schedule1, View schedule2, View schedule3, View schedule4, ImageView swFinish1, ImageView swFinish2, ImageView swFinish3, ImageView swFinish4, ImageView swFinish5, TextView tvScanner, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScanner = btnScanner;
    this.butStartClearRipple = butStartClearRipple;
    this.ivBack = ivBack;
    this.ivFlag1 = ivFlag1;
    this.ivFlag2 = ivFlag2;
    this.ivFlag3 = ivFlag3;
    this.ivFlag4 = ivFlag4;
    this.ivFlag5 = ivFlag5;
    this.pbProgress1 = pbProgress1;
    this.pbProgress2 = pbProgress2;
    this.pbProgress3 = pbProgress3;
    this.pbProgress4 = pbProgress4;
    this.pbProgress5 = pbProgress5;
    this.schedule1 = schedule1;
    this.schedule2 = schedule2;
    this.schedule3 = schedule3;
    this.schedule4 = schedule4;
    this.swFinish1 = swFinish1;
    this.swFinish2 = swFinish2;
    this.swFinish3 = swFinish3;
    this.swFinish4 = swFinish4;
    this.swFinish5 = swFinish5;
    this.tvScanner = tvScanner;
    this.tvSize = tvSize;
  }

  public static ActivityMainDepthClearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainDepthClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainDepthClearBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the binding come back as the subclass built for
    // activity_main_depth_clear, which is why the cast holds.
    return (ActivityMainDepthClearBinding)bind(component, view, R.layout.activity_main_depth_clear);
  }

  @Deprecated
  @NonNull
  public static ActivityMainDepthClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params for the inflated root, and when attachToRoot
    // is true the tree is also added to it.
    return (ActivityMainDepthClearBinding)inflateInternal(inflater, R.layout.activity_main_depth_clear, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainDepthClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainDepthClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached and parentless; the caller is responsible for placing the returned root.
    return (ActivityMainDepthClearBinding)inflateInternal(inflater, R.layout.activity_main_depth_clear, null, false, component);
  }
}
