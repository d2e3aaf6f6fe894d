/*
 * Concrete binding that includes the kt_cell_setting_item layout seven times, keeps a toolbar view
 * and observes each included row as a local field. Each row owns one dirty bit, from 0x1 for
 * profileItem up to 0x40 for settingItem8, set when that row reports a change to all its fields.
 * invalidateAll uses the next bit, 0x80. Invalidation, pending checks, the lifecycle owner and
 * binding execution all fan out to the seven rows in the same fixed order, so the screen rebinds
 * as one unit.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.BR;
import com.renvizo.earlyEducation.R;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots are used: the root at 0, the seven included rows at 1 to 7 in layout order,
        // and the toolbar at 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        // The three arrays are read together: entry i names the layout, gives its slot and gives
        // its layout resource, so all three must stay the same length.
        sIncludes.setIncludes(0, 
            new String[] {"kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item", "kt_cell_setting_item"},
            new int[] {1, 2, 3, 4, 5, 6, 7},
            new int[] {R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item, R.layout.kt_cell_setting_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 7 gives each row one observer index, 0 to 6, matching the cases
        // in onFieldChange. Slot 1 becomes profileItem and slots 2 to 7 become settingItem3 to
        // settingItem8.
        super(bindingComponent, root, 7
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[1]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[2]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[3]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[4]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[5]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[6]
            , (com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last because it touches all seven rows, which must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is bit 7, one past the seven row bits 0x1 to 0x40, so a full reset is
                // tracked apart from any single row change.
                mDirtyFlags = 0x80L;
        }
        // Cascades the reset so every row also marks itself dirty before this screen's rebind
        // runs.
        profileItem.invalidateAll();
        settingItem3.invalidateAll();
        settingItem4.invalidateAll();
        settingItem5.invalidateAll();
        settingItem6.invalidateAll();
        settingItem7.invalidateAll();
        settingItem8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Rows are checked in include order, and the first row with pending work ends the scan.
        if (profileItem.hasPendingBindings()) {
            return true;
        }
        if (settingItem3.hasPendingBindings()) {
            return true;
        }
        if (settingItem4.hasPendingBindings()) {
            return true;
        }
        if (settingItem5.hasPendingBindings()) {
            return true;
        }
        if (settingItem6.hasPendingBindings()) {
            return true;
        }
        if (settingItem7.hasPendingBindings()) {
            return true;
        }
        if (settingItem8.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each row, so every row observes on this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        profileItem.setLifecycleOwner(lifecycleOwner);
        settingItem3.setLifecycleOwner(lifecycleOwner);
        settingItem4.setLifecycleOwner(lifecycleOwner);
        settingItem5.setLifecycleOwner(lifecycleOwner);
        settingItem6.setLifecycleOwner(lifecycleOwner);
        settingItem7.setLifecycleOwner(lifecycleOwner);
        settingItem8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by observer index, not by view: index 0 is profileItem and indices 1 to 6 are
        // settingItem3 to settingItem8. Any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileItem((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 1 :
                return onChangeSettingItem3((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 2 :
                return onChangeSettingItem4((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 3 :
                return onChangeSettingItem5((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 4 :
                return onChangeSettingItem6((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 5 :
                return onChangeSettingItem7((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
            case 6 :
                return onChangeSettingItem8((com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Worked case: profileItem reports BR._all, so bit 0x1 is OR-ed in. If settingItem5 then does
     * the same, the flags read 0x9.
     */
    private boolean onChangeProfileItem(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding ProfileItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 for settingItem3. Each handler ORs into the flags, so bits from earlier row changes
     * are kept.
     */
    private boolean onChangeSettingItem3(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingItem4(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingItem5(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingItem6(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingItem7(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * settingItem8 takes the last row bit, 0x40, which leaves 0x80 for invalidateAll.
     */
    private boolean onChangeSettingItem8(com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding SettingItem8, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each row's bindings in include order within this screen's single pass.
        executeBindingsOn(profileItem);
        executeBindingsOn(settingItem3);
        executeBindingsOn(settingItem4);
        executeBindingsOn(settingItem5);
        executeBindingsOn(settingItem6);
        executeBindingsOn(settingItem7);
        executeBindingsOn(settingItem8);
    }
    /**
     * All 64 bits are set at start, so the binding counts as pending until the first pass clears
     * them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
