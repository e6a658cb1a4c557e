/*
 * Exercises the wheel page and the item-set screens: choosing the shown set from a dialog, adding
 * a set through the list and detail screens, deleting a set, and the checks on empty input. The
 * set titles appear only after startMain returns, so each test first waits for the first set's
 * title on the tag button. Activity results are passed by hand: the starting intent is peeked
 * before follow takes it, and returnTo or receiveResult hands it back with a result code. spin
 * taps start and runs the looper until the wheel has stopped and shows its result.
 */
package com.draromex.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cynobex.zzp.R;
import com.draromex.education.activity.main.MainActivity;
import com.draromex.education.activity.other.ItemActivity;
import com.draromex.education.activity.other.ItemDetailActivity;
import com.draromex.education.widget.DishView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import prefs.AppPrefs;

/**
 * The wheel, choosing the item set and managing item sets (jobs 7 to 9).
 */
public class HomeTest extends AppTest {
    /**
     * Entries of the first set; a spin on it must land on one of these.
     */
    private static final List<String> DARE = Arrays.asList("背起一位异性", "做一个鬼脸", "作便秘状", "大喊我是猪",
            "做个性感的动作", "表演倒立洗头");

    @Test
    public void theWheelShowsTheFirstSetAndASpinShowsOneOfItsEntries() throws Exception {
        MainActivity main = startMain();
        waitFor(() -> "大冒险".contentEquals(text(main, R.id.btn_tag)));
        assertTrue(DARE.contains(spin(main)));

        // A relayout at another size (a rotation) leaves only the new radius as the slice border.
        DishView wheel = main.findViewById(R.id.dish_view);
        // Measures at 400 and then at 200 pixels. At 200 the centre is (100, 100) and the radius
        // 100, so the border is the line from (100, 100) to (200, 100); a leftover border of
        // radius 200 would widen the bounds.
        int large = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        int small = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        wheel.measure(large, large);
        wheel.measure(small, small);
        // The private path field is read by reflection; computeBounds with exact set to true gives
        // the path's exact extent.
        Field path = DishView.class.getDeclaredField("path");
        path.setAccessible(true);
        RectF border = new RectF();
        ((Path) path.get(wheel)).computeBounds(border, true);
        assertEquals(new RectF(100, 100, 200, 100), border);
    }

    @Test
    public void theChosenSetIsShownAndKeptAcrossARestart() throws Exception {
        MainActivity main = startMain();
        waitFor(() -> "大冒险".contentEquals(text(main, R.id.btn_tag)));
        // Position 1 in the dialog is the second set, whose stored id is 2.
        choose(main, 1);
        assertEquals("真心话", text(main, R.id.btn_tag));
        assertEquals(2, AppPrefs.getSelectedItemId());

        // A second launch needs no agreement tap, so follow goes from the splash straight to a new
        // main screen, which must show the stored choice.
        MainActivity restarted = follow(launch().get());
        waitFor(() -> "真心话".contentEquals(text(restarted, R.id.btn_tag)));
    }

    @Test
    public void aNewSetIsAddedThroughTheItemScreensAndDeletingTheChosenSetFallsBack() throws Exception {
        MainActivity main = startMain();
        waitFor(() -> "大冒险".contentEquals(text(main, R.id.btn_tag)));
        main.findViewById(R.id.btn_list).performClick();
        // Peeked, not taken, so follow can still consume it while the intent stays at hand for
        // handing back the result.
        Intent itemIntent = shadowOf(main).peekNextStartedActivity();
        ItemActivity items = follow(main);

        items.findViewById(R.id.tv_add).performClick();
        Intent detailIntent = shadowOf(items).peekNextStartedActivity();
        ItemDetailActivity detail = follow(items);
        ((EditText) detail.findViewById(R.id.et_title)).setText("谁请客");
        addEntry(detail, "小明");
        addEntry(detail, "小红");
        detail.findViewById(R.id.tv_save).performClick();
        assertTrue(detail.isFinishing());
        // The detail result is handed back by hand; the list then holds the two sets plus the new
        // one.
        shadowOf(items).receiveResult(detailIntent, Activity.RESULT_OK, null);
        assertEquals(3, ((RecyclerView) items.findViewById(R.id.rv_item)).getAdapter().getItemCount());
        returnTo(main, itemIntent, items);

        // Position 2 is the new set.
        choose(main, 2);
        assertEquals("谁请客", text(main, R.id.btn_tag));
        assertTrue(Arrays.asList("小明", "小红").contains(spin(main)));

        // Deleting the chosen set brings back the first one.
        main.findViewById(R.id.btn_list).performClick();
        itemIntent = shadowOf(main).peekNextStartedActivity();
        items = follow(main);
        RecyclerView list = items.findViewById(R.id.rv_item);
        // Child 2 is the row of the new set, which is the chosen one.
        list.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        returnTo(main, itemIntent, items);
        // The main screen falls back to the first set once the list result has been delivered.
        waitFor(() -> "大冒险".contentEquals(text(main, R.id.btn_tag)));
    }

    @Test
    public void anEmptyTitleEntryOrSetIsRefused() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.btn_list).performClick();
        ItemActivity items = follow(main);
        items.findViewById(R.id.tv_add).performClick();
        ItemDetailActivity detail = follow(items);

        detail.findViewById(R.id.tv_save).performClick();
        // A save with an empty title is refused first, then a save with a title but no entries.
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_title)).setText("谁请客");
        detail.findViewById(R.id.tv_save).performClick();
        assertEquals("请至少添加一个选项！", ShadowToast.getTextOfLatestToast());
        // An entry of one space counts as empty and is not added.
        addEntry(detail, " ");
        assertEquals("选项不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_detail)).getAdapter().getItemCount());
        assertFalse(detail.isFinishing());
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    /**
     * Taps start and lets the wheel stop.
     */
    private static String spin(MainActivity main) {
        main.findViewById(R.id.iv_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return text(main, R.id.tv_result).toString();
    }

    private static void choose(MainActivity main, int position) {
        main.findViewById(R.id.btn_tag).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lays out the dialog's list so getChildAt finds the row.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) dialog.findViewById(R.id.rv_item)).getChildAt(position).performClick();
        // Choosing a set closes the dialog.
        assertFalse(dialog.isShowing());
    }

    private static void addEntry(ItemDetailActivity detail, String entry) {
        detail.findViewById(R.id.tv_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The entry dialog's input is found by searching its decor view for the first EditText.
        editText(dialog.getWindow().getDecorView()).setText(entry);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any posted list update run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // A depth-first search that returns the first EditText. The instanceof check in the loop
        // condition ends the loop at once for leaf views, which then return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Backs out of the item screen, handing its result to the main screen.
     */
    private static void returnTo(MainActivity main, Intent itemIntent, ItemActivity items) {
        // Back sets the item screen's result and finishes it; that result code is then delivered
        // to main against the intent that started the list.
        items.onBackPressed();
        shadowOf(main).receiveResult(itemIntent, shadowOf(items).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
