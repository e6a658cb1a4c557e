/*
 * Checks the main screen's five tabs, its state across recreation, and the update flow, which is
 * driven by the stub server's settings. Each update test writes its version lines before
 * startMain, waits for the version dialog, then cancels or confirms. Confirming runs the download
 * through download, which starts the downloader's service by hand until the expected outcome
 * holds.
 */
package com.draromex.education;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynobex.zzp.R;
import com.draromex.education.activity.main.MainActivity;
import com.draromex.utillib.dialog.VersionDialog;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * The main screen's tabs and the update (jobs 4 and 5).
 */
public class MainTest extends AppTest {

    @Test
    public void eachTabShowsItsPageAndNoUpdateShowsNoDialog() throws Exception {
        MainActivity main = startMain();
        // Listed in the same order as the fragment manager's pages, so page j belongs to tab j.
        int[] tabs = {R.id.home, R.id.er, R.id.san, R.id.si, R.id.mine};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < tabs.length; j++) {
                Fragment page = main.getSupportFragmentManager().getFragments().get(j);
                // Only the page of the tapped tab is visible.
                assertEquals(i == j, page.isVisible());
            }
        }
        // With the default settings, no update dialog has shown after a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionDialog);

        // Recreated (a rotation): the restored pages are used again, the open tab stays and the
        // tabs still switch.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.san).performClick();
        controller.recreate();
        // The bomb page that was open before recreation is still the visible one.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().get(2).isVisible());
        for (int tab : new int[]{R.id.home, R.id.er}) {
            controller.get().findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<Fragment> pages = controller.get().getSupportFragmentManager().getFragments();
            // Still five pages: the restored pages are reused, not added again.
            assertEquals(tabs.length, pages.size());
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(tabs[j] == tab, pages.get(j).isVisible());
            }
        }
    }

    @Test
    public void confirmDownloadsTheApkAndOpensTheInstaller() throws Exception {
        byte[] apk = new byte[200_000];
        // Random content, so the byte comparison below can pass only on a true copy.
        new Random().nextBytes(apk);
        File file = new File("target/app-2.0.0.apk");
        Files.write(file.toPath(), apk);
        // Points the server at this file as version 2.0.0, with no forced flag.
        settings("version=2.0.0", "apk=" + file.getAbsolutePath());
        MainActivity main = startMain();
        Dialog dialog = showsVersionDialog();
        // The content must start with the version line and the non-forced type line.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().startsWith("新版本：2.0.0\n类型：非强制"));
        dialog.findViewById(R.id.btn_confirm).performClick();
        download(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent installer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a content URI from the app's file provider.
        assertEquals(main.getPackageName() + ".fileprovider", installer.getData().getAuthority());
        // The download lands in the cache directory under the file's name.
        assertArrayEquals(apk, Files.readAllBytes(new File(main.getCacheDir(), "app-2.0.0.apk").toPath()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelClosesOnlyAForcedUpdateAndAFailedForcedDownloadCloses() throws Exception {
        // The apk path does not exist; in this non-forced case only cancel is tapped, so the
        // screen stays.
        settings("version=2.0.0", "apk=target/missing.apk");
        MainActivity main = startMain();
        showsVersionDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(main.isFinishing());

        // is_enforce=1 makes the update forced, so cancel closes the screen.
        settings("version=2.0.0", "is_enforce=1", "apk=target/missing.apk");
        main = startMain();
        showsVersionDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(main.isFinishing());

        // Same forced settings: the download of the missing file fails, a toast shows and the
        // screen closes.
        main = startMain();
        showsVersionDialog().findViewById(R.id.btn_confirm).performClick();
        download(main::isFinishing);
        assertEquals("网络连接错误，请重试！", ShadowToast.getTextOfLatestToast());
    }

    private static Dialog showsVersionDialog() {
        // Waits for a showing VersionDialog, not just for any latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Runs the download until done, doing the host's part: the downloader's service starts in the
     * app's process when it is asked for (once a run, as the downloader stays connected).
     */
    private void download(BooleanSupplier done) {
        waitFor(() -> {
            // Robolectric records service starts without running them, so each pass creates the
            // requested service with its intent and delivers a start command with flags 0 and
            // start id 1.
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, intent).create().startCommand(0, 1);
            }
            return done.getAsBoolean();
        });
    }
}
