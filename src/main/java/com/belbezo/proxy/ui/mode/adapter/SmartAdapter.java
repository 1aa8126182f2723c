/*
 * Binds each AppSectionBean's app into a data-binding row inflated from item_smart, then loads
 * that app's icon drawable into the row's icon view.
 */
package com.belbezo.proxy.ui.mode.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.AppIconBinding;
import com.belbezo.proxy.bean.AppSectionBean;
import com.belbezo.proxy.image.ImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SmartAdapter extends BaseQuickAdapter<AppSectionBean, BaseDataBindingHolder<AppIconBinding>> {
    public SmartAdapter(List<AppSectionBean> appSectionBeanList) {
        super(R.layout.item_smart, appSectionBeanList);
    }

    @Override
    protected void convert(@NotNull BaseDataBindingHolder<AppIconBinding> holder, AppSectionBean item) {
        AppIconBinding dataBinding = holder.getDataBinding();
        // A holder can come back with no binding; such a row is left unbound and gets no icon.
        if(ObjectUtils.isNotEmpty(dataBinding)) {
            dataBinding.setApp(item.getApp());
            // Applies the new app to the row's views at once, so a recycled row does not show the
            // previous app's data.
            dataBinding.executePendingBindings();
            ImageLoader.loadDrawable(dataBinding.appIcon, item.getApp().getIcon());
        }
    }

}
