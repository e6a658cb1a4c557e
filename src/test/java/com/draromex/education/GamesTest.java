/*
 * Drives the dice, bomb and finger-picker pages of the main screen with taps and synthetic touches
 * after startMain, and checks what they show, play and store. Sound, vibration and view state are
 * read through Robolectric shadows. Private state of the sound players and the touch view is read
 * by reflection through soundPool and field. The bomb tests tap the 25 cells in order with
 * openAll, read the cells from the grid adapter's data through cells, and read the count line of
 * the third page through topText. The class runs on a screen 900dp tall, so the whole grid is laid
 * out.
 */
package com.draromex.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PointF;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cynobex.zzp.R;
import com.draromex.education.activity.main.MainActivity;
import com.draromex.education.widget.SelectView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import config.BombConfig;
import effects.EffectPlayer;
import sound.SoundPlayer;

/**
 * The dice, bomb-game and finger-picker tabs (jobs 10 to 12).
 */
@Config(qualifiers = "h900dp")
public class GamesTest extends AppTest {
    /**
     * The six die faces; each of the five dice shown after a roll must carry one of them.
     */
    private static final List<Integer> FACES = Arrays.asList(R.mipmap.yao_1, R.mipmap.yao_2, R.mipmap.yao_3,
            R.mipmap.yao_4, R.mipmap.yao_5, R.mipmap.yao_6);

    @Test
    public void rollingPlaysTheSoundShowsFiveFacesAndLiftsTheCup() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.er).performClick();
        main.findViewById(R.id.btn_start).performClick();
        // EffectPlayer.getInstance() is passed where a SoundPlayer is expected, so its pool is
        // read through the same private field.
        assertTrue(shadowOf(soundPool(EffectPlayer.getInstance())).wasResourcePlayed(R.raw.dice));
        for (int id : new int[]{R.id.iv_yao_1, R.id.iv_yao_2, R.id.iv_yao_3, R.id.iv_yao_4, R.id.iv_yao_5}) {
            ImageView die = main.findViewById(id);
            assertTrue(FACES.contains(shadowOf(die.getDrawable()).getCreatedFromResId()));
        }
        // Two seconds of main-looper time let the cup's lift finish. The expected offset is -170dp
        // in pixels, for example -340 at density 2, with one pixel of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(-170 * main.getResources().getDisplayMetrics().density,
                main.findViewById(R.id.iv_cup).getTranslationY(), 1);
    }

    @Test
    public void everyBombGoesOffWithSoundAndVibrationWhenPlayContinues() throws Exception {
        // Set before startMain so the bomb page is built with three bombs and with play going on
        // past a bomb.
        BombConfig.setBombCount(3);
        BombConfig.setCanContinue(true);
        MainActivity main = startMain();
        main.findViewById(R.id.san).performClick();
        assertEquals("剩余炸弹：3", topText(main));
        List<Integer> cells = openAll(main);
        assertEquals(3, Collections.frequency(cells, R.mipmap.main_san_item_bomb));
        // 22 = 25 cells - 3 bombs: every other opened cell holds 0 in the adapter data.
        assertEquals(22, Collections.frequency(cells, 0));
        assertEquals("剩余炸弹：0", topText(main));
        assertTrue(shadowOf(soundPool(SoundPlayer.getInstance())).wasResourcePlayed(R.raw.bomb));
        // The last vibration lasted 500 ms.
        assertEquals(500, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void theDialogsCountIsUsedAndWithoutContinueTheRoundStopsAtTheFirstBomb() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.san).performClick();
        main.findViewById(R.id.iv_setting).performClick();
        // The settings dialog is the latest dialog shown after tapping the settings button.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.sb_count)).setProgress(4);
        ((CheckBox) dialog.findViewById(R.id.cb_continue)).setChecked(false);
        // A SeekBar progress of 4 gives five bombs, so the count is one above the progress;
        // continue is off.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("剩余炸弹：5", topText(main));

        List<Integer> cells = openAll(main);
        // Without continue, only one bomb image is in the data and the count drops by one, from 5
        // to 4.
        assertEquals(1, Collections.frequency(cells, R.mipmap.main_san_item_bomb));
        assertEquals("剩余炸弹：4", topText(main));

        // Reset restores the count chosen in the dialog, not the default, and turns all 25 cells
        // back to the closed image.
        main.findViewById(R.id.btn_reset).performClick();
        assertEquals("剩余炸弹：5", topText(main));
        assertEquals(25, Collections.frequency(cells(main), R.mipmap.main_san_item_img));
    }

    @Test
    public void touchesDrawCirclesARingFlashesAfterThreeSecondsAndLeavingClearsThem() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.si).performClick();
        SelectView view = main.findViewById(R.id.select_view);
        long time = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 100;
        coords[0].y = 100;
        coords[1].x = 200;
        coords[1].y = 300;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Both pointers are tracked, with one point each.
        assertEquals(2, ((List<?>) field(view, "points")).size());

        // The pulse counter is polled by reflection until the view's timed ring has run at least
        // once; waitFor drives the main looper meanwhile.
        waitFor(() -> (int) field(view, "pulseCount") > 0);
        // Pausing the activity clears the points.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        assertEquals(0, ((List<?>) field(view, "points")).size());

        // Fingers 0, 1 and 2 go down, 1 lifts, a new finger takes its id, then 2 lifts: the
        // circles of finger 0 and the new finger stay.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[3];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[3];
        // Fingers at x = 100, 200 and 300 with ids 0 to 2. The y coordinate stays 0, which is why
        // the expected points have y 0.
        for (int i = 0; i < 3; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 100 * (i + 1);
        }
        touch(view, MotionEvent.ACTION_DOWN, 0, 1, ids, at);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 1, 2, ids, at);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 2, 3, ids, at);
        // A pointer-up event still counts the lifting finger, so the count stays 3.
        touch(view, MotionEvent.ACTION_POINTER_UP, 1, 3, ids, at);
        at[1].x = 400;
        // The new finger reuses id 1 at index 1 but at x 400, so the old circle of id 1 must not
        // come back.
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 1, 3, ids, at);
        touch(view, MotionEvent.ACTION_POINTER_UP, 2, 3, ids, at);
        // Order matters: finger 0's point comes first, then the new finger's point at 400.
        assertEquals(List.of(new PointF(100, 0), new PointF(400, 0)), field(view, "points"));
    }

    /**
     * Builds one event from the first count pointers, with the acting pointer's index packed into
     * the action bits. For index 2 the action is ACTION_POINTER_DOWN | (2 << 8).
     */
    private static void touch(View view, int action, int index, int count, MotionEvent.PointerProperties[] ids,
                              MotionEvent.PointerCoords[] at) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static String topText(MainActivity main) {
        // Fragment 2 is the bomb page, third in the tab order home, er, san, si, mine.
        View page = main.getSupportFragmentManager().getFragments().get(2).requireView();
        return ((TextView) page.findViewById(R.id.tv_top)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> cells(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.rv_card);
        // Reads the adapter's data: one entry per cell, either an image resource id such as the
        // bomb or the closed image, or 0.
        return (List<Integer>) ((com.draromex.utillib.adapter.LAdapter<Integer>) grid.getAdapter()).getData();
    }

    /**
     * Taps every cell of the bomb grid in turn.
     */
    private static List<Integer> openAll(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.rv_card);
        for (int i = 0; i < 25; i++) {
            // Idling before each tap lets the previous tap's posted work run and the grid lay out.
            // findViewHolderForAdapterPosition finds only laid-out holders, so a cell off screen
            // would give null and throw here.
            shadowOf(Looper.getMainLooper()).idle();
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        return cells(main);
    }

    private static SoundPool soundPool(SoundPlayer player) throws ReflectiveOperationException {
        // Looks up the private soundPool field on SoundPlayer itself, so an instance of a subclass
        // works too.
        Field field = SoundPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(player);
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not at its superclasses.
            // Reflective failures become AssertionError, so the lambdas passed to waitFor need no
            // checked exceptions.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
