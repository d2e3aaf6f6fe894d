/*
 * Builds the two-image template binding from a root view. The include table puts the title at slot
 * 1, the two image sub-layouts at 2 and 3, and the tag at 4. The background image and text sit at
 * 5 and 6, and the private constructor casts all of these into fields. Each lifecycle call is
 * passed on to all four children, and a child's change report sets its own bit in the parent's
 * dirty flags.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class KtTemplate2P2T1BindingImpl extends KtTemplate2P2T1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots cover slot 0 plus six bound items at 1 to 6. The image layout resource
        // appears twice in the include list, and each copy gets its own slot and its own child
        // binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"kt_template_title_view", "kt_template_image_view", "kt_template_image_view", "kt_template_tag_view"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.kt_template_title_view, R.layout.kt_template_image_view, R.layout.kt_template_image_view, R.layout.kt_template_tag_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 5);
        sViewsWithIds.put(R.id.text1, 6);
    }

    public KtTemplate2P2T1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private KtTemplate2P2T1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per child binding, matching cases 0 to
        // 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (KtTemplateImageViewBinding) bindings[2]
            , (KtTemplateImageViewBinding) bindings[3]
            , (KtTemplateTagViewBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (KtTemplateTitleViewBinding) bindings[1]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is bit 4, just above the child bits 0 to 3 (0x1 to 0x8). A full
                // invalidation therefore never collides with a child-change bit.
                mDirtyFlags = 0x10L;
        }
        titleViewBinding.invalidateAll();
        firstImageViewBinding.invalidateAll();
        secondImageViewBinding.invalidateAll();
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
        if (titleViewBinding.hasPendingBindings()) {
            return true;
        }
        // Checks return at the first pending source, so the parent's own flag is consulted before
        // any child.
        if (firstImageViewBinding.hasPendingBindings()) {
            return true;
        }
        if (secondImageViewBinding.hasPendingBindings()) {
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
        firstImageViewBinding.setLifecycleOwner(lifecycleOwner);
        secondImageViewBinding.setLifecycleOwner(lifecycleOwner);
        tagViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
                // Example: a report on local field 3 with fieldId 0 ORs 1L << 3, that is 0x8, into
                // the flags and returns true. Any other fieldId falls through and returns false.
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
        // executeBindingsOn runs each child's pending bindings. The order title, first image,
        // second image, tag matches invalidateAll and hasPendingBindings.
        executeBindingsOn(titleViewBinding);
        executeBindingsOn(firstImageViewBinding);
        executeBindingsOn(secondImageViewBinding);
        executeBindingsOn(tagViewBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
