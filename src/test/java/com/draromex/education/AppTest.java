package com.draromex.education;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.cynobex.zzp.R;
import com.draromex.education.activity.main.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Runs the app as the host does: the server replacement from stubs/ on this machine, then the
 * activity of the manifest's launcher entry.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The server replacement's settings, shared by every server that a test run starts. */
    protected static final Path SETTINGS = Path.of("target/test-server.properties").toAbsolutePath();
    private static AppServer server;
    protected Application app;

    @Before
    public void startServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        settings();
        if (server == null) {
            server = new AppServer(SETTINGS);
            try {
                server.start();
            } catch (BindException e) {
                // An earlier sandbox of this run already serves the same settings file.
            }
        }
    }

    protected static void stopServer() {
        server.stop();
        server = null;
    }

    /**
     * Writes the server's settings: the defaults of stubs/server, then the given key=value lines.
     */
    protected static void settings(String... lines) throws IOException {
        String text = Files.readString(Path.of("stubs/server/server.properties")) + String.join("\n", lines) + "\n";
        Files.writeString(SETTINGS, text);
    }

    /**
     * Resolves the manifest's launcher entry and creates its activity, as the host does.
     */
    protected ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Waits for the next activity that the given one starts, then creates it as the host does.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A first launch agreed to, through to the main screen.
     */
    protected MainActivity startMain() throws ClassNotFoundException {
        Activity splash = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        return follow(splash);
    }

    /**
     * Runs the main looper until the condition holds, for work that other threads post to it.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
