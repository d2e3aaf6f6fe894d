/*
 * Binds a layout whose root holds a ConstraintLayout with a title include, two image includes and
 * a tag include, plus views found only by id. Construction maps ten view slots, passes them to the
 * base class and marks everything dirty. A change reported by an include sets one bit in
 * mDirtyFlags. executeBindings clears those bits and re-runs each include. No variables are bound
 * here.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class KtTemplate6P2T1BindingImpl extends KtTemplate6P2T1Binding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: 0 is the root, 1 the ConstraintLayout, 2 to 5 the includes, and 6 to 9
        // the views found only by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // The includes sit under slot 1: title at 2, images at 3 and 4, tag at 5. The three arrays
        // are parallel, so each include needs an entry in all three.
        sIncludes.setIncludes(1, 
            new String[] {"kt_template_title_view", "kt_template_image_view", "kt_template_image_view", "kt_template_tag_view"},
            new int[] {2, 3, 4, 5},
            new int[] {com.renvizo.earlyEducation.R.layout.kt_template_title_view,
                com.renvizo.earlyEducation.R.layout.kt_template_image_view,
                com.renvizo.earlyEducation.R.layout.kt_template_image_view,
                com.renvizo.earlyEducation.R.layout.kt_template_tag_view});
        // Views found only by id, keyed by resource id; for example img_1 lands in bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_1, 6);
        sViewsWithIds.put(R.id.img_2, 7);
        sViewsWithIds.put(R.id.space_1, 8);
        sViewsWithIds.put(R.id.tv_text_1, 9);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;

    public KtTemplate6P2T1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private KtTemplate6P2T1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per include. The casts read slots by index, so they
        // must match the two tables above; for example bindings[3] and bindings[4] are the two
        // image includes.
        super(bindingComponent, root, 4
            , (me.dralelor.autoscalinglayout.ASLinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding) bindings[4]
            , (android.widget.Space) bindings[8]
            , (com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding) bindings[5]
            , (com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.container.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // invalidateAll runs last, after every field is set, because it calls into each include.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This assigns rather than ORs. 0x10 is the bit with no include behind it, so any child bits
     * are dropped. Each include is invalidated on its own, then one rebind is requested.
     */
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

    /**
     * Checks this binding's own bits under the lock, then each include in turn, and returns true
     * at the first one with pending work.
     */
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

    /**
     * Stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner to all four includes after the base class has recorded it.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
        imageBinding1.setLifecycleOwner(lifecycleOwner);
        imageBinding2.setLifecycleOwner(lifecycleOwner);
        tagView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a contained binding's local field id to its handler: 0 title, 1 tag, 2 first image, 3
     * second image. Any other id returns false.
     */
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
     * Only field id 0 sets bit 0x1 and returns true. The next three handlers do the same with 0x2,
     * 0x4 and 0x8.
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
    private boolean onChangeTagView(com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding TagView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageBinding1(com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding ImageBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageBinding2(com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding ImageBinding2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are taken and zeroed under the lock before the includes run, so a change during
     * the pass sets a new bit for a later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
