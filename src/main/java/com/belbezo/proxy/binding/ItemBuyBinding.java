/*
 * Fills one package cell from a BuyBean. setBuy registers the bean as local field 0 so that its
 * change notices reach onFieldChange, stores it and schedules a pass. executeBindings then copies
 * the name, the price with a ¥ prefix and the tips into the three text views. Those views are
 * found by their layout tags rather than by id, since no id map is given.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.bean.BuyBean;

/**
 * Binds one package cell: name, price in yuan (BuyBean.getPrice is already scaled) and tips.
 */
public class ItemBuyBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ConstraintLayout rootLayout;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView tipsText;
    // variables
    protected BuyBean buy;
    // runtime: 0x1 = bound bean changed, 0x2 = full rebind requested
    private long dirtyFlags = -1;
    public ItemBuyBinding(DataBindingComponent bindingComponent,
                          View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBuyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each view's binding tag is cleared once mapBindings has located it.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.tipsText = (TextView) bindings[3];
        this.tipsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onBuyChanged(BuyBean bean, int fieldId) {
        // Only a whole-object notice (BR._all) marks bit 0x1 and asks for a rebind by returning
        // true; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setBuy(@Nullable BuyBean value) {
        // Registers the new bean under local field 0 and drops the listener on any previous bean,
        // so only the current bean's changes mark this cell.
        updateRegistration(0, value);
        this.buy = value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during the
            // pass sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String buyName = null;
        String buyPrice = null;
        String buyTips = null;
        BuyBean buy = this.buy;

        // 0x3 covers both the bean bit and the full-rebind bit. Example: after setBuy the flags
        // are 0x1, and 0x1 & 0x3 is nonzero, so the texts are rewritten. With a null bean all
        // three texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (buy != null) {
                buyName = buy.getName();
                buyPrice = "¥" + buy.getPrice();
                buyTips = buy.getTips();
            }
            TextViewBindingAdapter.setText(this.nameText, buyName);
            TextViewBindingAdapter.setText(this.priceText, buyPrice);
            TextViewBindingAdapter.setText(this.tipsText, buyTips);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBuyChanged((BuyBean) object, fieldId);
        }
        return false;
    }

}
