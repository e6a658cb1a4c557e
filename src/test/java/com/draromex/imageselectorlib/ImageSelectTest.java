/*
 * Tests ImageSelectActivity under Robolectric against a fake media store registered under
 * MediaStore.AUTHORITY. Before each test three images with different modified times are added, and
 * SelectConfig.callback is pointed at the selected list. Each test sets the static SelectConfig
 * fields before starting the activity. Adapter position 0 is the camera cell, so images begin at
 * position 1 and three images make four items. The view helpers idle the main looper before
 * looking up a cell.
 */
package com.draromex.imageselectorlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynobex.zzp.R;
import com.draromex.education.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import selector.ImageItem;
import selector.SelectConfig;

/**
 * The image selector, started as the README's example shows (job 15).
 */
public class ImageSelectTest extends AppTest {
    /**
     * Receives what the selector hands to SelectConfig.callback; JUnit makes a new instance, and
     * so an empty list, for each test.
     */
    private final List<ImageItem> selected = new ArrayList<>();

    @Before
    public void deviceImages() {
        // rows is static, so it is cleared before each test; otherwise rows and ids would carry
        // over.
        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The images are added out of date order (100, 300, 200), so a newest-first list shows
        // that the activity asked for the date sort.
        MediaProvider.add("old.jpg", 100);
        MediaProvider.add("new.jpg", 300);
        MediaProvider.add("mid.jpg", 200);
        SelectConfig.callback = selected::addAll;
    }

    @Test
    public void multiSelectNumbersThePicksWithinMinAndMaxAndHandsThemOverInOrder() throws Exception {
        // With both min and max at 2, one pick is too few and a third is too many.
        SelectConfig.singleSelect = false;
        SelectConfig.minCount = 2;
        SelectConfig.maxCount = 2;
        ImageSelectActivity activity = start();
        // Positions 1, 2 and 3 therefore hold new.jpg, mid.jpg and old.jpg.
        assertEquals(List.of("new.jpg", "mid.jpg", "old.jpg"), names(activity));

        // Position 2 is mid.jpg; with only one pick, done is refused with a toast and the activity
        // stays open.
        tap(activity, 2);
        shadowOf(activity).clickMenuItem(R.id.done);
        assertEquals("至少选择2张图片！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Picking new.jpg next gives badges in pick order: mid.jpg shows 1 and new.jpg shows 2.
        tap(activity, 1);
        assertEquals("1", badge(activity, 2));
        assertEquals("2", badge(activity, 1));
        // A third pick, old.jpg, is refused, and its badge stays hidden.
        tap(activity, 3);
        assertEquals("最多选择2张图片！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, cell(activity, 3).findViewById(R.id.tv_selected).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.done);
        assertTrue(activity.isFinishing());
        // The images are handed over in pick order, mid then new, not in list order.
        assertEquals(List.of("mid.jpg", "new.jpg"), List.of(selected.get(0).displayName, selected.get(1).displayName));
    }

    @Test
    public void singleSelectHandsOverTheTappedImageAndTheFirstCellTakesAPhoto() throws Exception {
        SelectConfig.singleSelect = true;
        ImageSelectActivity activity = start();

        // Tapping the camera cell starts an image capture whose output uri names the photo.
        tap(activity, 0);
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The result carries no data; the list grows to five and the new photo takes position 1,
        // ahead of the three images.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> adapter(activity).getItemCount() == 5);
        assertEquals(photo, ((ImageItem) adapter(activity).getItem(1)).uri);

        // With the photo ahead of them, position 2 is now new.jpg; in single mode that tap alone
        // finishes the activity.
        tap(activity, 2);
        assertTrue(activity.isFinishing());
        assertEquals(1, selected.size());
        assertEquals("new.jpg", selected.get(0).displayName);
    }

    private static ImageSelectActivity start() {
        ImageSelectActivity activity = Robolectric.buildActivity(ImageSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageSelectActivity.class)).setup().get();
        // The images load asynchronously; four items means the camera cell plus the three rows.
        waitFor(() -> adapter(activity).getItemCount() == 4);
        return activity;
    }

    private static com.draromex.utillib.adapter.LAdapter<?> adapter(ImageSelectActivity activity) {
        return (com.draromex.utillib.adapter.LAdapter<?>) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static List<String> names(ImageSelectActivity activity) {
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the camera cell.
        for (int i = 1; i < adapter(activity).getItemCount(); i++) {
            names.add(((ImageItem) adapter(activity).getItem(i)).displayName);
        }
        return names;
    }

    private static View cell(ImageSelectActivity activity, int position) {
        // Idling lets pending layout finish, so that a view holder exists for the position.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(ImageSelectActivity activity, int position) {
        cell(activity, position).performClick();
    }

    private static String badge(ImageSelectActivity activity, int position) {
        return ((TextView) cell(activity, position).findViewById(R.id.tv_selected)).getText().toString();
    }

    /**
     * The device's media store: image rows, sorted by date when asked, and the camera's inserts.
     */
    public static class MediaProvider extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        static Uri add(String name, long modified) {
            // The id is the row count plus one: 1 to 3 for the seeded images and 4 for the first
            // insert, unique only because rows is cleared before each test.
            long id = rows.size() + 1;
            // The values follow the cursor's column order below: id, name, size, path and modified
            // time.
            rows.add(new Object[]{id, name, 1000, "/sdcard/Pictures/" + name, modified});
            return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<Object[]> sorted = new ArrayList<>(rows);
            // Only the exact order DATE_MODIFIED plus " DESC" sorts the rows, newest first by
            // column 4; any other order returns them as they were added.
            if ((Media.DATE_MODIFIED + " DESC").equals(sortOrder)) {
                sorted.sort(Comparator.comparingLong((Object[] row) -> (long) row[4]).reversed());
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{Media._ID, Media.DISPLAY_NAME, Media.SIZE, Media.DATA,
                    Media.DATE_MODIFIED});
            sorted.forEach(cursor::addRow);
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // An inserted row gets modified time 1000, newer than the seeded 100 to 300, so it
            // sorts first.
            return add(values.getAsString(Media.DISPLAY_NAME), 1000);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
