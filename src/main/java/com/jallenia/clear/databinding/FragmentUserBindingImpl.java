/*
 * Creates the fragment_user binding by mapping ids to array slots in one pass over a tree whose
 * root is a NestedScrollView, then passing the found views to the parent. With nothing to observe,
 * the class keeps only the dirty flag that drives the pending-rebind cycle. invalidateAll sets the
 * flag, executeBindings clears it, and hasPendingBindings reads it.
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
public class FragmentUserBindingImpl extends FragmentUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are used for the ids below and slot 0 for the root, which is why
        // mapBindings receives 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_top, 1);
        sViewsWithIds.put(R.id.sw_select, 2);
        sViewsWithIds.put(R.id.sw_select2, 3);
        sViewsWithIds.put(R.id.rcv_user, 4);
        sViewsWithIds.put(R.id.fl_restrication, 5);
        sViewsWithIds.put(R.id.ll_days, 6);
        sViewsWithIds.put(R.id.rcv_days, 7);
        sViewsWithIds.put(R.id.user_ad, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, rcv_user sits in slot 4, so bindings[4] is cast to RecyclerView and becomes
        // rcvUser. state_top sits in slot 1 and is passed as a plain View.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            );
        // The root is cast to NestedScrollView, so this binding fits only a tree whose root has
        // that type; any other root fails this cast.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is the last step, so the flag is set to 1 only after all fields exist, replacing
        // the all-ones initial value.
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
        // The lock pairs with those in invalidateAll and executeBindings. The flag is a 64-bit
        // long, so this keeps any read from seeing a half-written value from another thread.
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
        // No observable is tracked, because the local field count is 0, so changes never mark this
        // binding dirty.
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
