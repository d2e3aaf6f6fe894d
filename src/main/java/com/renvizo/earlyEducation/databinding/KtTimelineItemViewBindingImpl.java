/*
 * Concrete binding for the timeline entry layout. A static table gives each of sixteen view ids a
 * slot from 1 to 16. The public constructor has the base class fill a seventeen-slot array from
 * the root, and the private one casts each slot into the matching typed field. setVariable and
 * onFieldChange accept nothing, so the single dirty bit only marks that a first bind is due until
 * executeBindings clears it.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class KtTimelineItemViewBindingImpl extends KtTimelineItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run in the same order as the constructor parameters of the abstract class. For
        // example, vertical_play_icon gets 16 and becomes the last argument.
        sViewsWithIds.put(R.id.content_text, 1);
        sViewsWithIds.put(R.id.day_text, 2);
        sViewsWithIds.put(R.id.delete_button, 3);
        sViewsWithIds.put(R.id.first_time_icon, 4);
        sViewsWithIds.put(R.id.first_time_layout, 5);
        sViewsWithIds.put(R.id.first_time_text, 6);
        sViewsWithIds.put(R.id.horizontal_image, 7);
        sViewsWithIds.put(R.id.horizontal_layout, 8);
        sViewsWithIds.put(R.id.horizontal_play_icon, 9);
        sViewsWithIds.put(R.id.image_grid, 10);
        sViewsWithIds.put(R.id.media_layout, 11);
        sViewsWithIds.put(R.id.month_year_text, 12);
        sViewsWithIds.put(R.id.timeline_dot, 13);
        sViewsWithIds.put(R.id.vertical_image, 14);
        sViewsWithIds.put(R.id.vertical_layout, 15);
        sViewsWithIds.put(R.id.vertical_play_icon, 16);
    }

    public KtTimelineItemViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: the highest slot, 16, plus index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private KtTimelineItemViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing in this layout is observed, and that is why
        // onFieldChange never has a field to handle. Each cast must match the real view in the
        // layout. For example, if the view with id image_grid in slot 10 is not a RecyclerView,
        // the cast throws at construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[16]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0 so that hasPendingBindings returns true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked, because this layout contains no included
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, so a caller that tries to set a variable has to check the
        // result.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification is ignored and nothing is marked
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so a later invalidateAll marks the binding
            // pending again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
