/*
 * Builds the login-choice binding from an inflated view tree and keeps the included
 * third-party-login binding in step with it. The public constructor maps the tree into an 11-slot
 * array. The private one casts the slots into the inherited fields and then marks everything
 * dirty. Rebind state lives in mDirtyFlags, guarded by this object's lock: change callbacks set
 * bits, executeBindings takes and clears them, and each override also forwards to the nested
 * binding.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActLoginChoseBindingImpl extends ActLoginChoseBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots: 0 for the root, 1 for the included layout, and 2 to 10 for the views with ids
        // below. This count must equal the size passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        // The first argument 0 places the include inside the view in slot 0, the root, and its
        // binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"kt_cell_third_part_login"},
            new int[] {1},
            new int[] {com.renvizo.earlyEducation.R.layout.kt_cell_third_part_login});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.iv_bg, 2);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.iv_icon, 3);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.iv_shadow, 4);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tv_btn_login, 5);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tv_btn_register, 6);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.current_version_code, 7);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tv_yhxy, 8);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.tv_yszc, 9);
        sViewsWithIds.put(com.renvizo.earlyEducation.R.id.guideline, 10);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ActLoginChoseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns the filled array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActLoginChoseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: the nested binding, watched as local field id
        // 0. Arguments follow the parent constructor's parameter order, not slot order; for
        // example, currentVersionCode comes from slot 7.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.support.constraint.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.renvizo.earlyEducation.databinding.KtCellThirdPartLoginBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with the single bit 0x2 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit. Assigning it rather than OR-ing drops a pending child
                // bit, since a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        thirdPartLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Clear flags here do not mean idle: pending work in the nested binding also counts.
        if (thirdPartLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes under the same lifecycle as this
        // screen.
        thirdPartLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThirdPartLogin((com.renvizo.earlyEducation.databinding.KtCellThirdPartLoginBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThirdPartLogin(com.renvizo.earlyEducation.databinding.KtCellThirdPartLoginBinding ThirdPartLogin, int fieldId) {
        // Only a whole-object change (BR._all) sets the child bit 0x1. Any other field id returns
        // false, telling the caller that nothing here changed.
        if (fieldId == com.renvizo.earlyEducation.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a change flagged during the pass sets a
        // fresh bit instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work inside this pass.
        executeBindingsOn(thirdPartLogin);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted, nothing is stored, and the
        // result is true.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thirdPartLogin
        flag 1 (0x2L): null
    flag mapping end*/
}
