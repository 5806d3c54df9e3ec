package com.luck.picture.lib.engine;

import android.content.Context;

/**
 * Stand-in for the picture selector's cache engine interface of its 2.6 line, which the served
 * v2.7.3 no longer holds; GlideCacheEngine implements it.
 */
public interface CacheResourcesEngine {
    String onCachePath(Context context, String url);
}
