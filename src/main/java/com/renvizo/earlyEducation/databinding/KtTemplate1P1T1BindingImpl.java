/*
 * Builds a template binding whose layout includes title, image and tag sub-layouts. The static
 * tables place the three includes at slots 1 to 3 and two plain views at slots 4 and 5, and the
 * private constructor casts them into fields. Invalidation, pending checks, the lifecycle owner
 * and execution are all forwarded to the three child bindings. The parent's own dirty bits record
 * changes the children report.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class KtTemplate1P1T1BindingImpl extends KtTemplate1P1T1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the bindings array length. Index 0 in setIncludes places the three
        // includes under the view held at binding index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"kt_template_title_view", "kt_template_image_view", "kt_template_tag_view"},
            new int[] {1, 2, 3},
            new int[] {R.layout.kt_template_title_view, R.layout.kt_template_image_view, R.layout.kt_template_tag_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 4);
        sViewsWithIds.put(R.id.text1, 5);
    }

    public KtTemplate1P1T1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private KtTemplate1P1T1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one per child binding, matching
        // onFieldChange cases 0 to 2. The title binding comes from slot 1 even though it is the
        // last parameter, so the casts follow parameter order, not slot order.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (KtTemplateImageViewBinding) bindings[2]
            , (KtTemplateTagViewBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (KtTemplateTitleViewBinding) bindings[1]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, one past the child-change bits 0 to 2 (0x1, 0x2, 0x4). It
                // therefore marks a full rebind rather than any single child's change.
                mDirtyFlags = 0x8L;
        }
        titleViewBinding.invalidateAll();
        imageViewBinding.invalidateAll();
        tagViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if its own bits are set or if any child still has bindings
        // to run. The checks go in title, image, tag order and stop at the first hit.
        if (titleViewBinding.hasPendingBindings()) {
            return true;
        }
        if (imageViewBinding.hasPendingBindings()) {
            return true;
        }
        if (tagViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleViewBinding.setLifecycleOwner(lifecycleOwner);
        imageViewBinding.setLifecycleOwner(lifecycleOwner);
        tagViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, 1 or 2 together with fieldId 0 sets a bit. For example, a report on
        // field 2 ORs in 1L << 2, which is 0x4, and returns true.
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
                if (fieldId == 0) { // BR._all
                    synchronized(this) {
                        mDirtyFlags |= 1L << localFieldId;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child runs its own pending bindings through executeBindingsOn, in the same title,
        // image, tag order used in invalidateAll.
        executeBindingsOn(titleViewBinding);
        executeBindingsOn(imageViewBinding);
        executeBindingsOn(tagViewBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
