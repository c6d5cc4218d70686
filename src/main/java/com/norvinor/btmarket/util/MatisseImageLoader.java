package com.norvinor.btmarket.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.f;

/**
 * Loads images for the matisse picker through Glide, with thumbnails sized resize by resize and
 * the placeholder shown while loading.
 */
public class MatisseImageLoader implements com.zhihu.matisse.a.a_2 {
    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        com.bumptech.glide.c_2.b(context)
                .f()
                .a(uri)
                .a(new f().a(resize, resize).a(placeholder).g())
                .a(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        com.bumptech.glide.c_2.b(context)
                .f()
                .a(uri)
                .a(new f().a(resize, resize).a(placeholder).g())
                .a(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Full-size loads use the requested width and height with high priority.
        com.bumptech.glide.c_2.b(context)
                .a(uri)
                .a(new f().a(resizeX, resizeY).a(Priority.HIGH).i())
                .a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Same as the other full-size load, but built through a different Glide request type.
        com.bumptech.glide.c_2.b(context)
                .g()
                .a(uri)
                .a(new f().a(resizeX, resizeY).a(Priority.HIGH).i())
                .a(imageView);
    }
}
