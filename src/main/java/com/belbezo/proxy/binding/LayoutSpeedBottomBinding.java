/*
 * Maps the Speed page's bottom-sheet views into public fields for the page code to drive, and
 * binds no expressions. The constructor has mapBindings fill nine slots, the root plus the eight
 * ids in sViewsWithIds. It casts each slot to its field, tags the coordinator root and marks a
 * pass due. When this binding is contained in FragmentSpeedBinding, its passes run from that
 * binding's executeBindings, and its pending state keeps the page pending.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.R;
import com.belbezo.proxy.view.DelayChartView;

/**
 * Binds the bottom sheet of the Speed page: the toggle, the delay/speed/network figures and the
 * detail part with the delay chart. No variables.
 */
public class LayoutSpeedBottomBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the indexes cast in the constructor. Slot 0 stays for
        // the root, hence the count of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet, 1);
        sViewsWithIds.put(R.id.state_toggle, 2);
        sViewsWithIds.put(R.id.delay_text, 3);
        sViewsWithIds.put(R.id.download_speed_text, 4);
        sViewsWithIds.put(R.id.network_text, 5);
        sViewsWithIds.put(R.id.detail_layout, 6);
        sViewsWithIds.put(R.id.delay_ms_text, 7);
        sViewsWithIds.put(R.id.delay_chart, 8);
    }

    // views
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final ImageView stateToggle;
    @NonNull
    public final TextView delayText;
    @NonNull
    public final TextView downloadSpeedText;
    @NonNull
    public final TextView networkText;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView delayMsText;
    @NonNull
    public final DelayChartView delayChart;
    @NonNull
    private final CoordinatorLayout mRootView;
    // runtime
    private long mDirtyFlags = -1L;

    public LayoutSpeedBottomBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutSpeedBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bottomSheet = (LinearLayout) bindings[1];
        this.stateToggle = (ImageView) bindings[2];
        this.delayText = (TextView) bindings[3];
        this.downloadSpeedText = (TextView) bindings[4];
        this.networkText = (TextView) bindings[5];
        this.detailLayout = (LinearLayout) bindings[6];
        this.delayMsText = (TextView) bindings[7];
        this.delayChart = (DelayChartView) bindings[8];
        this.mRootView = (CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings read on the root, before setRootTag records this binding
        // there.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass writes no view and only resets the flag set by invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass due. FragmentSpeedBinding calls this from its own
            // invalidateAll.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so changes are always refused.
        return false;
    }
}
