/*
 * Supplies the picture library's CacheResourcesEngine with a local file path for an image URL,
 * taken from ImageCacheUtils.getCacheFileTo4x, and returns an empty string when that gives null.
 * One shared instance is built lazily in createCacheEngine, with a second null check inside the
 * class lock.
 */
package com.melsato.calendar.utils;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {
    private static final int GLIDE_VERSION = 4;

    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        return cacheFile != null ? cacheFile.getAbsolutePath() : "";
    }

    //单例模式
    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

}
