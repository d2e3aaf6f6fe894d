/*
 * Concrete binding for the fragment layout. The table of includes tells the base class which
 * nested layouts to bind, and the id table places three plain views into their slots. The private
 * constructor casts the nine-slot array into views and three child bindings. The three children
 * are observed as local fields 0 to 2, and this binding's own state uses dirty bit 3.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on
 * to the children.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvizo.earlyEducation.R;

public class MainResFragmentBindingImpl extends MainResFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 matches the total slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 contains one include of sign_up_times_view, and its binding goes into
        // slot 3.
        sIncludes.setIncludes(1,
            new String[] {"sign_up_times_view"},
            new int[] {3},
            new int[] {R.layout.sign_up_times_view});
        // The view in slot 2 contains the same wait-item layout twice. The separate slots 4 and 5
        // give waitItemFirst and waitItemSecond distinct binding objects.
        sIncludes.setIncludes(2,
            new String[] {"kt_cell_wait_item", "kt_cell_wait_item"},
            new int[] {4, 5},
            new int[] {R.layout.kt_cell_wait_item, R.layout.kt_cell_wait_item});
        // Only slots 6 to 8 come from this id table. Slots 1 and 2 are the include containers, and
        // slots 3 to 5 are the included bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layer, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    public MainResFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainResFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves dirty bits 0 to 2 for the three child bindings.
        // appBarLayout and rootLayout come from slots 1 and 2, which are not in the id table.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[1]
            , (android.view.ViewGroup) bindings[6]
            , (com.aspsine.irecyclerview.IRecyclerView) bindings[7]
            , (android.view.View) bindings[2]
            , (SignUpTimesViewBinding) bindings[3]
            , (android.view.View) bindings[8]
            , (KtCellWaitItemBinding) bindings[4]
            , (KtCellWaitItemBinding) bindings[5]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3. It sits above the three bits that onFieldChange can set for
                // children.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so a full refresh reaches the included layouts and
        // not only this binding.
        signUpTimesView.invalidateAll();
        waitItemFirst.invalidateAll();
        waitItemSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, because executeBindings is what runs
        // the children.
        if (signUpTimesView.hasPendingBindings()) {
            return true;
        }
        if (waitItemFirst.hasPendingBindings()) {
            return true;
        }
        if (waitItemSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so this returns false for every id.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class is updated first, then the same owner is passed to each child so all of
        // them use one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        signUpTimesView.setLifecycleOwner(lifecycleOwner);
        waitItemFirst.setLifecycleOwner(lifecycleOwner);
        waitItemSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases fall through, so slots 0, 1 and 2 are handled the same way. For example,
        // localFieldId 2 with fieldId 0 sets bit 1L << 2 = 0x4 and returns true. Any other
        // fieldId, or a slot above 2, returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
                if (fieldId == 0) { // BR._all
                    synchronized(this) {
                        // OR keeps bits already set by other children or by invalidateAll.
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
        // The children run after this binding clears its flags, in the order sign-up view, first
        // wait item, second wait item.
        executeBindingsOn(signUpTimesView);
        executeBindingsOn(waitItemFirst);
        executeBindingsOn(waitItemSecond);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
