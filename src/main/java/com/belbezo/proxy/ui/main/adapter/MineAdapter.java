package com.belbezo.proxy.ui.main.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.MineEntryBinding;
import com.belbezo.proxy.bean.MineBean;
import com.belbezo.proxy.image.ImageLoader;

import java.util.List;

/**
 * Menu grid cells for MineFragment.
 */
public class MineAdapter extends BaseQuickAdapter<MineBean, BaseDataBindingHolder<MineEntryBinding>> {

    public MineAdapter(List<MineBean> list) {
        super(R.layout.item_mine, list);
    }

    @Override
    protected void convert(BaseDataBindingHolder<MineEntryBinding> holder, MineBean item) {
        MineEntryBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setMine(item);
            binding.executePendingBindings();
            // The icon comes from the item's resource id and is loaded by hand after the binding,
            // through the holder's mine_icon.
            ImageLoader.loadResource(holder.getView(R.id.mine_icon), item.getRes());
        }
    }
}
