/*
 * Glide-backed image loading for the picture selector and the app, used as one shared instance.
 * Loads differ only in Glide options: the plain load, a preview with loading callbacks, and
 * fixed-size cropped thumbnails for folders and grids. The cache helpers walk Glide's photo cache
 * directory to total its size, and clear both memory and disk caches.
 */
package com.melsato.calendar.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.Locale;

/**
 * Loads images with Glide, for the app and for the picture selector, and reports or clears
 * Glide's caches.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created on first request and then shared by every caller, including the selector's fallback
     * engine.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Synchronized so two threads asking at once cannot build two instances.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The preview: shown in imageView, with the loading state reported to callback. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The preview always uses the plain ImageView, so the long-image view is hidden before
        // loading.
        longImageView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Every path below calls onHideLoading, so a failed load does not leave the loading
        // indicator showing.
        callback.onShowLoading();
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onHideLoading();
                // Returning false lets Glide still deliver the error placeholder to the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                callback.onHideLoading();
                // Returning false lets Glide still put the drawable into imageView.
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // The image is decoded at 180 by 180 pixels whatever the view's size, and centerCrop fills
        // that square.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells decode at 200 by 200 pixels, cropped to fill.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    /** Size of Glide's disk cache, e.g. "0KB", "512KB" or "3.25MB". */
    public String getCacheSize(Context context) {
        long size = folderSize(Glide.getPhotoCacheDir(context));
        // Integer division truncates: 1023 bytes gives "0KB", and 524288 bytes gives "512KB".
        if (size < 1024 * 1024) return size / 1024 + "KB";
        // From 1 MiB up, the size is in MiB with two decimals: 3407872 bytes gives "3.25MB".
        // Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.2fMB", size / 1048576d);
    }

    /**
     * Sums file lengths recursively: a plain file has no listing, so its own length counts, and an
     * empty directory gives 0.
     */
    private static long folderSize(File file) {
        if (file == null) return 0;
        File[] files = file.listFiles();
        if (files == null) return file.length();
        long size = 0;
        for (File f : files) size += folderSize(f);
        return size;
    }

    /** Clears the memory cache now and the disk cache on a background thread. */
    public void clearImageAllCache(Context context) {
        Glide glide = Glide.get(context);
        // Glide requires clearMemory on the main thread, so this method must be called from there.
        glide.clearMemory();
        // clearDiskCache must not run on the main thread, so it runs on a new thread and may
        // finish after this method returns.
        new Thread(glide::clearDiskCache).start();
    }
}
