/*
 * Concrete binding for activity_unit_convert: it maps the layout's views to array slots, passes
 * them to the parent's fields, and keeps a dirty-flag word that drives the rebind cycle. The
 * constructor runs mapBindings over 28 slots. Slot 0 holds the root ConstraintLayout and slots 1
 * to 27 hold the views listed in sViewsWithIds. No variables or observable fields are handled, so
 * setVariable, onFieldChange and executeBindings do no view work, and the rebind cycle only sets
 * and clears mDirtyFlags while holding this object's lock.
 */
package com.jallenia.clear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jallenia.clear.R;

public class ActivityUnitConvertBindingImpl extends ActivityUnitConvertBinding  {

    /**
     * Null, so mapBindings binds no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array; every slot must stay below the 28
        // passed to mapBindings. For example, R.id.et_c maps to 9, and the constructor reads
        // bindings[9] as its etC argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ll_length, 2);
        sViewsWithIds.put(R.id.et_mm, 3);
        sViewsWithIds.put(R.id.et_m, 4);
        sViewsWithIds.put(R.id.et_lm, 5);
        sViewsWithIds.put(R.id.et_dm, 6);
        sViewsWithIds.put(R.id.et_cm, 7);
        sViewsWithIds.put(R.id.et_lkm, 8);
        sViewsWithIds.put(R.id.et_c, 9);
        sViewsWithIds.put(R.id.et_f, 10);
        sViewsWithIds.put(R.id.et_l, 11);
        sViewsWithIds.put(R.id.ll_temp, 12);
        sViewsWithIds.put(R.id.et_ssd, 13);
        sViewsWithIds.put(R.id.et_hsd, 14);
        sViewsWithIds.put(R.id.et_ksd, 15);
        sViewsWithIds.put(R.id.et_lsd, 16);
        sViewsWithIds.put(R.id.et_lsds, 17);
        sViewsWithIds.put(R.id.ll_times, 18);
        sViewsWithIds.put(R.id.et_time_s, 19);
        sViewsWithIds.put(R.id.et_time_m, 20);
        sViewsWithIds.put(R.id.et_time_h, 21);
        sViewsWithIds.put(R.id.et_time_t, 22);
        sViewsWithIds.put(R.id.et_time_z, 23);
        sViewsWithIds.put(R.id.et_time_n, 24);
        sViewsWithIds.put(R.id.et_time_hm, 25);
        sViewsWithIds.put(R.id.et_time_wm, 26);
        sViewsWithIds.put(R.id.et_time_pm, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root's view tree once and fills a 28-element array: slot 0 gets the
     * root and each view with an id gets its sViewsWithIds slot.
     */
    public ActivityUnitConvertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks the slot that belongs to the parent's next alphabetical parameter. For
     * example, etCm is second and takes bindings[7], the slot of R.id.et_cm. localFieldCount 0
     * means no observables are registered.
     */
    private ActivityUnitConvertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried; setRootTag then stores this binding on the root, so it
        // can be recovered from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings. The all-ones field
        // initializer has already run here, because field initializers run right after super
        // returns.
        invalidateAll();
    }

    /**
     * Sets only bit 0 under the lock, then requestRebind schedules executeBindings for a later
     * frame instead of running it now.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts, so this is true from construction or invalidateAll until
     * executeBindings clears the word.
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
     * No variable id is checked, so nothing is stored and the result is true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because no observable fields are registered, so no field change ever leads to
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty word, because no view property is set from an expression; afterwards
     * hasPendingBindings returns false.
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
