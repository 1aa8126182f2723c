/*
 * Binds one purchase-record row. setBuyRecord stores the record, sets bit 0 and asks for a rebind,
 * and executeBindings later copies the record's title, time and formatted price into three text
 * views. The three texts have no id entry and fill slots 1 to 3, while the avatar image is found
 * by id in slot 4. mDirtyFlags is read and written under the object's lock by the setter, the
 * change callback, invalidateAll and executeBindings.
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

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;
import com.belbezo.proxy.bean.BuyRecordBean;

public class BuyRecordItemLayoutBinding extends BuyRecordItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins with all bits set; the constructor's invalidateAll narrows it to 0x2, so the first
     * pass binds all three texts.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView priceText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 4);
    }

    public BuyRecordItemLayoutBinding(DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    /**
     * Reached via onFieldChange for local field 0, the slot that setBuyRecord registers; only a
     * BR._all change marks the record dirty and returns true.
     */
    private boolean onChangeBuyRecord(BuyRecordBean BuyRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    @Override
    public void setBuyRecord(@Nullable BuyRecordBean BuyRecord) {
        // Registers the new record under local field 0 before storing it, so its later change
        // notices reach onFieldChange and then onChangeBuyRecord.
        updateRegistration(0, BuyRecord);
        this.buyRecord = BuyRecord;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the fixed field id 8, then requests the rebind that will run
        // executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 0 and bit 1 both lead to the same full pass, since this layout binds every text from the
     * one record.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change arriving while binding
        // sets fresh bits rather than being wiped by this pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String buyRecordTitle = null;
        BuyRecordBean buyRecord = this.buyRecord;
        int buyRecordPrice = 0;
        String formattedPrice = null;
        String buyRecordTime = null;
        // Bit 0: the bound record changed, bit 1: everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            if (buyRecord != null) {
                buyRecordTitle = buyRecord.getTitle();
                buyRecordPrice = buyRecord.getPrice();
                buyRecordTime = buyRecord.getTime();
            }
            // The price is formatted even without a record: for a null record buyRecordPrice stays
            // 0 and the format is filled with 0, while title and time stay null. A record with
            // price 25 fills the same format with 25.
            formattedPrice = priceText.getResources().getString(2131624087, buyRecordPrice);
        }
        // Uses the same mask as the block above, so views are written only when their values were
        // just computed; with flags 0 no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, buyRecordTitle);
            TextViewBindingAdapter.setText(this.timeText, buyRecordTime);
            TextViewBindingAdapter.setText(this.priceText, formattedPrice);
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
     * Sets bit 1 to force a full pass, which executeBindings treats like a record change.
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
        switch (localFieldId) {
            case 0:
                return onChangeBuyRecord((BuyRecordBean) object, fieldId);
        }
        return false;
    }

    private BuyRecordItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the avatar from slot 4 goes to the base constructor; the three texts are kept here
        // as private fields.
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Each view's tag is cleared after mapping, and invalidateAll runs last so all fields
        // exist before the first rebind.
        rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        timeText = (TextView) bindings[2];
        timeText.setTag(null);
        priceText = (TextView) bindings[3];
        priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
