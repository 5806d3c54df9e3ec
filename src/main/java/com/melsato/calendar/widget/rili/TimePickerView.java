/*
 * Keeps one picked solar date and redraws three NumberPicker wheels around it. A wheel change
 * reaches onValueChange, which rebuilds a date from the wheel values, then setDay, which clamps it
 * into the builder's range and calls refresh. refresh refills each wheel's range and labels from
 * the stored date, in solar form or, in lunar mode, through the lunar library's Lunar, LunarYear
 * and LunarMonth. Switching modes only redraws, so the picked day survives it. returnData hands
 * the date and the view given to show to the builder's listener.
 */
package com.melsato.calendar.widget.rili;

import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.melsato.calendar.R;
import com.melsato.calendar.widget.rili.builder.TimePickerBuilder;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.List;
import java.util.function.IntFunction;

/**
 * Year, month and day wheels, solar or lunar, laid out from the builder's layout inside its decor
 * view. The picked day always stays within the builder's range.
 */
public class TimePickerView implements NumberPicker.OnValueChangeListener {
    private final TimePickerBuilder builder;
    private final View rootView;
    private final NumberPicker year, month, day;
    // The picked day, as a solar date at midnight.
    private final Calendar date = Calendar.getInstance();
    private boolean lunar;
    private View clickView;
    // Lunar mode: the months of the lunar year on the year wheel; the month wheel holds indices.
    private List<LunarMonth> months;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        rootView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, builder.decorView, false);
        builder.decorView.addView(rootView);
        builder.decorView.setBackgroundColor(builder.outSideColor);
        rootView.setBackgroundColor(builder.bgColor);
        year = rootView.findViewById(R.id.year);
        month = rootView.findViewById(R.id.month);
        day = rootView.findViewById(R.id.day);
        NumberPicker[] wheels = {year, month, day};
        for (int i = 0; i < 3; i++) {
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(this);
            // NumberPicker.setTextColor exists only from Android 10, so older versions keep the
            // theme's colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) wheels[i].setTextColor(builder.textColorCenter);
        }
        if (builder.customListener != null) builder.customListener.customLayout(rootView);
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar c) {
        setDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** Remembers the view that returnData hands to the listener; the wheels show no animation. */
    public void show(View v, boolean withAnim) {
        clickView = v;
        rootView.requestFocus();
    }

    /** When not cancelable, the back key is kept from the screen while the picker has focus. */
    public void setKeyBackCancelable(boolean cancelable) {
        // Focusable in touch mode, so the requestFocus in show can take effect and key events
        // reach the listener.
        rootView.setFocusableInTouchMode(!cancelable);
        rootView.setOnKeyListener(cancelable ? null : (v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public void returnData() {
        builder.listener.onTimeSelect(date.getTime(), clickView);
    }

    public void setLunarCalendar(boolean lunar) {
        this.lunar = lunar;
        // Only the wheels are redrawn; the stored day is unchanged and is shown in the other
        // calendar.
        refresh();
    }

    public boolean isLunarCalendar() {
        return lunar;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int y = year.getValue();
        if (!lunar) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(y, month.getValue() - 1, 1);
            // The day is cut to the new month's length before the date is rebuilt; for example,
            // day 31 with February 2024 picked gives min(31, 29) = 29.
            setDay(y, month.getValue() - 1, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            return;
        }
        // months still holds the lunar year shown before this change, since it is refreshed only
        // after setDay, so the month index is read against that year.
        int m = months.get(month.getValue()).getMonth();
        LunarMonth lm = LunarMonth.fromYm(y, m);
        // When year y has no month numbered m, which can happen after the year wheel moves, the
        // month numbered by m's absolute value is used.
        if (lm == null) lm = LunarMonth.fromYm(y, Math.abs(m));
        Solar s = Lunar.fromYmd(y, lm.getMonth(), Math.min(day.getValue(), lm.getDayCount())).getSolar();
        setDay(s.getYear(), s.getMonth() - 1, s.getDay());
    }

    private static int key(Calendar c) {
        // Orders dates by day alone, ignoring time fields; the zero-based month still sorts
        // correctly because month and day each stay below 100: 5 March 2024 gives 2024*10000 +
        // 2*100 + 5 = 20240205.
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private void setDay(int y, int m, int d) {
        date.clear();
        date.set(y, m, d);
        // A day before startDate becomes startDate's day and one after endDate becomes endDate's;
        // days inside the range are kept, and clear leaves the date at midnight.
        Calendar bound = key(date) < key(builder.startDate) ? builder.startDate : key(date) > key(builder.endDate) ? builder.endDate : null;
        if (bound != null) {
            date.clear();
            date.set(bound.get(Calendar.YEAR), bound.get(Calendar.MONTH), bound.get(Calendar.DAY_OF_MONTH));
        }
        refresh();
    }

    private void refresh() {
        if (lunar) {
            refreshLunar();
            return;
        }
        int y = date.get(Calendar.YEAR), m = date.get(Calendar.MONTH) + 1;
        int sy = builder.startDate.get(Calendar.YEAR), sm = builder.startDate.get(Calendar.MONTH) + 1;
        int ey = builder.endDate.get(Calendar.YEAR), em = builder.endDate.get(Calendar.MONTH) + 1;
        fill(year, sy, ey, y, v -> v + builder.labels[0]);
        // Months and days are cut only at the range's edges; with a range from 10 March 2020 and
        // date 15 March 2020, the month wheel holds 3 to 12 and the day wheel 10 to 31.
        fill(month, y == sy ? sm : 1, y == ey ? em : 12, m, v -> v + builder.labels[1]);
        fill(day, y == sy && m == sm ? builder.startDate.get(Calendar.DAY_OF_MONTH) : 1,
                y == ey && m == em ? builder.endDate.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH),
                date.get(Calendar.DAY_OF_MONTH), v -> v + builder.labels[2]);
    }

    private void refreshLunar() {
        Lunar l = Solar.fromCalendar(date).getLunar();
        Lunar s = Solar.fromCalendar(builder.startDate).getLunar();
        Lunar e = Solar.fromCalendar(builder.endDate).getLunar();
        int y = l.getYear();
        months = LunarYear.fromYear(y).getMonthsInYear();
        fill(year, s.getYear(), e.getYear(), y, v -> v + builder.labels[0]);
        // The month wheel runs over indices into months, from the start month's index in the start
        // year to the end month's index in the end year.
        fill(month, y == s.getYear() ? index(s.getMonth()) : 0, y == e.getYear() ? index(e.getMonth()) : months.size() - 1,
                index(l.getMonth()), i -> Lunar.fromYmd(y, months.get(i).getMonth(), 1).getMonthInChinese() + "月");
        LunarMonth lm = months.get(index(l.getMonth()));
        boolean first = y == s.getYear() && lm.getMonth() == s.getMonth();
        boolean last = y == e.getYear() && lm.getMonth() == e.getMonth();
        fill(day, first ? s.getDay() : 1, last ? e.getDay() : lm.getDayCount(), l.getDay(),
                d -> Lunar.fromYmd(y, lm.getMonth(), d).getDayInChinese());
    }

    private int index(int lunarMonth) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getMonth() == lunarMonth) return i;
        }
        return 0;
    }

    private static void fill(NumberPicker p, int min, int max, int value, IntFunction<String> name) {
        String[] names = new String[max - min + 1];
        for (int i = 0; i < names.length; i++) names[i] = name.apply(min + i);
        // Displayed values are cleared before min and max move, so the wheel never reads the old
        // array past its length; names then has max - min + 1 entries, e.g. 22 for days 10 to 31.
        p.setDisplayedValues(null);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setDisplayedValues(names);
        p.setValue(value);
    }
}
