/*
 * Sectioned list of apps: header rows show a title, item rows show name, icon and a check view
 * whose selected state mirrors isCheck, and taps on R.id.app_check are reported as child clicks.
 * getFilter narrows the rows by app name and replaces the adapter's data with the result.
 */
package com.belbezo.proxy.ui.mode.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbezo.proxy.R;
import com.belbezo.proxy.bean.AppSectionBean;
import com.belbezo.proxy.image.ImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedList;
import java.util.List;

public class EditAppAdapter extends BaseSectionQuickAdapter<AppSectionBean, BaseViewHolder> implements Filterable {

    public EditAppAdapter(int layoutResId, int sectionHeadResId, List<AppSectionBean> data) {
        // The super constructor takes the header layout; the item layout is set separately through
        // setNormalLayout.
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        addChildClickViewIds(R.id.app_check);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AppSectionBean item) {
        if(!item.isHeader()) {
            baseViewHolder.setText(R.id.app_text, ObjectUtils.isEmpty(item.getApp().getName()) ? "暂无" : item.getApp().getName());
            // Only the view's selected state is set from the bean; the bean itself is not changed
            // here.
            baseViewHolder.getView(R.id.app_check).setSelected(item.getApp().isCheck());
            ImageLoader.loadDrawable(baseViewHolder.getView(R.id.app_image), item.getApp().getIcon());
        }
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder baseViewHolder, @NotNull AppSectionBean item) {
        baseViewHolder.setText(R.id.app_head, item.getHead());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter's worker thread; getData() is the adapter's current list, so
                // after one publish the next filter starts from that result.
                List<AppSectionBean> mListSelect = new LinkedList<>();
                final String filterString = constraint.toString();
                List<AppSectionBean> mList = getData();
                for (AppSectionBean app : mList) {
                    if(app.isHeader()) {
                        mListSelect.add(app);
                    }else {
                        // Case-sensitive substring match; an empty constraint keeps every item.
                        if (app.getApp().getName().contains(filterString)) {
                            mListSelect.add(app);
                        }
                    }
                }
                // Headers are always kept, so a result of two entries or fewer, for example two
                // headers and no app, becomes an empty list.
                if(mListSelect.size()<=2) {
                    mListSelect.clear();
                }
                FilterResults results = new FilterResults();
                results.values = mListSelect;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; the unchecked cast holds because performFiltering
                // always stores a List of AppSectionBean.
                setNewData((List<AppSectionBean>) results.values);
                notifyDataSetChanged();
            }
        };
    }

}
