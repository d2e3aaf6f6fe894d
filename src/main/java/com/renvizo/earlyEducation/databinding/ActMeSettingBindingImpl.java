/*
 * Builds the settings binding from an inflated tree and keeps six nested setting-item bindings in
 * step with it. The public constructor maps the tree into a 9-slot array. The private one unpacks
 * it, with item names that do not follow slot order, and invalidates everything. mDirtyFlags,
 * guarded by this object's lock, holds one bit per item plus a catch-all bit 0x40; change
 * callbacks set bits, and executeBindings snapshots and clears them. Walks over the nested
 * bindings run in slot order, while flag bits and field ids follow the item names.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActMeSettingBindingImpl extends ActMeSettingBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots: root at 0, toolbar at 1, six includes at 2 to 7, version text at 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        // All six includes are direct children of the root (slot 0) and reuse one layout, so slots
        // 2 to 7 are told apart only by position.
        sIncludes.setIncludes(0, 
            new String[] {"kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {com.renvizo.earlyEducation.R.layout.kt_cell_setting_item,
                com.renvizo.earlyEducation.R.layout.kt_cell_setting_item,
                com.renvizo.earlyEducation.R.layout.kt_cell_setting_item,
                com.renvizo.earlyEducation.R.layout.kt_cell_setting_item,
                com.renvizo.earlyEducation.R.layout.kt_cell_setting_item,
                com.renvizo.earlyEducation.R.layout.kt_cell_setting_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.toolbar, 1);
        // Only two plain views carry ids to map; every setting item is reached through its include
        // slot.
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.current_version_code, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActMeSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts below read up to slot 8, so this size must stay 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActMeSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed local fields, ids 0 to 5 for settingItem1 to settingItem6. Slots map to names
        // out of order: item 1 is slot 6, item 2 is slot 5, item 3 is slot 7, item 4 is slot 2,
        // item 5 is slot 3 and item 6 is slot 4. Swapping casts here would attach the wrong row to
        // each field.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[8]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[6]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[5]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[7]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[2]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[3]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x40 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the catch-all bit just above the six item bits 0x1 to 0x20. Assigning it
                // drops any item bit already set.
                mDirtyFlags = 0x40L;
        }
        // The order 4, 5, 6, 2, 1, 3 is slot order 2 to 7. The same order repeats in
        // hasPendingBindings, setLifecycleOwner and executeBindings.
        settingItem4.invalidateAll();
        settingItem5.invalidateAll();
        settingItem6.invalidateAll();
        settingItem2.invalidateAll();
        settingItem1.invalidateAll();
        settingItem3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the nested items in slot order and returns at the first one with pending work;
        // the remaining items are not queried.
        if (settingItem4.hasPendingBindings()) {
            return true;
        }
        if (settingItem5.hasPendingBindings()) {
            return true;
        }
        if (settingItem6.hasPendingBindings()) {
            return true;
        }
        if (settingItem2.hasPendingBindings()) {
            return true;
        }
        if (settingItem1.hasPendingBindings()) {
            return true;
        }
        if (settingItem3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each nested item gets the same owner, so all six observe under this screen's lifecycle.
        settingItem4.setLifecycleOwner(lifecycleOwner);
        settingItem5.setLifecycleOwner(lifecycleOwner);
        settingItem6.setLifecycleOwner(lifecycleOwner);
        settingItem2.setLifecycleOwner(lifecycleOwner);
        settingItem1.setLifecycleOwner(lifecycleOwner);
        settingItem3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow names, not slots. For example, id 3 is settingItem4 (slot 2), so a
        // change there sets bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingItem1((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 1 :
                return onChangeSettingItem2((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 2 :
                return onChangeSettingItem3((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 3 :
                return onChangeSettingItem4((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 4 :
                return onChangeSettingItem5((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 5 :
                return onChangeSettingItem6((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingItem1(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem1, int fieldId) {
        if (fieldId == com.renvizo.earlyEducation.BR._all) {
            synchronized(this) {
                    // Example: BR._all on settingItem1 takes flags from 0 to 0x1 and makes a
                    // rebind pending. Any other field id returns false and leaves the flags
                    // unchanged.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingItem2(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem2, int fieldId) {
        if (fieldId == com.renvizo.earlyEducation.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingItem3(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem3, int fieldId) {
        if (fieldId == com.renvizo.earlyEducation.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingItem4(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem4, int fieldId) {
        if (fieldId == com.renvizo.earlyEducation.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingItem5(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem5, int fieldId) {
        if (fieldId == com.renvizo.earlyEducation.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingItem6(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem6, int fieldId) {
        if (fieldId == com.renvizo.earlyEducation.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock, so a change flagged during the pass keeps its bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each nested item's pending work in slot order within this pass.
        executeBindingsOn(settingItem4);
        executeBindingsOn(settingItem5);
        executeBindingsOn(settingItem6);
        executeBindingsOn(settingItem2);
        executeBindingsOn(settingItem1);
        executeBindingsOn(settingItem3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingItem1
        flag 1 (0x2L): settingItem2
        flag 2 (0x4L): settingItem3
        flag 3 (0x8L): settingItem4
        flag 4 (0x10L): settingItem5
        flag 5 (0x20L): settingItem6
        flag 6 (0x40L): null
    flag mapping end*/
}
