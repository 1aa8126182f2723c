/*
 * Binds a MessageBean to three text views for the title, text and time. setMessage registers the
 * bean, flags it dirty and schedules a rebind; change events from the registered bean reach
 * onFieldChange, which sets the same flag. executeBindings then takes and clears the flags under
 * the lock and copies the bean's three strings into the views.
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
import com.belbezo.proxy.bean.MessageBean;

public class MessageDetailBinding extends MessageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; every slot is filled without an id entry.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // runtime: 0x1 = bound bean changed, 0x2 = full rebind requested
    private long dirtyFlags = -1;
    public MessageDetailBinding(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MessageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, the message. Slots go in MessageItemBinding's parameter
        // order: slot 3 is textView, slot 1 is timeView and slot 2 is titleView.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onMessageChanged(MessageBean bean, int fieldId) {
        // Only BR._all marks the message dirty. Other ids return false.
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
    public void setMessage(MessageBean value) {
        // Registers the new bean under local field id 0, the id onFieldChange dispatches on, so
        // later changes from it mark this binding dirty.
        updateRegistration(0, value);
        this.message = value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Reports property id 6 as changed to this binding's own listeners before the rebind is
        // scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a change that arrives during the view
        // updates sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String message_time = null;
        java.lang.String message_text = null;
        MessageBean message = this.message;
        java.lang.String message_title = null;

        // Mask 0x3 covers both the bean-change bit and the full-rebind bit, so after the
        // constructor's invalidateAll (flags 2) the first pass still writes the views. A null
        // message leaves all three strings null, which clears the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (message != null) {
                // read message.text
                message_text = message.getText();
                // read message.time
                message_time = message.getTime();
                // read message.title
                message_title = message.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, message_text);
            TextViewBindingAdapter.setText(this.timeView, message_time);
            TextViewBindingAdapter.setText(this.titleView, message_title);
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
                return onMessageChanged((MessageBean) object, fieldId);
        }
        return false;
    }

}
