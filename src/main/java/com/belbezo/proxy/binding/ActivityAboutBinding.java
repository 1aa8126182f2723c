/*
 * Maps the about layout's views into fields once, then keeps three private texts in step with an
 * InitBean: setInitBean or a bean change sets a dirty bit and requests a rebind, and
 * executeBindings later copies the bean's values into the texts. The included title is
 * invalidated, checked and executed along with this binding.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;
import com.belbezo.proxy.bean.InitBean;

/**
 * Binds activity_about: the included title, the version text, the service, agreement and privacy
 * rows, and the service QQ, service e-mail and company name texts read from the bound InitBean.
 */
public class ActivityAboutBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slots 1 to 3 the bound texts, slot 4 the included title and slots 5
        // to 8 the views keyed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new int[]{4}, new int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.service_view, 5);
        sViewsWithIds.put(R.id.protocol_view, 6);
        sViewsWithIds.put(R.id.privacy_view, 7);
        sViewsWithIds.put(R.id.version_text, 8);
    }

    @NonNull
    public final LayoutTitleViewBinding titleBinding;
    @NonNull
    public final LinearLayout serviceView;
    @NonNull
    public final TextView protocolView;
    @NonNull
    public final TextView privacyView;
    @NonNull
    public final TextView versionText;

    protected InitBean initBean;

    /**
     * Bit 0: the title changed, bit 1: the init bean was set or changed, bit 2: invalidateAll ran.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;
    @NonNull
    private final TextView serviceQQText;
    @NonNull
    private final TextView serviceEmailText;
    @NonNull
    private final TextView companyNameText;

    public ActivityAboutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 9 must exceed the highest slot index, 8, used in the static tables and
        // the constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds));
    }

    private ActivityAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the title binding, local field 1 the observed init bean.
        super(bindingComponent, root, 2);
        titleBinding = (LayoutTitleViewBinding) bindings[4];
        serviceView = (LinearLayout) bindings[5];
        protocolView = (TextView) bindings[6];
        privacyView = (TextView) bindings[7];
        versionText = (TextView) bindings[8];
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        serviceQQText = (TextView) bindings[1];
        serviceQQText.setTag(null);
        serviceEmailText = (TextView) bindings[2];
        serviceEmailText.setTag(null);
        companyNameText = (TextView) bindings[3];
        companyNameText.setTag(null);
        // Makes the title a contained binding, so rebinds it requests go through this one.
        setContainedBinding(titleBinding);
        setRootTag(root);
        // Every bit starts set, so the first pass runs even before a bean is set; the bean is null
        // then, so the three texts are cleared.
        invalidateAll();
    }

    public void setInitBean(@Nullable InitBean InitBean) {
        // updateRegistration on local field 1 moves observation from the previous bean to this
        // one, so later property changes reach onChangeInitBean; null just stops observing.
        updateRegistration(1, InitBean);
        this.initBean = InitBean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several setters can share one pass.
        super.requestRebind();
    }

    private boolean onTitleChanged(LayoutTitleViewBinding TitleView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInitBean(InitBean InitBean, int fieldId) {
        // Only whole-object notifications mark the bean dirty; any other field id returns false
        // and requests no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change flagged while this pass runs
        // sets fresh bits and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InitBean initBean = this.initBean;
        String initBeanServiceQQ = null;
        String initBeanServiceEmail = null;
        String initBeanCompanyName = null;
        // 0x6 covers bits 1 and 2: after setInitBean the flags are 0x2, and 0x2 & 0x6 is non-zero,
        // so the texts update; a title-only change, 0x1, skips them.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null bean leaves the three texts null, which clears them.
            if (initBean != null) {
                initBeanServiceQQ = initBean.getServiceQQ();
                initBeanServiceEmail = initBean.getServiceEmail();
                initBeanCompanyName = initBean.getCompanyName();
            }
            TextViewBindingAdapter.setText(this.serviceQQText, initBeanServiceQQ);
            TextViewBindingAdapter.setText(this.serviceEmailText, initBeanServiceEmail);
            TextViewBindingAdapter.setText(this.companyNameText, initBeanCompanyName);
        }
        ViewDataBinding.executeBindingsOn(titleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while this binding has any dirty bit or the included title still has work,
            // so callers waiting for a settled layout cover both.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone already passes the 0x6 test in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the count of 2 given to the superclass: 0 for the title, 1 for the
        // bean; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((LayoutTitleViewBinding) object, fieldId);
            case 1:
                return onChangeInitBean((InitBean) object, fieldId);
        }
        return false;
    }
}
