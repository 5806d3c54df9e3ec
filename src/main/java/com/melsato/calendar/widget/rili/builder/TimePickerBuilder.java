/*
 * Collects the picker's options in public fields that TimePickerView reads directly. Each setter
 * stores its value and returns the builder for chaining. build creates the view at once, which
 * attaches it to decorView and clamps today into the range. The layout, decor view and range dates
 * have no defaults, so they must be set before build.
 */
package com.melsato.calendar.widget.rili.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.melsato.calendar.widget.rili.TimePickerView;
import com.melsato.calendar.widget.rili.listener.CustomListener;
import com.melsato.calendar.widget.rili.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Options of a TimePickerView. The wheels are platform NumberPickers, so the wheel styling options
 * (divider colour, visible item count, line spacing, alpha gradient) have nothing to set and are
 * accepted as they are; outside taps belong to the popup that holds the decor view.
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public int layoutRes;
    public CustomListener customListener;
    /**
     * Only the first three entries are read: year, month and day, each deciding whether its wheel
     * is shown.
     */
    public boolean[] type = {true, true, true};
    /**
     * Appended to year numbers in both modes and to month and day numbers in solar mode; lunar
     * month and day names ignore them.
     */
    public String[] labels = {"", "", ""};
    /**
     * Applied to the wheels only on Android 10 and later.
     */
    public int textColorCenter;
    public int bgColor;
    public int outSideColor;
    /**
     * Compared by day only; both must be set before build, and the picked day is kept between them
     * inclusive.
     */
    public Calendar startDate;
    public Calendar endDate;
    public ViewGroup decorView;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    /** Year, month, day, hour, minute, second; only the year, month and day wheels exist. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        // Only the first three labels are kept; the hour, minute and second labels are dropped.
        labels = new String[]{year, month, day};
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    /** The picker's layout is put into this view group. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setOutSideColor(int color) {
        outSideColor = color;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        return this;
    }

    public TimePickerView build() {
        // Constructing the view adds it to decorView at once, so each call adds another picker.
        return new TimePickerView(this);
    }
}
