/*
 * Concrete binding for activity_wxclear: mapBindings fills 20 slots, with slot 0 the root
 * FrameLayout and slots 1 to 19 the views listed in sViewsWithIds, and the constructor casts each
 * slot into the parent's matching field. A dirty-flag word is set by invalidateAll and cleared by
 * executeBindings under the object's lock. No variables or observable fields are handled, so no
 * method writes to any view.
 */
package com.jallenia.clear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

public class ActivityWxclearBindingImpl extends ActivityWxclearBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots must stay below the 20 given to mapBindings. For example,
        // R.id.but_start_clear_ripple maps to 16, and the constructor casts bindings[16] to
        // RippleView for butStartClearRipple.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_view_color, 1);
        sViewsWithIds.put(R.id.iv_bg_ab, 2);
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.but_title_back, 4);
        sViewsWithIds.put(R.id.but_depth_wx, 5);
        sViewsWithIds.put(R.id.iv_wx_detap_ico, 6);
        sViewsWithIds.put(R.id.tv_wx_detap_txt, 7);
        sViewsWithIds.put(R.id.layout_size_view, 8);
        sViewsWithIds.put(R.id.iv_wx_clear_icon, 9);
        sViewsWithIds.put(R.id.tv_clear_size, 10);
        sViewsWithIds.put(R.id.tv_clear_unit, 11);
        sViewsWithIds.put(R.id.tv_select_size, 12);
        sViewsWithIds.put(R.id.but_select_all, 13);
        sViewsWithIds.put(R.id.layout_clear_item, 14);
        sViewsWithIds.put(R.id.qq_ad_info_content, 15);
        sViewsWithIds.put(R.id.but_start_clear_ripple, 16);
        sViewsWithIds.put(R.id.ll_start_bg, 17);
        sViewsWithIds.put(R.id.iv_start_ad_ic, 18);
        sViewsWithIds.put(R.id.tv_start_clear, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks the tree once, putting the root in slot 0 and each view with an id in its
     * mapped slot.
     */
    public ActivityWxclearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The casts are ordered by the parent's alphabetical parameters rather than by slot; for
     * example, bgViewColor comes first and takes bindings[1].
     */
    private ActivityWxclearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (com.jallenia.clear.view.weight.RippleView) bindings[16]
            , (android.widget.FrameLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's old tag; setRootTag then stores this binding on the root so it can be
        // recovered from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initializer and sets the word to 0x1, then schedules the
        // first executeBindings.
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock, then requestRebind schedules executeBindings for later.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, until executeBindings clears the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No id is checked, so the call stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With localFieldCount 0 no observable is registered, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the dirty word, since no view property is bound by expression.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
