/*
 * Supplies the pages of an image banner: onCreateHolder builds each page as a full-size ImageView
 * in code, and onBindView loads that page's image into it with Glide.
 */
package com.belbezo.proxy.ui.mine.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belbezo.proxy.bean.BannersBean;
import com.belbezo.proxy.ui.ImageViewHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<BannersBean, ImageViewHolder> {
    public ImageBannerAdapter(List<BannersBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ImageViewHolder holder, BannersBean data, int position, int size) {
        // Glide ties the request to the item view, and DiskCacheStrategy.ALL keeps both the
        // original and the transformed image on disk, so a page shown again can load from disk.
        Glide.with(holder.itemView)
                .load(data.getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT for both width and height, so each image fills its banner page.
        // FIT_XY stretches it without keeping its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageViewHolder(imageView);
    }
}
