/*
 * Binds a settings screen built from two nested LinearLayouts, ten included setting-item layouts,
 * a toolbar and a tips text view. Construction maps the inflated views into fourteen slots, passes
 * the ten item bindings to the superclass and marks everything dirty. After that, one long of
 * dirty bits guarded by this object's lock links the pieces: change handlers set one bit per item,
 * invalidateAll sets a full-pass bit, and executeBindings clears the bits and forwards rebinding
 * to each item. The numbered item names do not follow layout order, so each per-item table below
 * follows layout order instead.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class ActProfileSettingBindingImpl extends ActProfileSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 and 1 the two LinearLayouts, 2 the toolbar, 3 to 12 the ten includes
        // in layout order, 13 the tips text.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The includes are registered under slot 1, so they are children of secondRoot, not of
        // firstRoot.
        sIncludes.setIncludes(1,
                new String[] {"kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item"},
                new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12},
                new int[] {R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item});
        // Views found by id rather than by binding tag are listed here with their slot numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_tips, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout firstRoot;
    @NonNull
    private final android.widget.LinearLayout secondRoot;

    public ActProfileSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree from root and returns the filled 14-element array
        // that the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActProfileSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 reserves one observed-field slot per item. Slots are handed over out of name order:
        // settingItem0 takes slot 9, settingItem1 slot 6 and settingItem7 slot 3, so the item that
        // comes first in the layout (slot 3) is settingItem7.
        super(bindingComponent, root, 10
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[9]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[6]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[10]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[5]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[11]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[4]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[8]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[3]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[12]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[13]
            );
        this.firstRoot = (android.widget.LinearLayout) bindings[0];
        // Binding tags on the two containers are cleared after mapping; the root then gets this
        // binding as its tag.
        this.firstRoot.setTag(null);
        this.secondRoot = (android.widget.LinearLayout) bindings[1];
        this.secondRoot.setTag(null);
        setRootTag(root);
        // Runs invalidateAll so the first frame performs a full pass over every item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is bit 10, just past the ten per-item bits 0x1 to 0x200; assignment
                // replaces any item bits because a full pass covers them.
                mDirtyFlags = 0x400L;
        }
        // Items are visited in layout order (slots 3 to 12: 7, 5, 3, 1, 9, 6, 0, 2, 4, 8), the
        // same order used by hasPendingBindings, setLifecycleOwner and executeBindings.
        settingItem7.invalidateAll();
        settingItem5.invalidateAll();
        settingItem3.invalidateAll();
        settingItem1.invalidateAll();
        settingItem9.invalidateAll();
        settingItem6.invalidateAll();
        settingItem0.invalidateAll();
        settingItem2.invalidateAll();
        settingItem4.invalidateAll();
        settingItem8.invalidateAll();
        // The rebind is scheduled, not run, so several invalidations before the next frame
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any own bit counts, including the 0x400 full-pass bit; only when none is set are the
            // items asked, stopping at the first that has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settingItem7.hasPendingBindings()) {
            return true;
        }
        if (settingItem5.hasPendingBindings()) {
            return true;
        }
        if (settingItem3.hasPendingBindings()) {
            return true;
        }
        if (settingItem1.hasPendingBindings()) {
            return true;
        }
        if (settingItem9.hasPendingBindings()) {
            return true;
        }
        if (settingItem6.hasPendingBindings()) {
            return true;
        }
        if (settingItem0.hasPendingBindings()) {
            return true;
        }
        if (settingItem2.hasPendingBindings()) {
            return true;
        }
        if (settingItem4.hasPendingBindings()) {
            return true;
        }
        if (settingItem8.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all ten items have nothing pending.
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is pushed to every item so the observers inside them start and stop
        // with this screen.
        super.setLifecycleOwner(lifecycleOwner);
        settingItem7.setLifecycleOwner(lifecycleOwner);
        settingItem5.setLifecycleOwner(lifecycleOwner);
        settingItem3.setLifecycleOwner(lifecycleOwner);
        settingItem1.setLifecycleOwner(lifecycleOwner);
        settingItem9.setLifecycleOwner(lifecycleOwner);
        settingItem6.setLifecycleOwner(lifecycleOwner);
        settingItem0.setLifecycleOwner(lifecycleOwner);
        settingItem2.setLifecycleOwner(lifecycleOwner);
        settingItem4.setLifecycleOwner(lifecycleOwner);
        settingItem8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow layout order, not item names: 0 is settingItem7, 6 is settingItem0, 9
        // is settingItem8; ids above 9 fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingItem7((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 1 :
                return onChangeSettingItem5((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 2 :
                return onChangeSettingItem3((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 3 :
                return onChangeSettingItem1((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 4 :
                return onChangeSettingItem9((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 5 :
                return onChangeSettingItem6((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 6 :
                return onChangeSettingItem0((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 7 :
                return onChangeSettingItem2((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 8 :
                return onChangeSettingItem4((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 9 :
                return onChangeSettingItem8((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets one bit, with field id n giving bit 1 << n. Only fieldId 0, meaning
     * all of an item's fields changed, is acted on; other ids return false and leave the flags
     * alone.
     */
    private boolean onChangeSettingItem7(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem, int fieldId) {
        switch (fieldId) {
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSettingItem5(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem, int fieldId) {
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
    private boolean onChangeSettingItem3(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem, int fieldId) {
        switch (fieldId) {
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * settingItem1 sits at field id 3, so its bit is 1 << 3 = 0x8.
     */
    private boolean onChangeSettingItem1(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem, int fieldId) {
        switch (fieldId) {
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSettingItem9(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem, int fieldId) {
        switch (fieldId) {
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSettingItem6(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem, int fieldId) {
        switch (fieldId) {
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * settingItem0 sits at field id 6, so its bit is 1 << 6 = 0x40.
     */
    private boolean onChangeSettingItem0(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem, int fieldId) {
        switch (fieldId) {
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSettingItem2(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem, int fieldId) {
        switch (fieldId) {
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSettingItem4(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem, int fieldId) {
        switch (fieldId) {
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * settingItem8 has the last field id, 9, giving 0x200, the highest per-item bit and the one
     * just below the 0x400 full-pass bit.
     */
    private boolean onChangeSettingItem8(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem, int fieldId) {
        switch (fieldId) {
            case 0: { // BR._all
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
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
            // The snapshot and the reset happen together under the lock, so a bit set concurrently
            // is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each item flushes its own pending bindings; the screen itself sets no view values, so
        // only the items do work here.
        executeBindingsOn(settingItem7);
        executeBindingsOn(settingItem5);
        executeBindingsOn(settingItem3);
        executeBindingsOn(settingItem1);
        executeBindingsOn(settingItem9);
        executeBindingsOn(settingItem6);
        executeBindingsOn(settingItem0);
        executeBindingsOn(settingItem2);
        executeBindingsOn(settingItem4);
        executeBindingsOn(settingItem8);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; any id gets true.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
