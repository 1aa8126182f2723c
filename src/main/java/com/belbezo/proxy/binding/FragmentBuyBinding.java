/*
 * Maps the buy page's views into public fields once, when the binding is built, and binds no
 * expressions. The constructor has mapBindings fill a six-slot array: the root plus the five ids
 * in sViewsWithIds. It casts each slot to its field, tags the root with this binding and marks a
 * first pass due. Any text or list content is set outside this binding. executeBindings only
 * clears the dirty flag, so hasPendingBindings turns false after the first pass and stays false
 * until invalidateAll runs again.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.R;
import com.youth.banner.Banner;

/**
 * Binds the buy page: status bar spacer, banner, package grid, price and pay button. No variables.
 */
public class FragmentBuyBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so the
        // count given to mapBindings is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.banner_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.price_text, 4);
        sViewsWithIds.put(R.id.pay_button, 5);
    }
    // views
    public final View statusBarView;
    public final Banner bannerView;
    public final RecyclerView recyclerView;
    public final TextView priceText;
    public final Button payButton;
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;
    public FragmentBuyBinding(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentBuyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.statusBarView = (View) bindings[1];
        this.bannerView = (Banner) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.priceText = (TextView) bindings[4];
        this.payButton = (Button) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to find the root, before setRootTag stores this
        // binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flag that invalidateAll set.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
