/*
 * Wraps Glide to load a URL, a Drawable or a resource id into an ImageView; the URL path shows one
 * caller-supplied resource while loading and on failure and scales with fitCenter, while the other
 * two use centerInside.
 */
package com.belbezo.proxy.image;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    // picks a bundled image resource by key
    private static int pickPlaceholder(String transform) {
        // transform must not be null, because equals is called on it.
        if (transform.equals("")) {
            return 2131492891;
        }
        if (transform.equals("")) {
            return 2131492902;
        }
        return 2131492894;
    }

    @SuppressLint("CheckResult")
    public static void loadImage(ImageView imageView,
                                 String imageUrl, int loadHolder) {
        RequestOptions options = new RequestOptions();
        options.placeholder(loadHolder).error(loadHolder);
        // Glide.with(imageView) ties the request to the view's lifecycle, and into replaces any
        // earlier request on the same view.
        Glide.with(imageView).load(imageUrl).fitCenter().apply(options).into(imageView);
    }

    public static void loadDrawable(ImageView imageView, Drawable drawable) {
        Glide.with(imageView).load(drawable).centerInside().into(imageView);
    }

    public static void loadResource(ImageView imageView, int resourceId) {
        Glide.with(imageView).load(resourceId).centerInside().into(imageView);
    }
}
