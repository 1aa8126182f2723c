package com.belbezo.proxy.ui.mine.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.belbezo.proxy.binding.MessageItemBinding;
import com.belbezo.proxy.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseDataBindingHolder<MessageItemBinding>> {
    public MessageAdapter(List<MessageBean> data) {
        super(2131427431, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<MessageItemBinding> helper, MessageBean item) {
        MessageItemBinding binding = helper.getDataBinding();
        // The row is bound only when ObjectUtils.isNotEmpty accepts the binding; otherwise the holder's views are
        // left as they were.
        if (ObjectUtils.isNotEmpty(binding)) {
            binding.setMessage(item);
            // Called after setting the item on every bind, since holders are reused for other
            // messages.
            binding.executePendingBindings();
        }
    }
}
