/*
 * Binds a layout whose root ASLinearLayout wraps a ConstraintLayout with four included sub-layouts
 * (a title, two images and a tag), four background ImageViews, a Space and two TextViews found by
 * id. The public constructor has the library map the inflated tree into a thirteen-slot array, and
 * the private constructor passes most slots to the base class and keeps the two containers itself.
 * A single lock-guarded long tracks dirty state: invalidateAll and the onChange helpers set bits,
 * hasPendingBindings reads them, and executeBindings clears them and forwards the pass to the four
 * children.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class KtTemplate5P2T2BindingImpl extends KtTemplate5P2T2Binding  {

    /**
     * Slot 1, the inner ConstraintLayout, holds the included layouts bound into slots 2 to 5, in
     * the order title, image, image, tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 13 equals the slot count handed to mapBindings, spanning slots 0 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"kt_template_title_view", "kt_template_image_view", "kt_template_image_view", "kt_template_tag_view"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.kt_template_title_view, R.layout.kt_template_image_view, R.layout.kt_template_image_view, R.layout.kt_template_tag_view});
        // The four background images take slots 6 to 9, the Space slot 10, and the TextViews slots
        // 11 and 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_img_bg_1, 6);
        sViewsWithIds.put(R.id.iv_img_bg_2, 7);
        sViewsWithIds.put(R.id.iv_img_bg_3, 8);
        sViewsWithIds.put(R.id.iv_img_bg_4, 9);
        sViewsWithIds.put(R.id.space_1, 10);
        sViewsWithIds.put(R.id.tv_text_1, 11);
        sViewsWithIds.put(R.id.tv_text_2, 12);
    }
    // views
    @NonNull
    private final me.dralelor.autoscalinglayout.ASLinearLayout mboundView0;
    /**
     * Slots 0 and 1, the root ASLinearLayout and the inner ConstraintLayout, are kept here because
     * the base class declares no field for either.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;

    public KtTemplate5P2T2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-entry array from root using both static tables before the private
        // constructor casts the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private KtTemplate5P2T2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, matching cases 0 to 3 of onFieldChange.
        // Casts follow the base parameter order: slots 3 and 4 become imageBinding1 and
        // imageBinding2, slots 6 to 9 become imageBg1 to imageBg4, slot 10 becomes space1, slot 5
        // becomes tagView, slot 2 becomes titleView, and slots 11 and 12 become text1 and text2.
        super(bindingComponent, root, 4
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[3]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Space) bindings[10]
            , (com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding) bindings[5]
            , (com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Tags read by mapBindings on the two containers are no longer needed once the views sit
        // in fields.
        this.mboundView0 = (me.dralelor.autoscalinglayout.ASLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Comes after all assignments so the first scheduled pass finds every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        titleView.invalidateAll();
        imageBinding1.invalidateAll();
        imageBinding2.invalidateAll();
        tagView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleView.hasPendingBindings()) {
            return true;
        }
        if (imageBinding1.hasPendingBindings()) {
            return true;
        }
        if (imageBinding2.hasPendingBindings()) {
            return true;
        }
        if (tagView.hasPendingBindings()) {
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
        titleView.setLifecycleOwner(lifecycleOwner);
        imageBinding1.setLifecycleOwner(lifecycleOwner);
        imageBinding2.setLifecycleOwner(lifecycleOwner);
        tagView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleView((com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding) object, fieldId);
            case 1 :
                return onChangeTagView((com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding) object, fieldId);
            case 2 :
                return onChangeImageBinding1((com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) object, fieldId);
            case 3 :
                return onChangeImageBinding2((com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) ORs in 0x1 and returns true; other field ids change
     * nothing. Example: 0x10 becomes 0x11.
     */
    private boolean onChangeTitleView(com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x2, for the tag binding.
     */
    private boolean onChangeTagView(com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding TagView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x4, for imageBinding1.
     */
    private boolean onChangeImageBinding1(com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding ImageBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, bit 0x8, for imageBinding2.
     */
    private boolean onChangeImageBinding2(com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding ImageBinding2, int fieldId) {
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
        // The children always run in title, first image, second image, tag order.
        executeBindingsOn(titleView);
        executeBindingsOn(imageBinding1);
        executeBindingsOn(imageBinding2);
        executeBindingsOn(tagView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleView
        flag 1 (0x2L): tagView
        flag 2 (0x4L): imageBinding1
        flag 3 (0x8L): imageBinding2
        flag 4 (0x10L): null
    flag mapping end*/
}
