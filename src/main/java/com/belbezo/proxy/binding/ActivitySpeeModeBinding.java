/*
 * Maps the speed mode layout into fields that the screen drives itself: the two option texts and
 * the container it fills with the chosen page. The included title is made contained, invalidated
 * with this binding and executed in each pass, after the flags have been cleared under the lock.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.R;

/**
 * Binds activity_spee_mode: the included title, the two mode options and the container that shows
 * the chosen mode's page. It has no variables, so executing only runs the included title.
 */
public class ActivitySpeeModeBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the included title; slots 2 to 4 are the views keyed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new int[]{1}, new int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.global_option, 2);
        sViewsWithIds.put(R.id.partial_option, 3);
        sViewsWithIds.put(R.id.mode_container, 4);
    }

    // views
    public final LayoutTitleViewBinding titleBar;
    @NonNull
    public final TextView globalOption;
    @NonNull
    public final TextView partialOption;
    @NonNull
    public final FrameLayout modeContainer;
    @NonNull
    private final LinearLayout mRootView;
    private long mDirtyFlags = -1L;

    public ActivitySpeeModeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the title and the three keyed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private ActivitySpeeModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is registered for observation here and onFieldChange
        // returns false for any call.
        super(bindingComponent, root, 0);
        this.titleBar = (LayoutTitleViewBinding) bindings[1];
        this.globalOption = (TextView) bindings[2];
        this.partialOption = (TextView) bindings[3];
        this.modeContainer = (FrameLayout) bindings[4];
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        // Contained, so rebind requests from the title go through this binding.
        setContainedBinding(titleBar);
        setRootTag(root);
        // Sets bit 0 and invalidates the title, so the first frame runs a pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Bit 0 only records that a pass is due; clearing it before the title runs is all the
            // state this binding keeps.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set bit and unrun title work both count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, and only this method sets it.
            mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
