/*
 * No-argument callback fired when the selected time changes.
 */
package com.melsato.calendar.widget.rili.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
