/*
 * Binds one package cell of the purchase grid. It hides the tips row when there is no tip and
 * draws the cell selected when its recommend value is 1.
 */
package com.belbezo.proxy.ui.main.adapter;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.ItemBuyBinding;
import com.belbezo.proxy.bean.BuyBean;

import java.util.List;

public class BuyAdapter extends BaseQuickAdapter<BuyBean, BaseDataBindingHolder<ItemBuyBinding>> {
    public BuyAdapter(List<BuyBean> data) {
        super(R.layout.item_buy, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemBuyBinding> holder, BuyBean item) {
        ItemBuyBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setBuy(item);
            binding.executePendingBindings();
            // Tips row visibility follows ObjectUtils.isNotEmpty on the tip text.
            binding.tipsText.setVisibility(ObjectUtils.isNotEmpty(item.getTips()) ? View.VISIBLE : View.GONE);
            // recommend doubles as the selection flag: BuyFragment.onPackageSelected sets it to 1
            // on the tapped cell and to 0 on the rest.
            binding.rootLayout.setSelected(item.getRecommend() == 1);
        }
    }


}
