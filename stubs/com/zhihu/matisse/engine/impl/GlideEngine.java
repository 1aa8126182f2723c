package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Stand-in for the image picker library's Glide image engine: loads an image through Glide.
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // The library's engine also asks for high priority and fit-center scaling.
        Glide.with(context).load(uri).override(resizeX, resizeY).into(imageView);
    }
}
