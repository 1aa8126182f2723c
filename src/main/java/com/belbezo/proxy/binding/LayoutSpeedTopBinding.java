/*
 * Maps the Speed page's top views into public fields and binds no expressions. These are the
 * labels, the three animations, the two buttons and the duration text. mapBindings fills nine
 * slots from the ids in sViewsWithIds, with the root in slot 0. The constructor casts each slot to
 * its field, tags the root and marks a first pass due. FragmentSpeedBinding runs this pass before
 * the bottom sheet's and invalidates it along with itself.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belbezo.proxy.R;

/**
 * Binds the top of the Speed page: line and mode labels, the three connect animations, the
 * connect and disconnect buttons and the duration text. No variables.
 */
public class LayoutSpeedTopBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id sets the array slot that the constructor later casts, so changing a number here
        // means changing the cast that reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_text, 1);
        sViewsWithIds.put(R.id.mode_text, 2);
        sViewsWithIds.put(R.id.speed_one_anim, 3);
        sViewsWithIds.put(R.id.speed_two_anim, 4);
        sViewsWithIds.put(R.id.speed_four_anim, 5);
        sViewsWithIds.put(R.id.connect_button, 6);
        sViewsWithIds.put(R.id.duration_text, 7);
        sViewsWithIds.put(R.id.disconnect_button, 8);
    }

    // views
    @NonNull
    public final TextView lineText;
    @NonNull
    public final TextView modeText;
    @NonNull
    public final LottieAnimationView speedOneAnim;
    @NonNull
    public final LottieAnimationView speedTwoAnim;
    @NonNull
    public final LottieAnimationView speedFourAnim;
    @NonNull
    public final Button connectButton;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final Button disconnectButton;
    @NonNull
    private final LinearLayout mRootView;
    // runtime
    private long mDirtyFlags = -1L;

    public LayoutSpeedTopBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutSpeedTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.lineText = (TextView) bindings[1];
        this.modeText = (TextView) bindings[2];
        this.speedOneAnim = (LottieAnimationView) bindings[3];
        this.speedTwoAnim = (LottieAnimationView) bindings[4];
        this.speedFourAnim = (LottieAnimationView) bindings[5];
        this.connectButton = (Button) bindings[6];
        this.durationText = (TextView) bindings[7];
        this.disconnectButton = (Button) bindings[8];
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's layout tag so that setRootTag can attach this binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so resetting the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x1 is the only bit in use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so every change is refused.
        return false;
    }
}
