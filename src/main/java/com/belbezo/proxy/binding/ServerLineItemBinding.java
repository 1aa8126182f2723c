/*
 * Binds a ServerLineBean's name to one text view. setServerLine registers the bean as observed
 * field 0, sets the bean bit and schedules a rebind; a BR._all change from the registered bean
 * sets the same bit through onFieldChange. executeBindings takes a snapshot of the bits, clears
 * them, and writes the name, or null when no bean is set.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;
import com.belbezo.proxy.bean.ServerLineBean;

public class ServerLineItemBinding extends ServerLineItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only R.id.name_value_text is mapped by id, in slot 2; slot 0 is the root and slot 1 has
        // no id entry.
        sViewsWithIds.put(R.id.name_value_text, 2);
    }
    // runtime: 0x1 = bound bean changed, 0x2 = full rebind requested
    private long dirtyFlags = -1;
    public ServerLineItemBinding(DataBindingComponent bindingComponent,
                                 View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ServerLineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field. The root goes in first, then slot 2, then slot 1.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.addressText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Only BR._all marks the text dirty. Other property ids return false and schedule nothing.
     */
    private boolean onBeanChanged(ServerLineBean bean, int fieldId) {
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
    public void setServerLine(ServerLineBean value) {
        // Registers the new bean under local id 0, the id onFieldChange dispatches on.
        updateRegistration(0, value);
        this.serverLine = value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property id 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps a change made during the update from being
        // lost: its bit lands in the freshly zeroed flags and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text_value = null;
        ServerLineBean serverLine = this.serverLine;

        // For example, the constructor's invalidateAll leaves the flags at 2, and 2 & 0x3 is
        // nonzero, so the first pass writes the name, or null if setServerLine has not run yet.
        if ((dirtyFlags & 0x3L) != 0) {
            if (serverLine != null) {
                // read serverLine.name
                text_value = serverLine.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, text_value);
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
                return onBeanChanged((ServerLineBean) object, fieldId);
        }
        return false;
    }

}
