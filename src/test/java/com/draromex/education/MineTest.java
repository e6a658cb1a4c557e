/*
 * Opens each tile of the Mine tab and the Settings screen after startMain and checks the screens
 * they start. open taps a view and creates the started activity through follow; opened only reads
 * which class was started. Results are random, so the checks test membership in the allowed set,
 * counts or ranges rather than exact values.
 */
package com.draromex.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynobex.zzp.R;
import com.draromex.education.activity.SettingActivity;
import com.draromex.education.activity.main.MainActivity;
import com.draromex.education.activity.other.BottleActivity;
import com.draromex.education.activity.other.CardActivity;
import com.draromex.education.activity.other.CoinActivity;
import com.draromex.education.activity.other.CrocodileActivity;
import com.draromex.education.activity.other.RpsActivity;
import com.draromex.jspagelib.JSAboutActivity;
import com.draromex.jspagelib.JSContractActivity;
import com.draromex.jspagelib.JSFeedbackListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * The Mine tab's games and the Settings screen (jobs 13 and 14).
 */
public class MineTest extends AppTest {

    @Test
    public void eachTileOpensItsScreenWithARandomResultOfItsKind() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.mine).performClick();

        CoinActivity coin = open(main, R.id.iv_1);
        coin.findViewById(R.id.btn_start).performClick();
        // The coin shows one of its two faces.
        assertTrue(Arrays.asList("正面", "反面").contains(text(coin, R.id.tv_result)));

        CardActivity two = open(main, R.id.iv_2);
        LinearLayout cards = two.findViewById(R.id.layout_cards);
        assertEquals(2, cards.getChildCount());
        // Twenty draws, each of which must show two different cards.
        for (int i = 0; i < 20; i++) {
            two.findViewById(R.id.btn_start).performClick();
            assertNotEquals(((TextView) cards.getChildAt(0)).getText(), ((TextView) cards.getChildAt(1)).getText());
        }
        CardActivity one = open(main, R.id.iv_4);
        // Tile 4 opens the same card screen with a single card.
        assertEquals(1, ((LinearLayout) one.findViewById(R.id.layout_cards)).getChildCount());

        RpsActivity rps = open(main, R.id.iv_5);
        rps.findViewById(R.id.btn_start).performClick();
        // The chosen hand is read from the image's content description.
        assertTrue(Arrays.asList("石头", "布", "剪刀").contains(rps.findViewById(R.id.iv_image).getContentDescription()));

        BottleActivity bottle = open(main, R.id.iv_6);
        bottle.findViewById(R.id.btn_start).performClick();
        // Three seconds let the spin end. A final rotation in [720, 1080) means at least two and
        // fewer than three full turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        float rotation = bottle.findViewById(R.id.iv_bottle).getRotation();
        assertTrue(rotation >= 720 && rotation < 1080);

        // The crocodile screen is checked here only by its class; its game is covered by the next
        // test.
        assertEquals(CrocodileActivity.class.getName(), opened(main, R.id.iv_3));
        // Page 4 is the Mine page, and its settings button starts the Settings screen.
        main.getSupportFragmentManager().getFragments().get(4).requireView().findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCrocodileRoundEndsOnTheBitingToothAndRestartDealsAgain() throws Exception {
        CrocodileActivity crocodile = open(startMain(), R.id.iv_3);
        LinearLayout teeth = crocodile.findViewById(R.id.layout_teeth);
        int pressed = 0;
        // Teeth are pressed left to right until the biting toast appears; each tooth must still be
        // enabled when it is pressed.
        while (!"被咬了！".equals(ShadowToast.getTextOfLatestToast())) {
            assertTrue(teeth.getChildAt(pressed).isEnabled());
            teeth.getChildAt(pressed++).performClick();
        }
        // pressed was incremented after the last click, so the biting tooth is at pressed - 1.
        View biting = teeth.getChildAt(pressed - 1);
        assertTrue(biting.isSelected());
        // After a bite every tooth is disabled.
        for (int i = 0; i < teeth.getChildCount(); i++) {
            assertFalse(teeth.getChildAt(i).isEnabled());
        }
        crocodile.findViewById(R.id.btn_start).performClick();
        // Restart enables every tooth and clears the selection.
        for (int i = 0; i < teeth.getChildCount(); i++) {
            assertTrue(teeth.getChildAt(i).isEnabled() && !teeth.getChildAt(i).isSelected());
        }
    }

    @Test
    public void settingsClearsTheCacheAndOpensAboutAndThePolicyPages() throws Exception {
        SettingActivity settings = openSettings();
        File dir = settings.getCacheDir();
        File sub = new File(dir, "images");
        sub.mkdirs();
        // 1024 + 512 = 1536 bytes, one file directly in the cache directory and one in a
        // subfolder.
        Files.write(new File(dir, "a.tmp").toPath(), new byte[1024]);
        Files.write(new File(sub, "b.tmp").toPath(), new byte[512]);
        settings.findViewById(R.id.tv_clear).performClick();
        // This is the text DensityUtil.getFormatSize gives for 1536 bytes: one division by 1024
        // gives 1.5 with the unit KB, and the subfolder's file counts.
        assertEquals("释放1.5KB", ShadowToast.getTextOfLatestToast());
        // The cache directory itself stays; only its contents are removed.
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.listFiles().length);

        JSAboutActivity about = open(settings, R.id.tv_about);
        // The About screen shows the version.
        assertEquals("版本：1.0.0", text(about, R.id.tv_version));
        settings.findViewById(R.id.tv_agreement).performClick();
        // The agreement page is checked only by the class that was started.
        assertEquals(JSContractActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        JSContractActivity privacy = open(settings, R.id.tv_privacy);
        // The privacy page shows the privacy text resource.
        assertEquals(privacy.getString(R.string.privacy_content), text(privacy, R.id.tv_content));
    }

    @Test
    public void sentFeedbackShowsAfterReopeningAndEmptyFeedbackIsRefused() throws Exception {
        SettingActivity settings = openSettings();
        JSFeedbackListActivity feedback = open(settings, R.id.tv_feedback);
        // An empty send is refused with a toast.
        feedback.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        for (String content : new String[]{"很好玩", "希望加更多游戏"}) {
            ((EditText) feedback.findViewById(R.id.et_content)).setText(content);
            feedback.findViewById(R.id.btn_send).performClick();
            waitFor(() -> "反馈成功，感谢您的建议！".equals(ShadowToast.getTextOfLatestToast()));
            // Reset, so the next wait needs a new success toast rather than the one just shown.
            ShadowToast.reset();
        }

        JSFeedbackListActivity reopened = open(settings, R.id.tv_feedback);
        RecyclerView list = reopened.findViewById(R.id.rv_feedback);
        // The list fills after the screen opens; idling then lays out its rows.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The newest feedback comes first.
        assertEquals("希望加更多游戏", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("很好玩", ((TextView) list.getChildAt(1)).getText().toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, int id) throws ClassNotFoundException {
        from.findViewById(id).performClick();
        return follow(from);
    }

    private static String opened(Activity from, int id) {
        from.findViewById(id).performClick();
        // Takes the started intent without creating its activity.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The Settings screen, from the Mine tab's settings button.
     */
    private SettingActivity openSettings() throws ClassNotFoundException {
        // Settings are reached from the Mine page, fragment 4.
        MainActivity main = startMain();
        main.findViewById(R.id.mine).performClick();
        main.getSupportFragmentManager().getFragments().get(4).requireView().findViewById(R.id.iv_setting).performClick();
        return follow(main);
    }
}
