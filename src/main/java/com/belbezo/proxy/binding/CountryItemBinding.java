/*
 * Binds one country row. setCountry stores the bean, sets bit 0 and requests a rebind, after which
 * executeBindings writes the bean's title into countryTitleText and its tip into tipText.
 * mapBindings fills 7 slots: the root in 0, two views with no id entry in 1 and 2, and four
 * id-mapped views, one of them a nested RecyclerView, in 3 to 6. mDirtyFlags is read and written
 * under the object's lock by the setter, the change callback, invalidateAll and executeBindings.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;
import com.belbezo.proxy.bean.CountryBean;

public class CountryItemBinding extends CountryItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.country_item_layout, 3);
        sViewsWithIds.put(R.id.right_image, 4);
        sViewsWithIds.put(R.id.left_image, 5);
        sViewsWithIds.put(R.id.country_recycler,6);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView tipText;

    public CountryItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0 is the country that setCountry registers; only BR._all marks it dirty and
     * reports the change as handled.
     */
    private boolean onChangeCountry(CountryBean Country, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    @Override
    public void setCountry(@Nullable CountryBean Country) {
        // The registration names local field 0, the only case onFieldChange dispatches.
        updateRegistration(0, Country);
        this.country = Country;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires a change with the fixed field id 3, then asks for the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset together so later changes start a new dirty set.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CountryBean Country = this.country;
        String countryTitle = null;
        String countryTip = null;

        // Bit 0: the bound country changed, bit 1: everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Country != null) {
                countryTitle = Country.getTitle();
                countryTip = Country.getTip();
            }
        }
        // The tip goes through TextViewBindingAdapter while the title uses a plain setText; with a
        // null country both receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, countryTip);
            this.countryTitleText.setText(countryTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 forces a full pass, handled the same as a country change.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) { case 0: return onChangeCountry((CountryBean) object, fieldId); }
        return false;
    }

    private CountryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order is root layout (slot 3), left image (5), right image (4), recycler
        // (6) and title (1); tipText in slot 2 stays private here.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[3], (ImageView) bindings[5], (ImageView) bindings[4], (RecyclerView) bindings[6],(TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText = (TextView) bindings[2];
        this.tipText.setTag(null);
        // countryTitleText belongs to the base and is only assigned once super returns, so its tag
        // is cleared here; invalidateAll runs last.
        this.countryTitleText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
}
