/*
 * Dismiss callback; its argument is passed as a plain Object.
 */
package com.melsato.calendar.widget.rili.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
