/*
 * Binds the bind-choose layout, in which two copies of the choose-layer cell are included inside a
 * ConstraintLayout, next to a toolbar and a label. The two included bindings are observed as local
 * fields 0 and 1, which set dirtyFlags bits 0x1 and 0x2, while 0x4 marks a full rebind.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * both cells, so the cells stay in step with this binding.
 */
package com.renvizo.earlyEducation.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class ActBindChooseBindingImpl extends ActBindChooseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Both includes sit inside the view at slot 1 and land at slots 3 and 4, each inflated
        // from the same cell layout.
        includedLayouts.setIncludes(1
            , new String[] {"kt_cell_choose_layer", "kt_cell_choose_layer"},
            new int[] {3, 4},
            new int[] {R.layout.kt_cell_choose_layer, R.layout.kt_cell_choose_layer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_choose_label, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.support.constraint.ConstraintLayout containerLayout;
    private long dirtyFlags = -1;

    public ActBindChooseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, container 1, toolbar 2, the two cells 3 and 4, label 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }
    private ActBindChooseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each included cell; slot 3 becomes firstChooseLayer and slot 4
        // becomes secondChooseLayer.
        super(bindingComponent, root, 2
            , (com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding) bindings[3]
            , (com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The container at slot 1 has no id of its own, so it is kept here rather than exposed by
        // the base class.
        this.containerLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two per-cell bits; assigning rather than OR-ing drops any
                // earlier cell bits, since a full rebind covers them.
                dirtyFlags = 0x4L;
        }
        // Each cell is invalidated too, otherwise its views would keep old values after a full
        // rebind.
        firstChooseLayer.invalidateAll();
        secondChooseLayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding is dirty or either cell still has work to do.
        if (firstChooseLayer.hasPendingBindings()) {
            return true;
        }
        if (secondChooseLayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Cells get the same owner so any lifecycle-aware data inside them follows the same
        // lifecycle.
        firstChooseLayer.setLifecycleOwner(lifecycleOwner);
        secondChooseLayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the first cell and 1 the second; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onFirstChooseLayerChanged((com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding) object, fieldId);
            case 1 :
                return onSecondChooseLayerChanged((com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFirstChooseLayerChanged(com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding FirstChooseLayer, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Records that the first cell changed; returning true tells the base class
                        // to schedule a rebind.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondChooseLayerChanged(com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding SecondChooseLayer, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Records that the second cell changed, using its own bit 0x2.
                        dirtyFlags |= 0x2L;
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
            dirtyFlags = this.dirtyFlags;
            // The flags are consumed, but there are no views of this binding to update; only the
            // cells need work.
            this.dirtyFlags = 0;
        }
        // Runs each cell's pending bindings at once, inside this binding's pass, rather than
        // waiting for a separate frame.
        executeBindingsOn(firstChooseLayer);
        executeBindingsOn(secondChooseLayer);
    }
}
