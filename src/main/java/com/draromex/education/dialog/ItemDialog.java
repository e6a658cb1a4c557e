/*
 * Builds a dialog that lists every row the item DAO's query returns, showing each row's title
 * through an LAdapter on a RecyclerView. Tapping a row closes the dialog and then passes that
 * row's ItemData to the Callback given at construction.
 */
package com.draromex.education.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynobex.zzp.R;
import com.cynobex.zzp.databinding.ItemDialogBinding;
import com.cynobex.zzp.databinding.ItemDialogItemBinding;
import com.draromex.education.db.ItemData;
import com.draromex.utillib.adapter.LAdapter;

import database.DbManager;

/**
 * Lists every item set; a tap hands that set to the callback and closes the dialog.
 */
public class ItemDialog extends AppCompatDialog {

    public ItemDialog(Context context, Callback callback) {
        super(context);
        ItemDialogBinding binding = ItemDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LAdapter<ItemData> adapter = new LAdapter<ItemData>(R.layout.item_dialog_item) {
            @Override
            public void convert(View view, ItemData item, int position) {
                ItemDialogItemBinding.bind(view).tvTitle.setText(item.title);
            }
        };
        // The dialog is dismissed before the callback runs, so the callback may open another
        // dialog without this one still on screen. LAdapter only reports positions other than
        // NO_POSITION, so getItem gets a valid index.
        adapter.setOnLItemClickListener((a, view, position) -> {
            dismiss();
            callback.onSelected(adapter.getItem(position));
        });
        binding.rvItem.setLayoutManager(new LinearLayoutManager(context));
        binding.rvItem.setAdapter(adapter);
        // The query runs on the thread that builds the dialog, which DbManager's
        // allowMainThreadQueries permits. An empty table shows an empty list.
        adapter.setData(DbManager.getInstance().getDatabase().itemDao().query());
    }

    public interface Callback {
        void onSelected(ItemData data);
    }
}
