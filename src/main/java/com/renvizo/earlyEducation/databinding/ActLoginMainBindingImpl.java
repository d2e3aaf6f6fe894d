/*
 * Builds the login-form binding from an inflated tree and drives three nested login-item bindings
 * alongside it. The public constructor maps the tree into a 14-slot array, and the private one
 * unpacks it into the inherited fields before invalidating all state. mDirtyFlags, guarded by this
 * object's lock, holds one bit per nested item plus a catch-all bit. Callbacks set bits and
 * executeBindings takes and clears them. Every override that touches state also visits the three
 * nested bindings in item order 1, 2, 3.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActLoginMainBindingImpl extends ActLoginMainBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots: root at 0, toolbar at 1, the three includes at 2 to 4, and the other views
        // with ids at 5 to 13.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        // All three includes sit directly in the root (slot 0) and reuse one layout, landing in
        // slots 2, 3 and 4.
        sIncludes.setIncludes(0, 
            new String[] {"kt_cell_login_item", "kt_cell_login_item", "kt_cell_login_item"},
            new int[] {2, 3, 4},
            new int[] {com.renvizo.earlyEducation.R.layout.kt_cell_login_item,
                com.renvizo.earlyEducation.R.layout.kt_cell_login_item,
                com.renvizo.earlyEducation.R.layout.kt_cell_login_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.toolbar, 1);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tv_label_1, 5);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tv_label_2, 6);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tv_label_3, 7);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tvPwdTip, 8);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tv_forget_password, 9);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.iv_check, 10);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tv_label_baomi, 11);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tv_btn, 12);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.debug_setting, 13);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ActLoginMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts below read up to slot 13, so this size must stay 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActLoginMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, ids 0 to 2 for loginItem1 to loginItem3 in onFieldChange. Slot
        // 13 (debugSetting) comes first because arguments follow the parent constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[13]
            , (com.renvizo.earlyEducation.databinding.KtCellLoginItemBinding) bindings[2]
            , (com.renvizo.earlyEducation.databinding.KtCellLoginItemBinding) bindings[3]
            , (com.renvizo.earlyEducation.databinding.KtCellLoginItemBinding) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit, one above the three per-item bits. Assigning it alone
                // clears any item bit already pending.
                mDirtyFlags = 0x8L;
        }
        loginItem1.invalidateAll();
        loginItem2.invalidateAll();
        loginItem3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns at the first nested item with pending work. Example: own flags are 0, loginItem1
        // is idle and loginItem2 is pending, so the result is true and loginItem3 is never asked.
        if (loginItem1.hasPendingBindings()) {
            return true;
        }
        if (loginItem2.hasPendingBindings()) {
            return true;
        }
        if (loginItem3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each nested item gets the same owner as this screen.
        loginItem1.setLifecycleOwner(lifecycleOwner);
        loginItem2.setLifecycleOwner(lifecycleOwner);
        loginItem3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id selects which item changed: 0, 1 and 2 map to loginItem1, loginItem2
        // and loginItem3. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginItem1((com.renvizo.earlyEducation.databinding.KtCellLoginItemBinding) object, fieldId);
            case 1 :
                return onChangeLoginItem2((com.renvizo.earlyEducation.databinding.KtCellLoginItemBinding) object, fieldId);
            case 2 :
                return onChangeLoginItem3((com.renvizo.earlyEducation.databinding.KtCellLoginItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginItem1(com.renvizo.earlyEducation.databinding.KtCellLoginItemBinding LoginItem1, int fieldId) {
        // Only a whole-object change (BR._all) counts. Other field ids return false and leave the
        // flags alone.
        if (fieldId == com.renvizo.earlyEducation.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginItem2(com.renvizo.earlyEducation.databinding.KtCellLoginItemBinding LoginItem2, int fieldId) {
        if (fieldId == com.renvizo.earlyEducation.BR._all) {
            synchronized(this) {
                    // Example: a BR._all change on loginItem2 takes flags from 0 to 0x2, so
                    // hasPendingBindings becomes true.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginItem3(com.renvizo.earlyEducation.databinding.KtCellLoginItemBinding LoginItem3, int fieldId) {
        if (fieldId == com.renvizo.earlyEducation.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then zero under the lock, so a change arriving mid-pass sets its bit again
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each nested item's pending work within this pass, in item order.
        executeBindingsOn(loginItem1);
        executeBindingsOn(loginItem2);
        executeBindingsOn(loginItem3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is accepted and ignored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginItem1
        flag 1 (0x2L): loginItem2
        flag 2 (0x4L): loginItem3
        flag 3 (0x8L): null
    flag mapping end*/
}
