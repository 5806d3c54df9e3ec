/*
 * Checks the almanac tab field by field against the lunar library for today, tomorrow, yesterday,
 * a day picked by scrolling the popup's day wheel, and today again. It also checks the twelve hour
 * rows, with the current period highlighted. Tapping the duty-god field must start
 * ModernChineseActivity with the date and a section index. Destroying the main activity must clear
 * the fragment's companion-held popup and picker.
 */
package com.melsato.calendar.ui.calendar_y;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.calendar_y.ui.CalendarYFragment;
import com.melsato.calendar.ui.calendar_y.ui.ModernChineseActivity;
import com.melsato.calendar.ui.main.ui.MainActivity;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The almanac tab shows every field of the chosen day; previous/next day, date popup, today. */
public class CalendarYTest extends AppTest {
    /**
     * The main activity and the root view of its CalendarYFragment are kept in fields so the
     * helpers can read texts from the tab.
     */
    private MainActivity main;
    private View tab;

    @Test
    public void almanacOfTheChosenDay() {
        LocalDate today = LocalDate.now();
        int hour = LocalTime.now().getHour();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_calendar_y).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarYFragment) tab = f.requireView();
        }
        assertDay(today);
        ViewGroup hours = tab.findViewById(R.id.rec);
        for (int i = 0; i < 12; i++) {
            int color = ((TextView) hours.getChildAt(i).findViewById(R.id.hour)).getCurrentTextColor();
            // Periods are two-hour blocks with period 0 around midnight, so (hour + 1) / 2 picks
            // the row: hour 0 gives row 0, hour 1 gives row 1, and hour 14 gives row 7.
            assertEquals("period " + i, ContextCompat.getColor(main, i == (hour + 1) / 2 ? R.color.tv_huangli_color : R.color.text_color_555555), color);
        }

        tab.findViewById(R.id.next_calendar).performClick();
        assertDay(today.plusDays(1));
        tab.findViewById(R.id.pre_calendar).performClick();
        // Two steps back from tomorrow land on yesterday.
        tab.findViewById(R.id.pre_calendar).performClick();
        assertDay(today.minusDays(1));

        text(R.id.yc_date).performClick();
        View popup = main.findViewById(R.id.popup_bg);
        NumberPicker dayWheel = popup.findViewById(R.id.day);
        // The popup opens on the chosen day, which is now yesterday.
        assertEquals(today.minusDays(1).getDayOfMonth(), dayWheel.getValue());
        // The wheel needs a laid-out size before a touch at 90% of its height lands in its lower
        // part.
        waitUntil(() -> dayWheel.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        float x = dayWheel.getWidth() / 2f, y = dayWheel.getHeight() * 0.9f;
        // A tap low on the wheel steps it forward; DOWN and UP 10 ms apart count as a tap.
        dayWheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        dayWheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 20; i++) { // Robolectric draws no frames: these run the wheel's snap scroll
            dayWheel.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The new day is whatever the wheel settled on, within yesterday's month, and it must
        // differ from yesterday.
        LocalDate picked = today.minusDays(1).withDayOfMonth(dayWheel.getValue());
        assertNotEquals(today.minusDays(1), picked);
        popup.findViewById(R.id.popup_timing_btn_confirm).performClick();
        assertNull(main.findViewById(R.id.popup_bg));
        assertDay(picked);

        tab.findViewById(R.id.ic_current).performClick();
        assertDay(today);

        text(R.id.yc_zhi_shen).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ModernChineseActivity.class.getName(), next.getComponent().getClassName());
        // After the today button the date is today, and select is 2 for the duty-god field.
        assertEquals(Arrays.asList(today.getYear(), today.getMonthValue(), today.getDayOfMonth(), 2),
                Arrays.asList(next.getIntExtra("year", 0), next.getIntExtra("month", 0), next.getIntExtra("day", 0), next.getIntExtra("select", -1)));

        // a closed main screen lets the almanac tab's date popup and picker go
        controller.pause().stop().destroy();
        // These are Kotlin companion statics, read through the Companion getters.
        assertNull(CalendarYFragment.Companion.getMTimingView());
        assertNull(CalendarYFragment.Companion.getPvTime());
    }

    private void assertDay(LocalDate day) {
        // This lets pending updates apply before the texts are read.
        waitUntil(() -> true);
        Lunar l = Solar.fromYmd(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).getLunar();
        String week = "周" + "日一二三四五六".charAt(day.getDayOfWeek().getValue() % 7);
        // The M and d fields parse one or two digits, so padded and unpadded dates both match.
        assertEquals(day, LocalDate.parse(shown(R.id.yc_date), DateTimeFormatter.ofPattern("y年M月d日")));
        assertEquals(l.getMonthInChinese() + "月" + l.getDayInChinese(), shown(R.id.yc_lunar_date));
        String huangli = shown(R.id.yc_huangli);
        // Only the start, the day part and the end of the huangli line are fixed; what lies
        // between is not checked.
        assertTrue(huangli, huangli.startsWith(l.getYearInGanZhiByLiChun() + "年 "));
        assertTrue(huangli, huangli.contains(" " + l.getDayInGanZhi() + "日【"));
        // WeekFields.of(SUNDAY, 1) is the same rule the calendar tab's week number uses.
        assertTrue(huangli, huangli.endsWith("】 " + week + " 第" + day.get(WeekFields.of(DayOfWeek.SUNDAY, 1).weekOfYear()) + "周"));
        assertEquals(l.getDayShengXiao() + "日冲" + l.getDayChongShengXiao() + " 煞" + l.getDaySha(), shown(R.id.yc_chong_sha));
        assertEquals(l.getZhiXing() + "日", shown(R.id.yc_jian_chu_shen));
        assertEquals(l.getDayTianShen(), shown(R.id.yc_zhi_shen));
        // The star field only has to start with the name; what follows is not checked.
        assertTrue(shown(R.id.yc_xing_xiu).startsWith(l.getXiu()));
        assertEquals(l.getPengZuGan() + " " + l.getPengZuZhi(), shown(R.id.yc_bj));
        assertEquals(l.getDayNaYin(), shown(R.id.yc_wx));
        assertEquals(String.join(" ", l.getDayYi()), shown(R.id.yc_yi));
        assertEquals(String.join(" ", l.getDayJi()), shown(R.id.yc_ji));
        assertLeading(l.getDayJiShen(), shown(R.id.yc_js));
        // This text may be wrapped onto lines, so newlines are dropped before comparing.
        assertEquals(l.getDayPositionTai(), shown(R.id.yc_ts).replace("\n", ""));
        assertLeading(l.getDayXiongSha(), shown(R.id.yc_xs));
        ViewGroup hours = tab.findViewById(R.id.rec);
        List<LunarTime> times = l.getTimes();
        assertEquals(12, hours.getChildCount());
        for (int i = 0; i < 12; i++) {
            // Each row's text is the period's stem-branch followed by its luck word, with
            // surrounding spacing trimmed.
            assertEquals(times.get(i).getGanZhi() + times.get(i).getTianShenLuck(), texts(hours.getChildAt(i)).trim());
        }
    }

    /** 吉神 and 凶煞 show the day's first few names, folded onto lines. */
    private static void assertLeading(List<String> names, String shown) {
        // Splitting on spaces and newlines turns "天德 月德\n天恩 母仓" into four words, which must equal
        // the first four names in order.
        List<String> words = Arrays.asList(shown.split("[ \n]"));
        assertEquals(shown, names.subList(0, words.size()), words);
    }

    private TextView text(int id) {
        return tab.findViewById(id);
    }

    private String shown(int id) {
        return text(id).getText().toString();
    }
}
