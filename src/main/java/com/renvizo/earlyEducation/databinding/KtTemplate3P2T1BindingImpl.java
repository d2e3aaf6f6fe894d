/*
 * Binds a layout whose root wraps a ConstraintLayout holding four included sub-layouts (a title,
 * two images and a tag), plus two background ImageViews, a Space and a TextView found by id. The
 * public constructor has the data binding library walk the inflated tree into a ten-slot array,
 * and the private constructor casts those slots into the base class's fields and schedules a first
 * pass. Dirty state lives in one long guarded by this object's lock: invalidateAll and the
 * onChange helpers set bits, hasPendingBindings reads them, and executeBindings clears them. A
 * pass only forwards to the four child bindings.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class KtTemplate3P2T1BindingImpl extends KtTemplate3P2T1Binding  {

    /**
     * Tells mapBindings that slot 1, the inner ConstraintLayout, contains included layouts whose
     * bindings land in slots 2 to 5, in the order title, image, image, tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 10 must match the slot count passed to mapBindings below, covering slots 0 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"kt_template_title_view", "kt_template_image_view", "kt_template_image_view", "kt_template_tag_view"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.kt_template_title_view, R.layout.kt_template_image_view, R.layout.kt_template_image_view, R.layout.kt_template_tag_view});
        // Maps view ids to slots 6 to 9 for views that have no binding of their own but are still
        // exposed as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_img_bg_1, 6);
        sViewsWithIds.put(R.id.iv_img_bg_2, 7);
        sViewsWithIds.put(R.id.space_1, 8);
        sViewsWithIds.put(R.id.tv_text_1, 9);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;

    /**
     * mapBindings fills a 10-entry Object[] from root, using sIncludes for slots 1 to 5 and
     * sViewsWithIds for slots 6 to 9, before the private constructor reads it.
     */
    public KtTemplate3P2T1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private KtTemplate3P2T1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, one per child binding, matching cases 0
        // to 3 of onFieldChange. Arguments follow the base constructor's parameter order, not slot
        // order, so the title binding from slot 2 comes after the views from slots 3 to 8.
        super(bindingComponent, root, 4
            , (me.dralelor.autoscalinglayout.ASLinearLayout) bindings[0]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[3]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Space) bindings[8]
            , (com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding) bindings[5]
            , (com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // The layout tags were only needed by mapBindings to locate these views, so they are
        // cleared once the views are held in fields.
        this.root.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the library can look it up again from that view.
        setRootTag(root);
        // Runs last so every field above is set before flags are raised and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // the layout declares no variables
        return true;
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
                return onChangeTitleViewBinding((com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding) object, fieldId);
            case 1 :
                return onChangeTagViewBinding((com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding) object, fieldId);
            case 2 :
                return onChangeFirstImageViewBinding((com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) object, fieldId);
            case 3 :
                return onChangeSecondImageViewBinding((com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, which data binding uses for a whole-object change, sets bit 0x1 and returns
     * true; any other field id returns false and leaves the flags alone. Example: flags at 0
     * become 0x1, and hasPendingBindings then returns true.
     */
    private boolean onChangeTitleViewBinding(com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding TitleViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the title helper, using bit 0x2 for the tag binding.
     */
    private boolean onChangeTagViewBinding(com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding TagViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x4 for the first image binding.
     */
    private boolean onChangeFirstImageViewBinding(com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding FirstImageViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x8 for the second image binding.
     */
    private boolean onChangeSecondImageViewBinding(com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding SecondImageViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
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
        // Children run in title, first image, second image, tag order, whichever bits were set.
        executeBindingsOn(titleViewBinding);
        executeBindingsOn(firstImageViewBinding);
        executeBindingsOn(secondImageViewBinding);
        executeBindingsOn(tagViewBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): tagView
        flag 2 (0x4L): firstImageView
        flag 3 (0x8L): secondImageView
        flag 4 (0x10L): null
    flag mapping end*/
}
