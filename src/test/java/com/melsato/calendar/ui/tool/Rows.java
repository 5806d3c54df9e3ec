/*
 * Helpers shared by the tool-screen tests. They find a visible text view by its text, tap the list
 * row holding a text, fetch a row by position and read the next started intent. They are built on
 * Robolectric shadows and AppTest.waitUntil.
 */
package com.melsato.calendar.ui.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static com.melsato.calendar.AppTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** What the tool screens show: a visible text view by its text, a list row; clicks and started screens. */
final class Rows {
    static TextView find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text under a gone or invisible
        // parent is never found even when its own view is visible.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters of the CharSequence, so styled text matches on its
        // plain characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the list row that shows the text. */
    static void clickRow(Activity activity, String text) {
        clickRow(activity.getWindow().getDecorView(), text);
    }

    static void clickRow(View root, String text) {
        // The text must lie inside a RecyclerView row; the loop climbs to the RecyclerView's
        // direct child, the row item, and that view gets the click.
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        waitUntil(() -> true);
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling only requests a layout, so the holder is awaited before it is read.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next(Activity activity) {
        // Robolectric removes the intent as it returns it, so each call sees the following started
        // activity, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
