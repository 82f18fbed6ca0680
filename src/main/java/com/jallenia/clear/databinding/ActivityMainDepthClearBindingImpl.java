/*
 * Binds activity_main_depth_clear, mapping a LinearLayout root and 24 id'd views into the parent's
 * typed fields, with no variables or expressions to evaluate. The static SparseIntArray gives each
 * id a slot from 1 to 24, and mapBindings fills a 25-slot array by those slots. The private
 * constructor feeds the slots to the parent in its alphabetical parameter order. After
 * construction, the only work is the dirty-flag cycle: invalidateAll sets 1 and asks for a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reads it.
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
public class ActivityMainDepthClearBindingImpl extends ActivityMainDepthClearBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow a pattern: iv_back is 1 and tv_size is 2. For rows n = 1 to 4, the flag is
        // at 4n-1, the progress bar at 4n, the finish icon at 4n+1 and the schedule view at 4n+2.
        // Row 5 has the flag at 19, the progress bar at 20 and the finish icon at 21, with no
        // schedule view. The ripple is at 22, the scanner button at 23 and the scanner text at 24.
        // Example: for n = 3, slots are 11, 12, 13 and 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_size, 2);
        sViewsWithIds.put(R.id.iv_flag1, 3);
        sViewsWithIds.put(R.id.pb_progress1, 4);
        sViewsWithIds.put(R.id.sw_finish1, 5);
        sViewsWithIds.put(R.id.schedule1, 6);
        sViewsWithIds.put(R.id.iv_flag2, 7);
        sViewsWithIds.put(R.id.pb_progress2, 8);
        sViewsWithIds.put(R.id.sw_finish2, 9);
        sViewsWithIds.put(R.id.schedule2, 10);
        sViewsWithIds.put(R.id.iv_flag3, 11);
        sViewsWithIds.put(R.id.pb_progress3, 12);
        sViewsWithIds.put(R.id.sw_finish3, 13);
        sViewsWithIds.put(R.id.schedule3, 14);
        sViewsWithIds.put(R.id.iv_flag4, 15);
        sViewsWithIds.put(R.id.pb_progress4, 16);
        sViewsWithIds.put(R.id.sw_finish4, 17);
        sViewsWithIds.put(R.id.schedule4, 18);
        sViewsWithIds.put(R.id.iv_flag5, 19);
        sViewsWithIds.put(R.id.pb_progress5, 20);
        sViewsWithIds.put(R.id.sw_finish5, 21);
        sViewsWithIds.put(R.id.but_start_clear_ripple, 22);
        sViewsWithIds.put(R.id.btn_scanner, 23);
        sViewsWithIds.put(R.id.tv_scanner, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainDepthClearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots means the root plus the 24 entries of sViewsWithIds, with 24 as the highest
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityMainDepthClearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come from the alphabetical field order, not the slot order. btnScanner is
        // first and takes bindings[23], and tvSize is last and takes bindings[2]. Worked example:
        // pbProgress3 was put at slot 12, so bindings[12] is cast to ProgressBar and passed as the
        // eleventh view argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (com.jallenia.clear.view.weight.RippleView) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ProgressBar) bindings[20]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            );
        // The root here is a LinearLayout, so a layout root of any other type fails this cast with
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with 1 after the root tag is set, queueing one rebind that only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId without storing anything, since this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is the entire rebind pass; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
