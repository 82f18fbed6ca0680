/*
 * Builds the binding for activity_red_packet. One walk of the view tree fills a 34-slot array from
 * the id table, with slot 0 kept as the root. The private constructor casts the other 33 slots
 * into the parent's fields. No variables are declared, so the only state is the dirty flag that
 * invalidateAll raises and executeBindings clears.
 */
package com.jallenia.clear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

/**
 * No variables or expressions are declared; this class holds views and the pending-rebind flag.
 */
public class ActivityRedPacketBindingImpl extends ActivityRedPacketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 33 in the order below. The packet and status ids alternate, so
        // packetN sits at slot 12 + 2N and statusN at the slot after it; for example, packet3 is
        // at 18 and status3 at 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_rule, 2);
        sViewsWithIds.put(R.id.scroll, 3);
        sViewsWithIds.put(R.id.cl_content, 4);
        sViewsWithIds.put(R.id.tv_time_up, 5);
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.tv_unit, 7);
        sViewsWithIds.put(R.id.pb, 8);
        sViewsWithIds.put(R.id.tv_left_money, 9);
        sViewsWithIds.put(R.id.bl, 10);
        sViewsWithIds.put(R.id.iv_deposit, 11);
        sViewsWithIds.put(R.id.marquee, 12);
        sViewsWithIds.put(R.id.ll_sign_in, 13);
        sViewsWithIds.put(R.id.packet1, 14);
        sViewsWithIds.put(R.id.status1, 15);
        sViewsWithIds.put(R.id.packet2, 16);
        sViewsWithIds.put(R.id.status2, 17);
        sViewsWithIds.put(R.id.packet3, 18);
        sViewsWithIds.put(R.id.status3, 19);
        sViewsWithIds.put(R.id.packet4, 20);
        sViewsWithIds.put(R.id.status4, 21);
        sViewsWithIds.put(R.id.packet5, 22);
        sViewsWithIds.put(R.id.status5, 23);
        sViewsWithIds.put(R.id.packet6, 24);
        sViewsWithIds.put(R.id.status6, 25);
        sViewsWithIds.put(R.id.packet7, 26);
        sViewsWithIds.put(R.id.status7, 27);
        sViewsWithIds.put(R.id.tv_reward, 28);
        sViewsWithIds.put(R.id.tv_reward_gray, 29);
        sViewsWithIds.put(R.id.tv_times, 30);
        sViewsWithIds.put(R.id.space, 31);
        sViewsWithIds.put(R.id.ll_history, 32);
        sViewsWithIds.put(R.id.rcv_history, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRedPacketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the 33 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityRedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order, not slot order. The first argument is slot 10
        // (bl) as a BubbleLayout, and slot 3 (scroll) arrives seventeenth as a NestedScrollView.
        // Packet slots 14 to 26 are all passed as ImageView and status slots 15 to 27 as TextView,
        // so swapping two of them still compiles. Types come from the layout: slot 2 (tv_rule) is
        // an ImageView and slot 11 (iv_deposit) a TextView.
        super(bindingComponent, root, 0
            , (com.daasuu.bl.BubbleLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[13]
            , (com.stx.xmarqueeview.XMarqueeView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.Space) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0, the root, is cast to LinearLayout; its tag is cleared and setRootTag then stores
        // this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from construction on, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written under this object's lock, matching the read in hasPendingBindings
        // and the reset in executeBindings.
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
        // With no variables, the id is ignored and true comes back for any value, including null.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This reset is the whole rebind; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
