/*
 * Reports a changed selection as three int option values.
 */
package com.melsato.calendar.widget.rili.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
