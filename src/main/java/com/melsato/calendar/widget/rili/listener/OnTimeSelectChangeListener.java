/*
 * Reports the newly selected time as a java.util.Date.
 */
package com.melsato.calendar.widget.rili.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
