/*
 * Concrete binding for activity_qqclear; it finds the layout's views once, at construction, and
 * hands them to the abstract base. mapBindings walks the view tree and fills an array using the
 * id-to-slot map built in the static block, and the private constructor casts each slot to its
 * field type. No variables or observable fields take part, so the dirty-flag methods only track
 * whether a rebind is pending, and executeBindings just clears that state.
 */
package com.jallenia.clear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallenia.clear.R;

public class ActivityQqclearBindingImpl extends ActivityQqclearBinding {

    /**
     * Null because the layout declares no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with a slot in the bindings array that mapBindings fills; for
        // example R.id.tv_start_clear goes to slot 21, which the constructor reads as bindings[21]
        // and passes as tvStartClear. Slot 0 is not listed because the layout's root view fills
        // it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_view_color, 1);
        sViewsWithIds.put(R.id.iv_bg_ab, 2);
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.but_title_back, 4);
        sViewsWithIds.put(R.id.but_depth_qq, 5);
        sViewsWithIds.put(R.id.iv_qq_detap_ico, 6);
        sViewsWithIds.put(R.id.tv_qq_detap_txt, 7);
        sViewsWithIds.put(R.id.layout_size_view, 8);
        sViewsWithIds.put(R.id.iv_qqclear, 9);
        sViewsWithIds.put(R.id.iv_qq_bg, 10);
        sViewsWithIds.put(R.id.iv_qq_progressBar, 11);
        sViewsWithIds.put(R.id.tv_clear_size, 12);
        sViewsWithIds.put(R.id.tv_clear_unit, 13);
        sViewsWithIds.put(R.id.tv_select_size, 14);
        sViewsWithIds.put(R.id.but_select_all, 15);
        sViewsWithIds.put(R.id.layout_clear_item, 16);
        sViewsWithIds.put(R.id.qq_ad_info_content, 17);
        sViewsWithIds.put(R.id.but_start_clear_ripple, 18);
        sViewsWithIds.put(R.id.ll_start_bg, 19);
        sViewsWithIds.put(R.id.iv_start_ad_ic, 20);
        sViewsWithIds.put(R.id.tv_start_clear, 21);
    }

    /**
     * 22 is the array size: slot 0 for the root plus the 21 slots listed in sViewsWithIds. Raising
     * a slot number past 21 without raising this count would put it outside the array.
     */
    public ActivityQqclearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityQqclearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; bindings[0],
        // the root, is passed as flQq. The 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (com.jallenia.clear.view.weight.RippleView) bindings[18]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tag that the root carried from inflation, now that mapBindings has read it.
        this.flQq.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns the
        // same binding.
        setRootTag(root);
        // Runs after all fields are set; this replaces the all-ones start value of mDirtyFlags
        // with 1 and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes to the flag from different threads from interleaving with the read
        // in hasPendingBindings and the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
