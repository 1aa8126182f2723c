/*
 * Binds one server line per row. The data binding fills the row, addressText is marked selected
 * for the current line, and nameText shows the delay number with a signal icon picked from delay
 * bands.
 */
package com.belbezo.proxy.ui.line.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.ServerLineItemBindingBase;
import com.belbezo.proxy.bean.ServerLineBean;
import com.belbezo.proxy.storage.GlobalSwitchCache;

import java.util.List;

/**
 * Inner list of one country's server lines. The line whose id equals
 * GlobalSwitchCache.selectedLineId is drawn selected.
 */
public class LineAdapter extends BaseQuickAdapter<ServerLineBean, BaseDataBindingHolder<ServerLineItemBindingBase>> {
    public LineAdapter(List<ServerLineBean> data) {
        super(R.layout.item_line, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ServerLineItemBindingBase> holder, ServerLineBean item) {
        ServerLineItemBindingBase binding = holder.getDataBinding();
        if (binding != null) {
            binding.setServerLine(item);
            binding.executePendingBindings();

            // The flag is read only when a row is bound, so changing selectedLineId alone does not
            // redraw rows already on screen.
            binding.addressText.setSelected(item.getId() == GlobalSwitchCache.selectedLineId);
            binding.nameText.setText(String.valueOf(item.getDelay()));
            // Bands: 0 to 200 keeps icon_level_4, 250 gives icon_level_2, 320 gives icon_level_3
            // and 380 gives icon_level_1. Any other value, such as 500 or -5, keeps icon_level_4,
            // and -1 is then replaced by icon_loading.
            int resId = R.mipmap.icon_level_4;
            if (item.getDelay() < 0 || item.getDelay() > 200) {
                if (item.getDelay() > 200 && item.getDelay() <= 300) {
                    resId = R.mipmap.icon_level_2;
                } else if (item.getDelay() > 300 && item.getDelay() <= 350) {
                    resId = R.mipmap.icon_level_3;
                } else if (item.getDelay() > 350 && item.getDelay() <= 400) {
                    resId = R.mipmap.icon_level_1;
                }
            }
            if (item.getDelay() == -1) {
                resId = R.mipmap.icon_loading;
            }

            Drawable drawable = getContext().getResources().getDrawable(resId);
            // setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic
            // minimum size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.nameText.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
