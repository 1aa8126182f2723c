package com.belbezo.proxy.ui.mine.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.belbezo.proxy.binding.BuyRecordItemBindingBase;
import com.belbezo.proxy.bean.BuyRecordBean;

import java.util.List;

public class BuyRecordAdapter extends BaseQuickAdapter<BuyRecordBean, BaseDataBindingHolder<BuyRecordItemBindingBase>> {
    public BuyRecordAdapter(List<BuyRecordBean> data) {
        super(2131427428, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<BuyRecordItemBindingBase> helper, BuyRecordBean item) {
        BuyRecordItemBindingBase binding = helper.getDataBinding();
        // The row is bound only when ObjectUtils.isNotEmpty accepts the binding; otherwise the holder's views are
        // left as they were.
        if (ObjectUtils.isNotEmpty(binding)) {
            binding.setBuyRecord(item);
            // Called after setting the item on every bind, since holders are reused for other
            // records.
            binding.executePendingBindings();
        }
    }
}
