/*
 * Builds the concrete binding for fragment_phone_trash_clear. It walks the inflated tree once,
 * puts each id listed in sViewsWithIds into its slot of a bindings array, and hands the slots to
 * the parent constructor in that class's field order. After that, the only state it keeps is a
 * dirty flag. The constructor sets the flag, a rebind request leads to executeBindings which
 * clears it, and hasPendingBindings reports whether that has happened yet.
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
public class FragmentPhoneTrashClearBindingImpl extends FragmentPhoneTrashClearBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids use slots 1 to 10. That is why mapBindings below
        // receives 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_static, 1);
        sViewsWithIds.put(R.id.iv_static_trash, 2);
        sViewsWithIds.put(R.id.xv_marquee, 3);
        sViewsWithIds.put(R.id.group, 4);
        sViewsWithIds.put(R.id.tv_size, 5);
        sViewsWithIds.put(R.id.ll_tips, 6);
        sViewsWithIds.put(R.id.tv_scanning, 7);
        sViewsWithIds.put(R.id.tv_detail, 8);
        sViewsWithIds.put(R.id.rl_click, 9);
        sViewsWithIds.put(R.id.tv_click, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPhoneTrashClearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id tv_size is stored in slot 5, and the private constructor
        // casts bindings[5] to TextView and passes it as tvSize. Changing a slot number here
        // without changing the matching cast puts a view in the wrong field or fails the cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneTrashClearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.stx.xmarqueeview.XMarqueeView) bindings[3]
            );
        // Slot 0 holds the root LinearLayout. Its tag is cleared so that setRootTag can then store
        // this binding on the root for later lookup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs as the last step, so the dirty flag is set only after every view field is assigned.
        // It also replaces the all-ones value from the field initializer with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough, because hasPendingBindings only asks whether the
                // value is non-zero.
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
        // The layout has no variables, so every id is reported as set and the value is dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is watched and nothing can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here; clearing the flag is the whole rebind. It happens under the
            // same lock as invalidateAll, so the flag is 1 before the rebind runs and 0 after.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
