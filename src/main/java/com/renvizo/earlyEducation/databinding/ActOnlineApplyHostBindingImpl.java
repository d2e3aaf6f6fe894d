/*
 * Connects an inflated screen layout to its views: a LinearLayout root, an inner ConstraintLayout
 * holding two included choose-layer cells, a toolbar view and a confirm text view. The public
 * constructor lets mapBindings collect the views into a six-slot array, and the private
 * constructor hands those slots to the superclass. After that, one long of dirty bits links
 * invalidateAll, the change handlers and executeBindings, always read and written under this
 * object's lock. A rebind only forwards to the two included bindings, so all displayed state lives
 * in those cells.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class ActOnlineApplyHostBindingImpl extends ActOnlineApplyHostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 the root, 1 the ConstraintLayout that contains the includes, 2 the
        // toolbar, 3 and 4 the two included cells, 5 the confirm text.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"kt_cell_choose_layer", "kt_cell_choose_layer"},
                new int[] {3, 4},
                new int[] {R.layout.kt_cell_choose_layer, R.layout.kt_cell_choose_layer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_btn_sure, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearRoot;
    @NonNull
    private final android.support.constraint.ConstraintLayout constraintRoot;

    public ActOnlineApplyHostBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActOnlineApplyHostBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding) bindings[3]
            , (com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        // Binding tags that mapBindings used to find these views are cleared once the views are
        // captured; setRootTag then tags the root with this binding so it can be looked up from
        // the view.
        this.linearRoot.setTag(null);
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // Starts dirty so the first frame runs executeBindings and, through it, both cells.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-pass bit, above the per-cell bits 0x1 and 0x2; assigning
                // rather than OR-ing drops any cell bits because a full pass covers them.
                mDirtyFlags = 0x4L;
        }
        chooseLayer1.invalidateAll();
        chooseLayer2.invalidateAll();
        // requestRebind schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first; the cells are asked only when none are set, and the
            // first true answer ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chooseLayer1.hasPendingBindings()) {
            return true;
        }
        if (chooseLayer2.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both cells so their observers follow the same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        chooseLayer1.setLifecycleOwner(lifecycleOwner);
        chooseLayer2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 each route to one cell handler; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCell0((com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding) object, fieldId);
            case 1 :
                return onChangeCell1((com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCell0(com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding Cell, int fieldId) {
        switch (fieldId) {
            // Only a change to all of a cell's fields (id 0) marks a bit; for example a cell-0
            // change sets 0x1, which makes mDirtyFlags nonzero so hasPendingBindings returns true.
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCell1(com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding Cell, int fieldId) {
        switch (fieldId) {
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a bit set by another thread
            // after this point survives into the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each included cell flushes its own pending bindings; this layout sets no view values
        // itself.
        executeBindingsOn(chooseLayer1);
        executeBindingsOn(chooseLayer2);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; every id returns true.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
