/*
 * Concrete binding for activity_document. A static table maps 21 view ids to slots 1 to 21,
 * mapBindings walks the view tree into a 22-slot array with the root at slot 0, and the
 * constructor casts each slot into the base class's alphabetical parameter list. Whether a pass is
 * pending lives in one dirty-flag field guarded by the instance lock. invalidateAll sets it and
 * schedules a rebind, and executeBindings only clears it.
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
public class ActivityDocumentBindingImpl extends ActivityDocumentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the views in the layout, not field order; the highest slot,
        // 21, sets the array size of 22 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_doc_btn, 3);
        sViewsWithIds.put(R.id.tv_doc_text, 4);
        sViewsWithIds.put(R.id.view_doc_line, 5);
        sViewsWithIds.put(R.id.ll_pdf_btn, 6);
        sViewsWithIds.put(R.id.tv_pdf_text, 7);
        sViewsWithIds.put(R.id.view_pdf_line, 8);
        sViewsWithIds.put(R.id.ll_ppt_btn, 9);
        sViewsWithIds.put(R.id.tv_ppt_text, 10);
        sViewsWithIds.put(R.id.view_ppt_line, 11);
        sViewsWithIds.put(R.id.ll_xls_btn, 12);
        sViewsWithIds.put(R.id.tv_xls_text, 13);
        sViewsWithIds.put(R.id.view_xls_line, 14);
        sViewsWithIds.put(R.id.ll_txt_btn, 15);
        sViewsWithIds.put(R.id.tv_txt_text, 16);
        sViewsWithIds.put(R.id.view_txt_line, 17);
        sViewsWithIds.put(R.id.iv_all_selected, 18);
        sViewsWithIds.put(R.id.rv_item, 19);
        sViewsWithIds.put(R.id.ll_bottom, 20);
        sViewsWithIds.put(R.id.tv_delete_btn, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 22: the root in slot 0 plus 21 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: ivAllSelected, the first parameter, takes slot 18 (iv_all_selected), ivBack takes
        // slot 1, llBottom slot 20, and the five line Views slots 5, 8, 11, 17 and 14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root so setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while mDirtyFlags is non-zero, which holds from construction until the first
     * executeBindings and again after each invalidateAll.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; any id is accepted, nothing is stored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Local field count is 0, so no observable field is registered; returning false requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole pass; hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
