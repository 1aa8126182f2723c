package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for the image picker library's image loading interface.
 */
public interface ImageEngine {

    /**
     * The library's interface also declares thumbnail and GIF methods; here only this one exists.
     */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
