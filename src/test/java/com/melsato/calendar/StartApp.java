/*
 * Builds an ARGB bitmap the size of the activity's decor view and draws the screen into it. When a
 * dialog is showing, its window is drawn centred on top, so the picture shows both as they appear
 * together. The native graphics mode on the class is what makes draw produce real pixels.
 */
package com.melsato.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.melsato.calendar.ui.main.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): creates MainApplication from the manifest, launches the
 * launcher activity, prints the texts shown and writes target/start.png. It drives nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs work the activity posted while starting, such as showing a dialog, before anything
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // Null when no dialog has been created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            printTexts(window);
            // Tints the whole screen before the dialog is drawn over it.
            canvas.drawColor(0x99000000);
            // Moves the origin by half of each size difference, so the dialog window lands in the
            // middle of the screen.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // A path relative to the working directory; the target folder must already exist for the
        // stream to open.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // The multiline anchor matches each line start, so every printed line is indented by two
        // spaces.
        System.out.print(AppTest.texts(view).replaceAll("(?m)^", "  "));
    }
}
