package database;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the app's database; the Application class sets it up. Queries may run on the main
 * thread, as the splash screen seeds the default sets there.
 */
public class DbManager {
    private static DbManager instance;
    private final AppDatabase database;

    private DbManager(Context context) {
        database = Room.databaseBuilder(context, AppDatabase.class, "app.db").allowMainThreadQueries().build();
    }

    public static void init(Context context) {
        instance = new DbManager(context);
    }

    public static DbManager getInstance() {
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }
}
