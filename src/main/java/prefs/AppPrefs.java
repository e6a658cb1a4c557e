package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored choices: the user agreement and the item set shown on the wheel. The
 * Application class sets it up.
 */
public final class AppPrefs {
    private static final String KEY_AGREED = "agreed";
    private static final String KEY_SELECTED_ITEM_ID = "selected_item_id";
    private static SharedPreferences preferences;

    private AppPrefs() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isAgreed() {
        return preferences.getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(boolean agreed) {
        preferences.edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    /**
     * The id of the chosen item set; 0 when none was chosen.
     */
    public static int getSelectedItemId() {
        return preferences.getInt(KEY_SELECTED_ITEM_ID, 0);
    }

    public static void setSelectedItemId(int id) {
        preferences.edit().putInt(KEY_SELECTED_ITEM_ID, id).apply();
    }
}
