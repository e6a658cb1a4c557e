package selector;

import java.util.ArrayList;

/**
 * How ImageSelectActivity selects, set by the caller before it starts the activity.
 */
public final class SelectConfig {
    /**
     * A tap hands over that one image; otherwise done hands over the selection.
     */
    public static boolean singleSelect;
    public static int minCount = 1;
    public static int maxCount = 9;
    /**
     * Receives the selected images, in the order they were selected.
     */
    public static Callback callback;

    private SelectConfig() {
    }

    public interface Callback {
        void onSelected(ArrayList<ImageItem> images);
    }
}
