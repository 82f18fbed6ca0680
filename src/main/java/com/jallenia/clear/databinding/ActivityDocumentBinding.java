/*
 * Holds the 21 id-carrying views of layout activity_document as final fields: two ImageViews, six
 * LinearLayouts, a RecyclerView, seven TextViews and five plain Views. Static factories fix the
 * layout id and forward to the library's bind or inflateInternal, then cast the untyped result to
 * this type. The overloads without a component supply DataBindingUtil's default one. A subclass
 * casts each view from its mapped array and passes it to the constructor, which does nothing but
 * store it.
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
 * Views of R.layout.activity_document that carry an id.
 */
public abstract class ActivityDocumentBinding extends ViewDataBinding {
  /**
   * Each field's declared type must match the widget in the layout, or the subclass's cast fails
   * when the binding is built.
   */
  @NonNull
  public final ImageView ivAllSelected;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDocBtn;

  @NonNull
  public final LinearLayout llPdfBtn;

  @NonNull
  public final LinearLayout llPptBtn;

  @NonNull
  public final LinearLayout llTxtBtn;

  @NonNull
  public final LinearLayout llXlsBtn;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvDeleteBtn;

  @NonNull
  public final TextView tvDocText;

  @NonNull
  public final TextView tvPdfText;

  @NonNull
  public final TextView tvPptText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTxtText;

  @NonNull
  public final TextView tvXlsText;

  /**
   * The five line fields are typed only as View, so only View methods are available on them
   * without a further cast.
   */
  @NonNull
  public final View viewDocLine;

  @NonNull
  public final View viewPdfLine;

  @NonNull
  public final View viewPptLine;

  @NonNull
  public final View viewTxtLine;

  @NonNull
  public final View viewXlsLine;

  /**
   * Takes twenty-one views in alphabetical field order. Passing two same-typed views in swapped
   * positions, such as two TextViews, would compile and leave each field pointing at the other
   * view.
   */
  protected ActivityDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAllSelected, ImageView ivBack, LinearLayout llBottom, LinearLayout llDocBtn, LinearLayout llPdfBtn, LinearLayout llPptBtn, LinearLayout llTxtBtn, LinearLayout llXlsBtn, RecyclerView rvItem, TextView tvDeleteBtn, TextView tvDocText, TextView tvPdfText, TextView tvPptText, TextView tvTitle, TextView tvTxtText, TextView tvXlsText, View viewDocLine, View viewPdfLine, View viewPptLine, View viewTxtLine, View viewXlsLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAllSelected = ivAllSelected;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llDocBtn = llDocBtn;
    this.llPdfBtn = llPdfBtn;
    this.llPptBtn = llPptBtn;
    this.llTxtBtn = llTxtBtn;
    this.llXlsBtn = llXlsBtn;
    this.rvItem = rvItem;
    this.tvDeleteBtn = tvDeleteBtn;
    this.tvDocText = tvDocText;
    this.tvPdfText = tvPdfText;
    this.tvPptText = tvPptText;
    this.tvTitle = tvTitle;
    this.tvTxtText = tvTxtText;
    this.tvXlsText = tvXlsText;
    this.viewDocLine = viewDocLine;
    this.viewPdfLine = viewPdfLine;
    this.viewPptLine = viewPptLine;
    this.viewTxtLine = viewTxtLine;
    this.viewXlsLine = viewXlsLine;
  }

  /**
   * Takes a view already inflated from activity_document and uses the default component.
   */
  public static ActivityDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the parent only supplies layout params; with true the root is added to
   * it before the binding is returned.
   */
  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDocumentBinding)bind(component, view, R.layout.activity_document);
  }

  @Deprecated
  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDocumentBinding)inflateInternal(inflater, R.layout.activity_document, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root comes back detached and its layout_ attributes are not
   * applied.
   */
  @Deprecated
  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDocumentBinding)inflateInternal(inflater, R.layout.activity_document, null, false, component);
  }
}
