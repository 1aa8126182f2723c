/*
 * Holds the Speed page's two included bindings and drives them as one unit. mapBindings builds
 * them from the includes listed in sIncludes and places them in slots 1 and 2. The constructor
 * registers both as contained bindings, tags the frame root and invalidates all three. Each pass
 * clears this binding's flags and then runs the top pass before the bottom one. The page stays
 * pending while either child still has work.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;

/**
 * Binds the Speed page: the included top part (line, mode, connect and the animations) and the
 * included bottom sheet (figures and delay chart). It has no expressions of its own.
 */
public class FragmentSpeedBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Slot 0 is the root, 1 the top part and 2 the bottom sheet.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The names, slots and layout resources are matched by position: the top goes to slot 1
        // and the bottom to slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_speed_top", "layout_speed_bottom"}, new int[]{1, 2},
                new int[]{R.layout.layout_speed_top, R.layout.layout_speed_bottom});
    }

    // views
    @NonNull
    public final LayoutSpeedTopBinding speedLayout;
    @NonNull
    public final LayoutSpeedBottomBinding stateLayout;
    @NonNull
    private final FrameLayout mRootView;
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentSpeedBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 the top binding, 1 the bottom binding.
        super(bindingComponent, root, 2);
        this.speedLayout = (LayoutSpeedTopBinding) bindings[1];
        this.stateLayout = (LayoutSpeedBottomBinding) bindings[2];
        this.mRootView = (FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        // Once contained, both children send their rebind requests through this binding.
        setContainedBinding(speedLayout);
        setContainedBinding(stateLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(speedLayout);
        ViewDataBinding.executeBindingsOn(stateLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return speedLayout.hasPendingBindings() || stateLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, kept apart from 0x1 and 0x2, which onFieldChange uses
            // for the two children.
            mDirtyFlags = 0x4L;
        }
        speedLayout.invalidateAll();
        stateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a BR._all change of a contained binding marks its bit (0x1 top, 0x2 bottom).
        if (fieldId == BR._all && (localFieldId == 0 || localFieldId == 1)) {
            synchronized (this) {
                // Example: localFieldId 1 shifts to 0x2, so a bottom change sets only the bottom
                // bit. Ids other than 0 and 1 are already refused by the test above.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
