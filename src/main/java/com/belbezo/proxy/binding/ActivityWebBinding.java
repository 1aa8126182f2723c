/*
 * Maps the web layout so the screen can reach the WebView and the title bar directly. Local field
 * 0 observes the title: an _all change sets bit 0, invalidateAll sets bit 1, and a pass clears
 * both under the lock before executing the title.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;

/**
 * Binds activity_web: the included title bar above a WebView. It has no expressions of its own, so
 * binding it means running the included title binding.
 */
public class ActivityWebBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, 1 the included title layout, 2 the WebView found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new int[]{1}, new int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
    }

    @NonNull
    public final WebView webView;
    public final LayoutTitleViewBinding titleBar;

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;

    public ActivityWebBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the title and the WebView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private ActivityWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the title binding handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Slot numbers follow the static tables: 2 is the keyed WebView, 1 the included title, 0
        // the root.
        webView = (WebView) bindings[2];
        titleBar = (LayoutTitleViewBinding) bindings[1];
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        // Contained, so the title's rebind requests are routed through this binding.
        setContainedBinding(titleBar);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onTitleChanged(LayoutTitleViewBinding titleView, int fieldId) {
        // Ignores field ids other than _all, returning false so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the title runs, so a title change flagged during the pass
            // stays pending for the next one.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while a bit is set here or the title has unrun work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 overwrites bit 0, which the full title invalidation on the next line
            // makes redundant.
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((LayoutTitleViewBinding) object, fieldId);
        }
        return false;
    }
}
