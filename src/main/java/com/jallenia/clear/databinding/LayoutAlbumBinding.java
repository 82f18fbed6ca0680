/*
 * This binding type for layout_album exposes a single view, the RecyclerView named rcvUninstall.
 * The constructor stores it once. The static overloads inflate or bind with this layout id through
 * the library, and the ones without a component fill in DataBindingUtil's default.
 */
package com.jallenia.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * Views of R.layout.layout_album that carry an id.
 */
public abstract class LayoutAlbumBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvUninstall;

  /**
   * rcvUninstall is the view the subclass finds in slot 1 of its mapping.
   */
  protected LayoutAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rcvUninstall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvUninstall = rcvUninstall;
  }

  public static LayoutAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing tree rather than inflating one; the cast narrows the base return type.
    return (LayoutAlbumBinding)bind(component, view, R.layout.layout_album);
  }

  @Deprecated
  @NonNull
  public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or root only lends layout
    // params.
    return (LayoutAlbumBinding)inflateInternal(inflater, R.layout.layout_album, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return (LayoutAlbumBinding)inflateInternal(inflater, R.layout.layout_album, null, false, component);
  }
}
