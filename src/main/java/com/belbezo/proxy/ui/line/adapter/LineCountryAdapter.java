/*
 * Binds one country row with its icon and expanded state, and nests a LineAdapter over that
 * country's lines. A tap in the nested list becomes a call on the LineSelectListener supplied by
 * the owning screen, carrying the country and the tapped line.
 */
package com.belbezo.proxy.ui.line.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.CountryItemBindingBase;
import com.belbezo.proxy.bean.CountryBean;
import com.belbezo.proxy.callback.LineSelectListener;
import com.belbezo.proxy.image.ImageLoader;

import java.util.List;

public class LineCountryAdapter extends BaseQuickAdapter<CountryBean, BaseDataBindingHolder<CountryItemBindingBase>> {

    /**
     * Must be set before any line is tapped, because onLineClick calls it without a null check.
     */
    private LineSelectListener lineListener;

    public LineCountryAdapter(List<CountryBean> data) {
        super(R.layout.item_country_line, data);
    }

    private void onLineClick(CountryBean item, @NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position is the index within the nested list, so it maps onto item.getList(); for
        // example, tapping the third line gives getList().get(2).
        lineListener.onLineSelected(item, item.getList().get(position));
    }

    @Override
    protected void convert(BaseDataBindingHolder<CountryItemBindingBase> holder, CountryBean item) {
        CountryItemBindingBase binding = holder.getDataBinding();
        if (binding != null) {
            binding.setCountry(item);
            binding.executePendingBindings();

            ImageLoader.loadImage(binding.rightImage, item.getIco(), R.mipmap.icon_select_down);
            // The nested list is hidden unless the country is selected, a flag that LineActivity
            // toggles on row taps.
            binding.countryRecycler.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            binding.leftImage.setSelected(item.isSelect());

            // A new LineAdapter and click handler are built on every bind, and a country without
            // lines drops the recycled row's, so the nested list always refers to the item being
            // bound. getList() must not be null.
            if (item.getList().size() >= 1) {
                BaseQuickAdapter serverAdapter = new LineAdapter(item.getList());
                binding.countryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.countryRecycler.setAdapter(serverAdapter);
                serverAdapter.setOnItemClickListener((adapter, view, position) -> onLineClick(item, adapter, view, position));
            } else {
                binding.countryRecycler.setAdapter(null);
            }
        }
    }

    public void setLineListener(LineSelectListener listener) {
        this.lineListener = listener;
    }
}
