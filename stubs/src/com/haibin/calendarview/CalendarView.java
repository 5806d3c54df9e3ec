// Stands in for the com.haibin.calendarview library's CalendarView: a plain month grid (weeks from Sunday)
// that draws each day with its lunar day or festival and its mark, selects a tapped day and reports it.
// showYearSelectLayout turns it into the twelve months of a year, with ‹ and › to change the year.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no month paging: the shown month changes only when a day outside it, or a month in the year
 * view, is tapped, whereas the library's CalendarView pages months by swiping.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls it, because it has no range limits; the library calls it when a
         * day outside its set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final Calendar today;
    private Calendar selected;
    private int year;
    private int month;
    private boolean yearMode;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = CalendarUtil.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        year = today.getYear();
        month = today.getMonth();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public String getCurLunarMonthDate() {
        return today.getLunarDate();
    }

    public int getDayInYearWeek() {
        return today.getDayInYearWeek();
    }

    public String getWeekStr() {
        return today.getWeekStr();
    }

    public String getFestival() {
        return today.getFestival();
    }

    public Calendar getCurrent() {
        return today;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    /** Marks keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        schemes.putAll(map);
        invalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidate();
    }

    /**
     * smoothScroll is ignored and the jump is immediate, unlike the library, which animates the
     * scroll when it is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        select(today, false);
    }

    public void showYearSelectLayout(int year) {
        this.year = year;
        yearMode = true;
        invalidate();
    }

    private void select(Calendar calendar, boolean isClick) {
        yearMode = false;
        selected = calendar;
        year = calendar.getYear();
        month = calendar.getMonth();
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /** Cell i of the 6 x 7 grid, starting on the Sunday on or before the first. */
    private Calendar cell(int i) {
        int firstWeekday = new java.util.GregorianCalendar(year, month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK);
        return CalendarUtil.of(year, month, 2 - firstWeekday + i);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A header of half a cell and six rows of square cells.
        setMeasuredDimension(width, width * 13 / 14);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tap(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    private void tap(float x, float y) {
        float size = getWidth() / 7f, top = size / 2;
        int column = Math.min(6, (int) (x / size)), row = Math.min(5, (int) ((y - top) / size));
        if (!yearMode) {
            if (y >= top) {
                select(cell(row * 7 + column), true);
            }
        } else if (y >= top) {
            select(CalendarUtil.of(year, Math.min(2, (int) (x * 3 / getWidth())) + Math.min(3, (int) ((y - top) / (size * 1.5f))) * 3 + 1, 1), true);
        } else if (column != 3) {
            year += column < 3 ? -1 : 1;
            invalidate();
            if (yearListener != null) {
                yearListener.onYearChange(year);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), size = width / 7f, top = size / 2;
        paint.setTextSize(size / 3);
        paint.setColor(Color.DKGRAY);
        if (yearMode) {
            canvas.drawText("‹", size / 2, top * 0.75f, paint);
            canvas.drawText(String.valueOf(year), width / 2, top * 0.75f, paint);
            canvas.drawText("›", width - size / 2, top * 0.75f, paint);
            for (int i = 0; i < 12; i++) {
                paint.setColor(year == selected.getYear() && i + 1 == selected.getMonth() ? Color.BLUE : Color.DKGRAY);
                canvas.drawText((i + 1) + "月", width / 6 * (i % 3 * 2 + 1), top + size * 1.5f * (i / 3) + size * 0.85f, paint);
            }
            return;
        }
        for (int i = 0; i < 7; i++) {
            canvas.drawText("日一二三四五六".substring(i, i + 1), size * i + size / 2, top * 0.75f, paint);
        }
        for (int i = 0; i < 42; i++) {
            Calendar day = cell(i);
            float x = size * (i % 7) + size / 2, y = top + size * (i / 7);
            boolean isSelected = day.toString().equals(selected.toString());
            if (isSelected) {
                paint.setColor(0xFF3F7FBF);
                canvas.drawCircle(x, y + size / 2, size * 0.45f, paint);
            }
            paint.setColor(isSelected ? Color.WHITE : day.getMonth() != month ? Color.LTGRAY
                    : day.toString().equals(today.toString()) ? Color.RED : Color.BLACK);
            paint.setTextSize(size / 3);
            canvas.drawText(String.valueOf(day.getDay()), x, y + size * 0.5f, paint);
            paint.setTextSize(size / 5);
            canvas.drawText(subText(day), x, y + size * 0.8f, paint);
            Calendar scheme = schemes.get(day.toString());
            if (scheme != null) {
                paint.setColor(scheme.getSchemeColor());
                canvas.drawText(scheme.getScheme(), x + size * 0.33f, y + size * 0.25f, paint);
            }
        }
    }

    /** The first festival, or the lunar day (the month's name on its first day). */
    private static String subText(Calendar day) {
        String festival = day.getFestival().split(" ")[0];
        if (!festival.isEmpty()) {
            return festival.length() > 4 ? festival.substring(0, 4) : festival;
        }
        int[] lunar = LunarUtil.solarToLunar(day.getYear(), day.getMonth(), day.getDay());
        String text = LunarCalendar.numToChineseMonthDay(lunar[1], lunar[2], lunar[3]);
        return lunar[2] == 1 ? text.substring(0, text.length() - 2) : text.substring(text.length() - 2);
    }
}
