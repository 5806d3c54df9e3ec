/*
 * Exercises the ActivityUtils singleton with three bare activity classes, where SubA extends A to
 * show that class matching is exact. Each activity is only created and then added by hand, so the
 * stack holds just what the test puts in. The singleton outlives single tests, so the @Before
 * method empties both the main stack and the single-instance list. The tests cover the top and
 * second entries, removal without finishing, finishing with and without a result, closing by
 * class, and the single-instance list keeping the first entry of each class.
 */
package com.melsato.calendar.ui.main;

import android.app.Activity;
import android.content.Intent;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.utils.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** ActivityUtils' stack: newest on top, finishing and closing by exact class, one single-instance entry per class. */
public class ActivityStackTest extends AppTest {
    public static class A extends Activity {}
    public static class B extends Activity {}
    public static class SubA extends A {}

    private final ActivityUtils stack = ActivityUtils.getInstance();

    @Before
    public void empty() {
        // close finishes and drops whatever an earlier test left; the single-instance list has to
        // be cleared separately.
        stack.close();
        stack.getmSingleInstanceStack().clear();
    }

    private Activity add(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).create().get();
        stack.addActivity(activity);
        return activity;
    }

    @Test
    public void newestOnTop() {
        assertNull(stack.getTopActivity());
        Activity a = add(A.class), b = add(B.class);
        assertSame(a, stack.getSecondActivity());
        assertSame(b, stack.getTopActivity());
        assertTrue(stack.isActivityExist(B.class));
        stack.removeActivity(b);
        // removeActivity only drops the entry and does not finish the activity.
        assertFalse(b.isFinishing());
        assertFalse(stack.isActivityExist(B.class));
        assertSame(a, stack.getTopActivity());
        // With a single entry left there is no second one.
        assertNull(stack.getSecondActivity());
    }

    @Test
    public void finishSetsResultOnlyWithIntent() {
        Activity plain = add(A.class), withResult = add(B.class);
        Intent data = new Intent().putExtra("k", 1);
        // With an Intent the activity gets RESULT_OK and that exact Intent; without one, its
        // result stays the default RESULT_CANCELED.
        stack.finishActivity(withResult, data);
        stack.finishActivity(plain);
        assertTrue(plain.isFinishing() && withResult.isFinishing());
        assertEquals(0, stack.getSize());
        assertEquals(Activity.RESULT_OK, shadowOf(withResult).getResultCode());
        assertSame(data, shadowOf(withResult).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plain).getResultCode());
    }

    @Test
    public void closeByExactClass() {
        Activity a1 = add(A.class), a2 = add(A.class), b = add(B.class), sub = add(SubA.class);
        // closeExcept(A) keeps only entries whose class is exactly A; SubA is finished even though
        // it extends A.
        stack.closeExcept(A.class);
        assertTrue(b.isFinishing() && sub.isFinishing());
        assertFalse(a1.isFinishing() || a2.isFinishing());
        assertEquals(2, stack.getSize());
        Activity b2 = add(B.class), sub2 = add(SubA.class);
        // closeTarget does the reverse, finishing exactly-A entries and leaving b2 and sub2.
        stack.closeTarget(A.class);
        assertTrue(a1.isFinishing() && a2.isFinishing());
        assertEquals(2, stack.getSize());
        stack.closeTargets(new ArrayList<>(Arrays.asList(B.class, SubA.class)));
        assertTrue(b2.isFinishing() && sub2.isFinishing());
        assertEquals(0, stack.getSize());
        Activity last = add(B.class);
        stack.close();
        assertTrue(last.isFinishing());
        assertNull(stack.getTopActivity());
    }

    @Test
    public void oneSingleInstancePerClass() {
        Activity a1 = add(A.class), a2 = add(A.class), sub = add(SubA.class);
        stack.addSingleInstanceActivity(a1);
        // A second A is ignored, so a1 stays the entry for its class, while SubA counts as a class
        // of its own.
        stack.addSingleInstanceActivity(a2);
        assertTrue(stack.isAddSingleInstanceActivity(A.class));
        assertFalse(stack.isAddSingleInstanceActivity(SubA.class));
        stack.addSingleInstanceActivity(sub);
        assertEquals(Arrays.asList(a1, sub), stack.getmSingleInstanceStack());
        stack.removeSingleInstanceActivity(a1);
        // Removing null changes nothing.
        stack.removeSingleInstanceActivity(null);
        assertEquals(Collections.singletonList(sub), stack.getmSingleInstanceStack());
    }
}
