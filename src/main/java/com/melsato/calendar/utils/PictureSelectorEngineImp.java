/*
 * Fallback engine for the picture selector: it gives the shared Glide engine and a result listener
 * that only writes log lines.
 */
package com.melsato.calendar.utils;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * What the picture selector falls back to when its caller's engine or result listener is gone.
 * A result then has no screen to go to, so it is only logged.
 */
public class PictureSelectorEngineImp implements PictureSelectorEngine {

    @Override
    public ImageEngine createEngine() {
        // Returns the same singleton the rest of the app uses, so the fallback shares Glide's
        // caches with it.
        return GlideEngine.createGlideEngine();
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the number of picked items is logged; the items themselves are dropped.
                LogUtils.INSTANCE.e("PictureSelectorEngineImp", "onResult: " + result.size());
            }

            @Override
            public void onCancel() {
                LogUtils.INSTANCE.e("PictureSelectorEngineImp", "onCancel");
            }
        };
    }
}
