/*
 * Reports a selection as three int options plus a View.
 */
package com.melsato.calendar.widget.rili.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
