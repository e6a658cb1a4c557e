package database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.draromex.education.db.ItemData;

import java.util.List;

/**
 * Reads and writes the item sets.
 */
@Dao
public interface ItemDao {
    @Query("SELECT * FROM item ORDER BY id")
    List<ItemData> query();

    /**
     * A set with the id of a stored one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ItemData... items);

    @Delete
    void delete(ItemData item);
}
