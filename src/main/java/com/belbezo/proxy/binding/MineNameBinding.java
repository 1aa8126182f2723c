/*
 * Binds a MineBean's name to a text view in a row that also has an icon. setMine registers the
 * bean as observed field 0, sets the bean bit and schedules a rebind; a BR._all change event from
 * that bean sets the same bit through onFieldChange. executeBindings snapshots and clears the
 * bits, then writes the name, or null when no bean is set.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;
import com.belbezo.proxy.bean.MineBean;

public class MineNameBinding extends MineEntryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is looked up by id; slot 1, the name text, is filled without an id entry.
        sViewsWithIds.put(R.id.mine_icon, 2);
    }
    // views
    private final ConstraintLayout rootLayout;
    // runtime: 0x1 = bound bean changed, 0x2 = full rebind requested
    private long dirtyFlags = -1;
    public MineNameBinding(DataBindingComponent bindingComponent,
                           View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MineNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field. Slot 2 goes in as the ImageView argument and slot 1 as nameText.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        // The name view's tag is cleared once it has been mapped, like the root's below.
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onMineChanged(MineBean bean, int fieldId) {
        // Only BR._all marks the name dirty. Other ids return false.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMine(MineBean value) {
        updateRegistration(0, value);
        this.mineBean = value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property id 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing inside the lock means a change made during the view update
        // leaves a new bit set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String mineBean_name = null;
        MineBean mineBean = this.mineBean;

        // For example, after setMine on a settled binding the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the name is read; a null bean writes null into nameText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mineBean != null) {
                // read mine.name
                mineBean_name = mineBean.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, mineBean_name);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMineChanged((MineBean) object, fieldId);
        }
        return false;
    }

}
