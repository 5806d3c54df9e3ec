/*
 * Starts WebActivity with url and title extras and checks that it loads the url and shows the
 * title. The progress bar must follow the chrome client's progress reports. A tapped link must go
 * to a new WebActivity rather than load in place. The test calls the WebView's clients directly
 * instead of through a page load.
 */
package com.melsato.calendar.ui.tool;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.tool.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends AppTest {
    @Test
    public void loadsTheUrlWithTitleProgressAndLinks() {
        Intent start = new Intent().putExtra("url", "https://app.example/biaozhun/ua.html").putExtra("title", "用户协议");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, start).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // Robolectric's WebView shadow only records the url that was requested, and this reads
        // that record.
        assertEquals("https://app.example/biaozhun/ua.html", shadowOf(web).getLastLoadedUrl());
        // The trailing newline makes the title match as a whole text among the window's views.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("用户协议\n"));

        ProgressBar progress = activity.findViewById(R.id.progressBar);
        // Below 100 the bar must be visible and show the value; at 100 it must be hidden.
        web.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // a tapped link opens in a new page, not in this one
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://app.example/biaozhun/privacy.html"));
        // Returning true from shouldOverrideUrlLoading means the link was handled by the app, here
        // by starting another WebActivity with the link as its url.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://app.example/biaozhun/privacy.html", next.getStringExtra("url"));
        // The page itself must keep its first url, proving the link did not load in place.
        assertEquals("https://app.example/biaozhun/ua.html", shadowOf(web).getLastLoadedUrl());
    }
}
