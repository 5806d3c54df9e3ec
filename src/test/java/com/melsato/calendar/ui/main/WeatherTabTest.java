/*
 * Starts MainActivity and checks that the weather tab's WebView is shown at once. It also checks
 * that the last URL the WebView loaded is the exact weather page address, query parameters
 * included.
 */
package com.melsato.calendar.ui.main;

import android.webkit.WebView;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The weather tab, shown first, loads the weather page. */
public class WeatherTabTest extends AppTest {
    @Test
    public void weatherPageLoads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.findViewById(R.id.webView);
        assertTrue(web.isShown());
        // The URL is compared whole, so changing any parameter or its order fails the test.
        assertEquals("https://widget-page.qweather.net/h5/index.html?md=013456&bg=1&lc=auto&key=YOUR_QWEATHER_KEY&demo=true&v=_1616659277305&demo=true",
                shadowOf(web).getLastLoadedUrl());
    }
}
