/*
 * Exposes a country row's left and right images, nested RecyclerView and title text as final
 * fields set once in the constructor, and declares setCountry for the subclass that binds a
 * CountryBean. The title argument is stored as countryTitleText.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.bean.CountryBean;

public abstract class CountryItemBindingBase extends DataBindingBase {

    protected CountryItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView leftImage, ImageView rightImage, RecyclerView countryRecycler, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.countryRecycler = countryRecycler;
        this.countryTitleText = title;
    }

    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final RecyclerView countryRecycler;
    @NonNull
    public final TextView countryTitleText;
    /**
     * Null until setCountry is called; the subclass then binds null title and tip.
     */
    protected CountryBean country;

    public abstract void setCountry(@Nullable CountryBean country);

}
