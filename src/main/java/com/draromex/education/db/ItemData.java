package com.draromex.education.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An item set of the wheel: its title and its entries, stored as a JSON array of strings.
 */
@Entity(tableName = "item")
public class ItemData {
    /**
     * 0 on a new set, which then gets the next free id when inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String detailJson;
}
