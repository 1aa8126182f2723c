package com.belbezo.proxy.image;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.bumptech.glide.q.f_2;

public class ImageLoader {
    // picks a bundled image resource by key
    private static int pickPlaceholder(String transform) {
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
        f_2 crossFadeFactory = new f_2();
        crossFadeFactory.U(loadHolder).i(loadHolder);
        b.u(imageView).v(pickPlaceholder(imageUrl)).j().a(crossFadeFactory).w0(imageView);
    }

    public static void loadDrawable(ImageView imageView, Drawable drawable) {
        b.u(imageView).t(drawable).d().w0(imageView);
    }

    public static void loadResource(ImageView imageView, int resourceId) {
        b.u(imageView).v(resourceId).d().w0(imageView);
    }
}
