package database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.draromex.education.db.ItemData;

/**
 * The app's database, holding the item sets.
 */
@Database(entities = {ItemData.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ItemDao itemDao();
}
