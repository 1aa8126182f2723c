/*
 * Holds the text, title and time views of a message row and the MessageBean they show;
 * MessageDetailBinding stores the bean in setMessage and copies its strings into these views.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.bean.MessageBean;

public abstract class MessageItemBinding extends DataBindingBase {

    // views
    public final TextView textView;
    public final TextView titleView;
    public final TextView timeView;
    // holding child bean
    protected MessageBean message;

    // variable setters
    public abstract void setMessage(MessageBean bean);

    /**
     * Parameter order is text, time, title, which differs from the order the fields are declared
     * in.
     */
    protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        , TextView timeView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

}
