/*
 * Holds six text views of a profile statistics area. A subclass looks them up together with a root
 * ConstraintLayout and four LinearLayouts and passes all eleven by position. The texts are public,
 * so callers set their values directly.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileStatsBinding extends DataBindingBase {

    // views
    public final TextView firstText;
    public final TextView fifthText;
    public final TextView fourthText;
    public final TextView sixthText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * The order is root, four layouts, then six texts; ProfileBinding passes its slots in exactly
     * this order, so reordering the parameters here changes which view each field points to.
     */
    protected ProfileStatsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout rootLayout
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , LinearLayout thirdLayout
        , LinearLayout fourthLayout
        , TextView firstText
        , TextView secondText 
        , TextView thirdText
        , TextView fourthText 
        , TextView fifthText
        , TextView sixthText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.fifthText = fifthText;
        this.fourthText = fourthText;
        this.sixthText = sixthText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
