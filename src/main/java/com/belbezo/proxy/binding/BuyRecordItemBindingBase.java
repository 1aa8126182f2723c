/*
 * Declares the purchase-record row binding: a subclass implements setBuyRecord and keeps the bound
 * record in the protected buyRecord field, which its executeBindings reads.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.bean.BuyRecordBean;

public abstract class BuyRecordItemBindingBase extends DataBindingBase {

    protected BuyRecordItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Null until setBuyRecord runs; the subclass then binds null title and time.
     */
    protected BuyRecordBean buyRecord;

    public abstract void setBuyRecord(@Nullable BuyRecordBean buyRecord);

}
