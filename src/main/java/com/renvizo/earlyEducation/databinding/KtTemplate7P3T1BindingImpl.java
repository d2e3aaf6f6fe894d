/*
 * Fills the view references of a layout with fifteen slots: a root, a ConstraintLayout holding a
 * title include, one image include and a tag include, and two frames (slots 2 and 3) that each
 * hold one more image include. The constructor maps the tree, hands the slots up, clears tags and
 * marks everything dirty. Changes from the five includes set bits in mDirtyFlags. executeBindings
 * clears them and re-runs each include in turn. No variables are bound.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class KtTemplate7P3T1BindingImpl extends KtTemplate7P3T1Binding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root, 1 the ConstraintLayout, 2 and 3 the frames, 4 to 8 the
        // includes, and 9 to 14 the views found only by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        // Slot 1 directly contains the title (4), an image include (7) and the tag (8). The three
        // arrays must stay parallel.
        sIncludes.setIncludes(1, 
            new String[] {"kt_template_title_view", "kt_template_image_view", "kt_template_tag_view"},
            new int[] {4, 7, 8},
            new int[] {com.renvizo.earlyEducation.R.layout.kt_template_title_view,
                com.renvizo.earlyEducation.R.layout.kt_template_image_view,
                com.renvizo.earlyEducation.R.layout.kt_template_tag_view});
        // Each frame holds one image include: slot 2 gets 5 and slot 3 gets 6. So the include
        // inside the first frame becomes imageItem1, and the one at 7 becomes imageItem3.
        sIncludes.setIncludes(2, 
            new String[] {"kt_template_image_view"},
            new int[] {5},
            new int[] {com.renvizo.earlyEducation.R.layout.kt_template_image_view});
        sIncludes.setIncludes(3, 
            new String[] {"kt_template_image_view"},
            new int[] {6},
            new int[] {com.renvizo.earlyEducation.R.layout.kt_template_image_view});
        // Views found only by id; img_1 to img_4 fill slots 9 to 12 in order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_1, 9);
        sViewsWithIds.put(R.id.img_2, 10);
        sViewsWithIds.put(R.id.img_3, 11);
        sViewsWithIds.put(R.id.img_4, 12);
        sViewsWithIds.put(R.id.space_1, 13);
        sViewsWithIds.put(R.id.tv_text_1, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;

    public KtTemplate7P3T1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private KtTemplate7P3T1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is one local field per include. The casts depend on the slot tables: imageItem1 is
        // bindings[5] in the first frame, imageItem2 is bindings[6] in the second, and imageItem3
        // is bindings[7] under slot 1.
        super(bindingComponent, root, 5
            , (me.dralelor.autoscalinglayout.ASLinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Space) bindings[13]
            , (com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding) bindings[8]
            , (com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        // Tags are cleared on the root, both frames and the ConstraintLayout once they have been
        // captured.
        this.firstFrame.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.secondFrame.setTag(null);
        // The root tag is set first, then invalidateAll runs, which needs every include field
        // already set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 is the bit with no include behind it, so assigning it clears any child bits. Each of
     * the five includes is invalidated before one rebind is requested.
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
     * Checks this binding's own bits under the lock first, then the includes in the order title,
     * images 1 to 3, tag. The first hit returns true.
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
     * Local field ids here run 0 first image, 1 title, 2 tag, 3 second image, 4 third image, which
     * is not the order used in invalidateAll. An id outside 0 to 4 returns false.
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
     * Only field id 0 sets 0x1 and returns true. The following handlers use 0x2, 0x4, 0x8 and
     * 0x10, so bit n matches local field n.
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
     * leaves a bit for the next one.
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
