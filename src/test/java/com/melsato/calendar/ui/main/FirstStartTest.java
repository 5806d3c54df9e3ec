/*
 * Covers the first run: database assets copied into the app's database directory, then
 * SplashActivity's agreement dialog with its decline, link and accept branches. Each splash() call
 * builds a new SplashActivity. The choice made in one therefore carries to the next only through
 * app-wide state such as AppHelp. After agreement, a later start must open MainActivity with no
 * new dialog. The final part forces the copy to fail and checks that the first-run flag stays set
 * until a later onCreate succeeds.
 */
package com.melsato.calendar.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.MainApplication;
import com.melsato.calendar.R;
import com.melsato.calendar.base.AppHelp;
import com.melsato.calendar.ui.main.ui.MainActivity;
import com.melsato.calendar.ui.main.ui.SplashActivity;
import com.melsato.calendar.ui.tool.ui.WebActivity;
import com.melsato.calendar.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The databases are copied on first start; the agreement dialog until agreed, then straight on. */
public class FirstStartTest extends AppTest {
    @Test
    public void agreementOnFirstStartOnly() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"calendar.db", "dreams.db"}) {
            try (InputStream asset = app.getAssets().open("db/" + name)) {
                // The check is at-least rather than equal, so a copied database file that has
                // since grown still passes.
                assertTrue(name, app.getDatabasePath(name).length() >= asset.readAllBytes().length);
            }
        }

        Activity declined = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Declining finishes the splash and starts no activity at all.
        dialog.findViewById(R.id.agreement_no).performClick();
        assertTrue(declined.isFinishing());
        assertNull(shadowOf(declined).getNextStartedActivity());

        Activity agreed = splash();
        dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.textInfo);
        Spanned spanned = (Spanned) text.getText();
        String[][] links = {{"《服务协议》", "https://docs.example/biaozhun/ua.html"}, {"《隐私政策》", "https://docs.example/biaozhun/privacy.html"}};
        // The two clickable spans are expected in text order, so spans[0] must cover 《服务协议》 and
        // spans[1] 《隐私政策》.
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(links[i][0], spanned.subSequence(spanned.getSpanStart(spans[i]), spanned.getSpanEnd(spans[i])).toString());
            // Each span click opens WebActivity with the matching url extra and leaves the dialog
            // up, which is checked after the loop.
            spans[i].onClick(text);
            Intent web = shadowOf(agreed).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(links[i][1], web.getStringExtra("url"));
        }
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agreement_yes).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing clears the flag AppHelp reports, and that flag is what keeps the next start
        // from showing the dialog.
        assertFalse(AppHelp.getInstance().isShowAgreement());
        assertOpensMain(agreed);

        Activity later = splash();
        // No new dialog was made: the latest one is still the dialog from the agreed start.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertOpensMain(later);

        // a first start whose database copy fails (its place is taken) is done again on the next start
        MainApplication application = (MainApplication) app;
        File dreams = app.getDatabasePath("dreams.db");
        // Setting IS_FIRST again and putting a directory where dreams.db belongs makes the copy
        // fail on the next onCreate.
        SPUtils.INSTANCE.putBool("IS_FIRST", true);
        assertTrue(dreams.delete() && dreams.mkdir());
        // onCreate throws, and because the first-open flag stays true the copy is tried again on
        // the next start.
        assertThrows(SQLiteException.class, application::onCreate); // nor can the database open
        assertTrue(AppHelp.getInstance().isFirstOpenApp());
        assertTrue(dreams.delete());
        // With the directory gone, this onCreate copies the file and clears the flag.
        application.onCreate();
        assertFalse(AppHelp.getInstance().isFirstOpenApp());
        assertTrue(dreams.isFile());
    }

    private static Activity splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> true);
        return splash;
    }

    private static void assertOpensMain(Activity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
