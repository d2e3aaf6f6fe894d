/*
 * Fills the view references of a layout whose root holds a ConstraintLayout containing a title
 * include, three image includes and a tag include, plus images, a space and three text views found
 * only by id. The constructor maps fifteen slots, hands them up and marks everything dirty.
 * Include changes set bits in mDirtyFlags. executeBindings clears them and re-runs each include.
 * No variables are bound.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class KtTemplate8P3T3BindingImpl extends KtTemplate8P3T3Binding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root, 1 the ConstraintLayout, 2 to 6 the includes, and 7 to 14
        // the views found only by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        // All five includes sit under slot 1: title at 2, images at 3 to 5, tag at 6. The three
        // arrays must stay parallel.
        sIncludes.setIncludes(1, 
            new String[] {"kt_template_title_view", "kt_template_image_view", "kt_template_image_view", "kt_template_image_view", "kt_template_tag_view"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.renvizo.earlyEducation.R.layout.kt_template_title_view,
                com.renvizo.earlyEducation.R.layout.kt_template_image_view,
                com.renvizo.earlyEducation.R.layout.kt_template_image_view,
                com.renvizo.earlyEducation.R.layout.kt_template_image_view,
                com.renvizo.earlyEducation.R.layout.kt_template_tag_view});
        // Views found only by resource id: img_1 to img_4 fill slots 7 to 10, space_1 fills 11,
        // and tv_text_1 to tv_text_3 fill 12 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_1, 7);
        sViewsWithIds.put(R.id.img_2, 8);
        sViewsWithIds.put(R.id.img_3, 9);
        sViewsWithIds.put(R.id.img_4, 10);
        sViewsWithIds.put(R.id.space_1, 11);
        sViewsWithIds.put(R.id.tv_text_1, 12);
        sViewsWithIds.put(R.id.tv_text_2, 13);
        sViewsWithIds.put(R.id.tv_text_3, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;

    public KtTemplate8P3T3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private KtTemplate8P3T3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is one local field per include. The casts read slots by index and must match the
        // tables; for example imageItem2 is bindings[4] and text3 is bindings[14].
        super(bindingComponent, root, 5
            , (me.dralelor.autoscalinglayout.ASLinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Space) bindings[11]
            , (com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding) bindings[6]
            , (com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Tags on the root layout and the ConstraintLayout are cleared once those views are
        // captured.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, because it calls into every include.
        invalidateAll();
    }

    /**
     * Assigning 0x20, the bit with no include behind it, drops any child bits. Each include is
     * then invalidated and one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        titleItem.invalidateAll();
        imageItem1.invalidateAll();
        imageItem2.invalidateAll();
        imageItem3.invalidateAll();
        tagItem.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits under the lock first, then each include, and returns true at
     * the first one with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleItem.hasPendingBindings()) {
            return true;
        }
        if (imageItem1.hasPendingBindings()) {
            return true;
        }
        if (imageItem2.hasPendingBindings()) {
            return true;
        }
        if (imageItem3.hasPendingBindings()) {
            return true;
        }
        if (tagItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The same owner goes to all five includes after the base class.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleItem.setLifecycleOwner(lifecycleOwner);
        imageItem1.setLifecycleOwner(lifecycleOwner);
        imageItem2.setLifecycleOwner(lifecycleOwner);
        imageItem3.setLifecycleOwner(lifecycleOwner);
        tagItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids: 0 first image, 1 title, 2 tag, 3 second image, 4 third image. Any other id
     * returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageItem1((com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) object, fieldId);
            case 1 :
                return onChangeTitleItem((com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding) object, fieldId);
            case 2 :
                return onChangeTagItem((com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding) object, fieldId);
            case 3 :
                return onChangeImageItem2((com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) object, fieldId);
            case 4 :
                return onChangeImageItem3((com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets 0x1 and returns true. The next handlers use 0x2 through 0x10, one bit
     * per local field id.
     */
    private boolean onChangeImageItem1(com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding ImageItem1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleItem(com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding TitleItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagItem(com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding TagItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageItem2(com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding ImageItem2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageItem3(com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding ImageItem3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are zeroed under the lock before the includes run, so a change during the pass
     * leaves a bit for a later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleItem);
        executeBindingsOn(imageItem1);
        executeBindingsOn(imageItem2);
        executeBindingsOn(imageItem3);
        executeBindingsOn(tagItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageItem1
        flag 1 (0x2L): titleItem
        flag 2 (0x4L): tagItem
        flag 3 (0x8L): imageItem2
        flag 4 (0x10L): imageItem3
        flag 5 (0x20L): null
    flag mapping end*/
}
