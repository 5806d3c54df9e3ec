/*
 * Receives a View so the caller can configure a custom layout.
 */
package com.melsato.calendar.widget.rili.listener;

import android.view.View;

/**
 * 自定义布局接口
 */

public interface CustomListener {
    void customLayout(View v);
}
