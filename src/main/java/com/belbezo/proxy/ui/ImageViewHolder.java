/*
 * RecyclerView holder whose item view is itself the ImageView; passing any other view type makes
 * the constructor throw ClassCastException.
 */
package com.belbezo.proxy.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageViewHolder(View v) {
        super(v);
        image = (ImageView) v;
    }
}
