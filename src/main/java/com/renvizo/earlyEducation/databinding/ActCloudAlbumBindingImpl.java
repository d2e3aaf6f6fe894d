/*
 * Binds the cloud album layout, which includes two album item views inside a LinearLayout list,
 * beneath a toolbar. The two included bindings are observed as local fields 0 and 1, with
 * dirtyFlags bits 0x1 and 0x2, and 0x4 marks a full rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each reach both item bindings, visiting the second item
 * view before the first.
 */
package com.renvizo.earlyEducation.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class ActCloudAlbumBindingImpl extends ActCloudAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Both item views sit inside the view at slot 1 and land at slots 3 and 4, each inflated
        // from the same item layout.
        includedLayouts.setIncludes(1
            , new String[] {"kt_cloud_album_item_view", "kt_cloud_album_item_view"},
            new int[] {3, 4},
            new int[] {R.layout.kt_cloud_album_item_view, R.layout.kt_cloud_album_item_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar has an id here, at slot 2.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout albumListLayout;
    private long dirtyFlags = -1;

    public ActCloudAlbumBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, list layout 1, toolbar 2, item views 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private ActCloudAlbumBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields for the item views; slot 4 becomes firstAlbumItemView and slot 3
        // becomes secondAlbumItemView.
        super(bindingComponent, root, 2
            , (com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding) bindings[4]
            , (com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The list layout at slot 1 holds both includes and is kept privately because it has no
        // id.
        this.albumListLayout = (android.widget.LinearLayout) bindings[1];
        this.albumListLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces any per-item bits, since a full rebind already covers both items.
                dirtyFlags = 0x4L;
        }
        // Both item bindings are invalidated as well, or their views would keep old values.
        secondAlbumItemView.invalidateAll();
        firstAlbumItemView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending if this binding or either item binding has work left.
        if (secondAlbumItemView.hasPendingBindings()) {
            return true;
        }
        if (firstAlbumItemView.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Item bindings share this binding's lifecycle owner.
        secondAlbumItemView.setLifecycleOwner(lifecycleOwner);
        firstAlbumItemView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is firstAlbumItemView and 1 is secondAlbumItemView; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onFirstAlbumItemViewChanged((com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding) object, fieldId);
            case 1 :
                return onSecondAlbumItemViewChanged((com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFirstAlbumItemViewChanged(com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding FirstAlbumItemView, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Records a change in the first item; returning true lets the base class
                        // request a rebind.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondAlbumItemViewChanged(com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding SecondAlbumItemView, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Records a change in the second item under its own bit 0x2.
                        dirtyFlags |= 0x2L;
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
            dirtyFlags = this.dirtyFlags;
            // The flags are consumed without view updates, because only the item bindings have
            // work.
            this.dirtyFlags = 0;
        }
        // Runs each item binding's pending work immediately within this pass.
        executeBindingsOn(secondAlbumItemView);
        executeBindingsOn(firstAlbumItemView);
    }
}
