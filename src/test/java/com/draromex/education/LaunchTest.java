/*
 * Launches the app from its launcher entry on a first run, checks that the agreement dialog shows,
 * and draws the screen with the dialog over it into one bitmap saved as target/screenshot.png.
 */
package com.draromex.education;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.draromex.utillib.dialog.AgreementDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start: the app from its launcher entry, with a screenshot of what shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsTheAgreementDialog() throws Exception {
        Activity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());

        View screen = activity.getWindow().getDecorView();
        View dialogView = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // An alpha of 128 out of 255 dims the screen by about half.
        canvas.drawARGB(128, 0, 0, 0);
        // Centres the dialog: a 280-wide dialog on a 320-wide screen is shifted by (320 - 280) / 2
        // = 20.
        canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
        dialogView.draw(canvas);
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
