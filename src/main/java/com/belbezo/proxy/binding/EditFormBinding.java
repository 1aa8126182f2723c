/*
 * Holds the views of an edit form with name and phone fields, an avatar, title, subtitle and value
 * texts, a check box and a hint. A concrete subclass resolves every view from its layout and
 * passes them in a fixed parameter order. The fields are then read and written directly by
 * callers, since the class binds no variables.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends DataBindingBase {

    // views
    public final ImageView arrowImage;
    public final EditText phoneEdit;
    public final RelativeLayout containerLayout;
    public final EditText nameEdit;
    public final ImageView avatarImage;
    public final TextView titleText;
    public final CheckBox checkBox;
    public final TextView hintText;
    public final TextView subtitleText;
    public final TextView valueText;

    /**
     * Subclasses pass views by position, so reordering these parameters assigns views to the wrong
     * fields without any compile error when the types match; nameEdit and phoneEdit, both
     * EditText, are one such pair.
     */
    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,CheckBox checkBox
        , ConstraintLayout rootLayout
        , ConstraintLayout item1
        , ConstraintLayout item2
        , EditText nameEdit
        , EditText phoneEdit 
        , ImageView avatarImage
        , ImageView arrowImage
        , LinearLayout hintLayout
        , ImageView iconImage
        , RelativeLayout containerLayout
        , TextView titleText
        , TextView subtitleText
        , TextView valueText 
        , TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.checkBox = checkBox;
        this.phoneEdit = phoneEdit;
        this.nameEdit = nameEdit;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

}
