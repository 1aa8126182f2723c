/*
 * Maps the mine page's views into public fields and nests the title bar's own binding inside this
 * one. mapBindings fills eight slots: the included title goes to slot 1 through sIncludes, and the
 * rest come from sViewsWithIds. The constructor registers the title as a contained binding, tags
 * the root and invalidates both bindings. A pass clears this binding's flag and then runs the
 * title's pending pass, so the title is brought up to date together with the page.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;
import com.youth.banner.Banner;

/**
 * Binds the mine page: the included title bar, the user card (avatar, nickname, expiry, id), the
 * banner and the menu grid. Only the included title binding is ever executed.
 */
public class FragmentMineBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included title layout; the rest are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // mapBindings builds the title's binding from the included view and stores it in slot 1,
        // which is why that slot is cast to LayoutTitleViewBinding. The name, the slot and the
        // layout resource must stay in step.
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new int[]{1}, new int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 2);
        sViewsWithIds.put(R.id.nickname_text, 3);
        sViewsWithIds.put(R.id.vip_expire_text, 4);
        sViewsWithIds.put(R.id.id_text, 5);
        sViewsWithIds.put(R.id.banner_view, 6);
        sViewsWithIds.put(R.id.menu_recycler, 7);
    }
    // views
    public final LayoutTitleViewBinding titleBar;
    public final ImageView avatarView;
    public final TextView nicknameText;
    public final TextView vipExpireText;
    public final TextView idText;
    public final Banner bannerView;
    public final RecyclerView menuRecycler;
    private final LinearLayout rootLayout;
    // runtime: 0x1 = included title changed, 0x2 = full rebind requested
    private long dirtyFlags = -1;
    public FragmentMineBinding(DataBindingComponent bindingComponent,
                               View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the title binding handled in onFieldChange.
        super(bindingComponent, root, 1);
        this.titleBar = (LayoutTitleViewBinding) bindings[1];
        this.avatarView = (ImageView) bindings[2];
        this.nicknameText = (TextView) bindings[3];
        this.vipExpireText = (TextView) bindings[4];
        this.idText = (TextView) bindings[5];
        this.bannerView = (Banner) bindings[6];
        this.menuRecycler = (RecyclerView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the title forward its rebind requests to this binding, so both run in passes
        // started from here.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts only whole-object changes (BR._all) of the title. It sets bit 0x1 and returns true
     * so that a rebind follows; any other field id is ignored.
     */
    private boolean onTitleChanged(LayoutTitleViewBinding titleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the title's own pass from inside this one, so one pass on the page also updates the
        // title.
        executeBindingsOn(this.titleBar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The page counts as pending while the title still has work, even after its own flag is
        // cleared.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind. The title is invalidated too, so its pass runs in the
            // same round.
            dirtyFlags = 0x2L;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LayoutTitleViewBinding) object, fieldId);
        }
        return false;
    }

}
