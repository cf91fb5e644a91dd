/* Stand-in for an image loading library served by no registry here: hands each load on to Glide. */
package com.zhy.base.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    private final Activity activity;

    private ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
    }

    public void load(String url, ImageView imageView) {
        Glide.with(activity).load(url).into(imageView);
    }
}
