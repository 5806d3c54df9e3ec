/*
 * Reports a selected time as a Date together with a View.
 */
package com.melsato.calendar.widget.rili.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
