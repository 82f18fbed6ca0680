/*
 * Gives callers typed references to every view with an id in the activity_unit_convert layout, so
 * they can reach its edit fields and containers without looking them up. The static bind and
 * inflate methods all end in ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_unit_convert. That call builds the concrete subclass, which passes the found
 * views to the protected constructor to store in the final fields. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, so every path
 * reaches the same two base calls.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Abstract because only the layout-specific subclass knows which array slot holds which view;
 * callers keep this type.
 */
public abstract class ActivityUnitConvertBinding extends ViewDataBinding {
  @NonNull
  public final EditText etC;

  @NonNull
  public final EditText etCm;

  @NonNull
  public final EditText etDm;

  @NonNull
  public final EditText etF;

  @NonNull
  public final EditText etHsd;

  @NonNull
  public final EditText etKsd;

  @NonNull
  public final EditText etL;

  @NonNull
  public final EditText etLkm;

  @NonNull
  public final EditText etLm;

  @NonNull
  public final EditText etLsd;

  @NonNull
  public final EditText etLsds;

  @NonNull
  public final EditText etM;

  @NonNull
  public final EditText etMm;

  @NonNull
  public final EditText etSsd;

  @NonNull
  public final EditText etTimeH;

  @NonNull
  public final EditText etTimeHm;

  @NonNull
  public final EditText etTimeM;

  @NonNull
  public final EditText etTimeN;

  @NonNull
  public final EditText etTimePm;

  @NonNull
  public final EditText etTimeS;

  @NonNull
  public final EditText etTimeT;

  @NonNull
  public final EditText etTimeWm;

  @NonNull
  public final EditText etTimeZ;

  @NonNull
  public final LinearLayout llLength;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llTimes;

  @NonNull
  public final View titleBar;

  /**
   * Views arrive in alphabetical field order, not layout order. A subclass must pass them in
   * exactly this sequence, because most parameters share the EditText type and a swapped argument
   * still compiles. _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityUnitConvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etC, EditText etCm, EditText etDm, EditText etF, EditText etHsd, EditText etKsd,
      EditText etL, EditText etLkm, EditText etLm, EditText etLsd, EditText etLsds, EditText etM,
      EditText etMm, EditText etSsd, EditText etTimeH, EditText etTimeHm, EditText etTimeM,
      EditText etTimeN, EditText etTimePm, EditText etTimeS, EditText etTimeT, EditText etTimeWm,
      EditText etTimeZ, LinearLayout llLength, LinearLayout llTemp, LinearLayout llTimes,
      View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etC = etC;
    this.etCm = etCm;
    this.etDm = etDm;
    this.etF = etF;
    this.etHsd = etHsd;
    this.etKsd = etKsd;
    this.etL = etL;
    this.etLkm = etLkm;
    this.etLm = etLm;
    this.etLsd = etLsd;
    this.etLsds = etLsds;
    this.etM = etM;
    this.etMm = etMm;
    this.etSsd = etSsd;
    this.etTimeH = etTimeH;
    this.etTimeHm = etTimeHm;
    this.etTimeM = etTimeM;
    this.etTimeN = etTimeN;
    this.etTimePm = etTimePm;
    this.etTimeS = etTimeS;
    this.etTimeT = etTimeT;
    this.etTimeWm = etTimeWm;
    this.etTimeZ = etTimeZ;
    this.llLength = llLength;
    this.llTemp = llTemp;
    this.llTimes = llTimes;
    this.titleBar = titleBar;
  }

  /**
   * Binds a view that is already inflated, using the default component; the view must come from
   * activity_unit_convert, since that layout id is what the base call resolves the binding by.
   */
  public static ActivityUnitConvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout params and the caller must add the
   * returned root itself.
   */
  @NonNull
  public static ActivityUnitConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnitConvertBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUnitConvertBinding)bind(component, view, R.layout.activity_unit_convert);
  }

  @Deprecated
  @NonNull
  public static ActivityUnitConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUnitConvertBinding)inflateInternal(inflater, R.layout.activity_unit_convert, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root from
   * getRoot(), for example as an activity's content view.
   */
  @NonNull
  public static ActivityUnitConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUnitConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root gets no layout params from any container.
    return (ActivityUnitConvertBinding)inflateInternal(inflater, R.layout.activity_unit_convert, null, false, component);
  }
}
