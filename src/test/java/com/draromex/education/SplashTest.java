/*
 * Drives the splash screen under Robolectric through first launch, the two agreement dialogs and
 * start-up. Accepting stores the agreement, seeds two item rows and leads to MainActivity.
 * Declining opens a second dialog whose links start JSContractActivity and whose cancel ends the
 * splash unagreed. A refused status, an error code or a stopped server end the splash without
 * MainActivity, and going offline holds start-up until a connectivity broadcast finds a network
 * again. The tests rely on the AppTest helpers launch, settings, waitFor, follow and stopServer.
 */
package com.draromex.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cynobex.zzp.R;
import com.draromex.education.activity.main.MainActivity;
import com.draromex.education.db.ItemData;
import com.draromex.jspagelib.JSContractActivity;
import com.draromex.utillib.dialog.OnDisagreeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import api.ApiClient;
import database.DbManager;
import prefs.AppPrefs;

/**
 * First launch, the agreement dialogs and init (jobs 1 to 3).
 */
public class SplashTest extends AppTest {

    @Test
    public void agreeingSeedsTheItemSetsAndOpensMainWithEitherAdSwitch() throws Exception {
        Activity splash = launch().get();
        // Confirming on the first launch's dialog is what sets the agreed flag and seeds the items
        // checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppPrefs.isAgreed());
        List<ItemData> items = DbManager.getInstance().getDatabase().itemDao().query();
        // Exactly two seeded item sets, in this order.
        assertEquals(2, items.size());
        assertEquals("大冒险", items.get(0).title);
        assertEquals("真心话", items.get(1).title);
        // Moving on to main is asynchronous, so the test polls until the splash is finishing
        // before reading the started intent.
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A second launch shows no dialog; with the ad switch on, the splash ad closes into main.
        settings("ad_switch=1");
        // The current dialog is kept so that the identity check after the second launch proves
        // that no new dialog was shown.
        Dialog agreement = ShadowDialog.getLatestDialog();
        Activity second = launch().get();
        assertTrue(ShadowDialog.getLatestDialog() == agreement);
        waitFor(second::isFinishing);
        // The ad_switch value from the settings reaches ApiClient.adSwitch, so the config answer
        // was read during start-up.
        assertEquals(1, ApiClient.adSwitch);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeOpensTheSecondDialogWhoseLinksOpenThePagesAndExitEndsWithoutInit() throws Exception {
        Activity splash = launch().get();
        // Cancelling the first dialog does not end the splash; it replaces that dialog with an
        // OnDisagreeDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof OnDisagreeDialog && second.isShowing());

        second.findViewById(R.id.tv_agreement).performClick();
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        assertEquals(JSContractActivity.class.getName(), agreement.getComponent().getClassName());
        second.findViewById(R.id.tv_privacy).performClick();
        // The privacy link starts the same activity, followed here so its toolbar title can be
        // compared with privacy_title.
        JSContractActivity privacy = follow(splash);
        assertEquals(privacy.getString(R.string.privacy_title), ((androidx.appcompat.widget.Toolbar) privacy.findViewById(R.id.toolbar)).getTitle());

        // Cancelling the second dialog finishes at once, without waiting; agreement stays unset
        // and nothing is started, so start-up never ran.
        second.findViewById(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(AppPrefs.isAgreed());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aRefusedStatusOrADownServerClosesWithoutMain() throws Exception {
        // With agreement preset, the splash goes straight to start-up, as the second launch in the
        // first test shows.
        AppPrefs.setAgreed(true);
        // "server down" comes last because the loop never starts the server again once it is
        // stopped.
        for (String refusal : new String[]{"status=0", "code=500", "server down"}) {
            if (refusal.equals("server down")) {
                stopServer();
            } else {
                settings(refusal);
            }
            Activity splash = launch().get();
            waitFor(splash::isFinishing);
            // The refusal is passed as the message so that a failure names its case.
            assertNull(refusal, shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void offlineShowsAMessageAndInitStartsWhenTheNetworkReturns() throws Exception {
        AppPrefs.setAgreed(true);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network is kept so it can be restored below; a null active network makes the
        // splash see no connection.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity splash = launch().get();
        assertEquals("网络不可用，请先连接网络！", ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast; with still no network, the splash must
        // stay open.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(splash.isFinishing());

        shadowOf(manager).setActiveNetworkInfo(network);
        // With the network back, the same broadcast starts start-up, which ends in MainActivity.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(splash::isFinishing);
        assertEquals("网络可用，正在初始化！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
