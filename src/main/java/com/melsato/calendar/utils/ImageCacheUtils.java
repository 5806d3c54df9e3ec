/*
 * Finds or fetches the local file that Glide caches for an image URL.
 */
package com.melsato.calendar.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Only has a static helper; it keeps no state.
 */
public class ImageCacheUtils {

    /**
     * The file Glide 4 keeps for url in its disk cache, downloading it first if needed; null when
     * it can't be had. Blocks, so it must not run on the main thread.
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            // get waits for the download; an interrupt or a failed load lands in the catch and
            // yields null.
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
