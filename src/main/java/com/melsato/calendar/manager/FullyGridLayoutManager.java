/*
 * Grid layout manager for RecyclerViews whose own height wraps their content; the constructor
 * turns on auto-measuring so every row is measured.
 */
package com.melsato.calendar.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose every row is measured, so a wrap_content RecyclerView shows the whole grid.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
