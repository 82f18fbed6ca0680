/*
 * Holds typed references to the views of the activity_red_packet layout, including a BubbleLayout,
 * an XMarqueeView, a RecyclerView inside a NestedScrollView, a ProgressBar, and seven numbered
 * ImageView and TextView pairs. The static inflate and bind factories add DataBindingUtil's
 * default component and forward to deprecated overloads, which make the ViewDataBinding call with
 * R.layout.activity_red_packet. A concrete subclass passes each view once to the protected
 * constructor, which keeps them as final public fields so screen code can read and change the
 * views without looking them up by id.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.clear.R;
import com.daasuu.bl.BubbleLayout;
import com.stx.xmarqueeview.XMarqueeView;

public abstract class ActivityRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final BubbleLayout bl;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * The declared type is TextView, so text methods apply here rather than image methods.
   */
  @NonNull
  public final TextView ivDeposit;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final XMarqueeView marquee;

  /**
   * packet1 to packet7 are seven separate fields rather than an array, so code handling all of
   * them has to name each one.
   */
  @NonNull
  public final ImageView packet1;

  @NonNull
  public final ImageView packet2;

  @NonNull
  public final ImageView packet3;

  @NonNull
  public final ImageView packet4;

  @NonNull
  public final ImageView packet5;

  @NonNull
  public final ImageView packet6;

  @NonNull
  public final ImageView packet7;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Space space;

  /**
   * status1 to status7 match packet1 to packet7 by number, as seven separate TextView fields.
   */
  @NonNull
  public final TextView status1;

  @NonNull
  public final TextView status2;

  @NonNull
  public final TextView status3;

  @NonNull
  public final TextView status4;

  @NonNull
  public final TextView status5;

  @NonNull
  public final TextView status6;

  @NonNull
  public final TextView status7;

  @NonNull
  public final TextView tvLeftMoney;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardGray;

  /**
   * The declared type is ImageView, so it takes image calls, not text calls.
   */
  @NonNull
  public final ImageView tvRule;

  @NonNull
  public final TextView tvTimeUp;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvUnit;

  /**
   * Parameters follow the field order, from bl through tvUnit; the subclass must pass its casts in
   * exactly this order, because same-typed views placed in the wrong position would compile and be
   * stored under the wrong name.
   */
  protected ActivityRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleLayout bl, ConstraintLayout clContent, ImageView ivBack, TextView ivDeposit,
      LinearLayout llHistory, LinearLayout llSignIn, XMarqueeView marquee, ImageView packet1,
      ImageView packet2, ImageView packet3, ImageView packet4, ImageView packet5, ImageView packet6,
      ImageView packet7, ProgressBar pb, RecyclerView rcvHistory, NestedScrollView scroll,
      Space space, TextView status1, TextView status2, TextView status3, TextView status4,
      TextView status5, TextView status6, TextView status7, TextView tvLeftMoney, TextView tvMoney,
      TextView tvReward, TextView tvRewardGray, ImageView tvRule, TextView tvTimeUp,
      TextView tvTimes, TextView tvUnit) {
    // The base binding receives the observable field count chosen by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.bl = bl;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.ivDeposit = ivDeposit;
    this.llHistory = llHistory;
    this.llSignIn = llSignIn;
    this.marquee = marquee;
    this.packet1 = packet1;
    this.packet2 = packet2;
    this.packet3 = packet3;
    this.packet4 = packet4;
    this.packet5 = packet5;
    this.packet6 = packet6;
    this.packet7 = packet7;
    this.pb = pb;
    this.rcvHistory = rcvHistory;
    this.scroll = scroll;
    this.space = space;
    this.status1 = status1;
    this.status2 = status2;
    this.status3 = status3;
    this.status4 = status4;
    this.status5 = status5;
    this.status6 = status6;
    this.status7 = status7;
    this.tvLeftMoney = tvLeftMoney;
    this.tvMoney = tvMoney;
    this.tvReward = tvReward;
    this.tvRewardGray = tvRewardGray;
    this.tvRule = tvRule;
    this.tvTimeUp = tvTimeUp;
    this.tvTimes = tvTimes;
    this.tvUnit = tvUnit;
  }

  /**
   * When attachToRoot is false, the layout is not added to root and root only shapes the layout
   * parameters.
   */
  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root element's layout parameters are lost and the caller adds the
   * view itself.
   */
  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_red_packet layout.
   */
  public static ActivityRedPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate overload ends here, where inflateInternal inflates R.layout.activity_red_packet
   * and returns the binding.
   */
  @Deprecated
  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRedPacketBinding>inflateInternal(inflater, R.layout.activity_red_packet, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRedPacketBinding>inflateInternal(inflater, R.layout.activity_red_packet, null, false, component);
  }

  /**
   * Narrows the base ViewDataBinding result to this type.
   */
  @Deprecated
  public static ActivityRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRedPacketBinding)bind(component, view, R.layout.activity_red_packet);
  }
}
