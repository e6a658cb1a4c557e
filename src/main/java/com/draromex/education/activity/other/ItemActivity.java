/*
 * Lists the stored item sets and opens the detail screen to add or edit one, or deletes one from
 * its row. Both a delete and an OK result from the detail screen reload the list from the database
 * and mark this screen's result as OK. A cancelled detail screen changes nothing.
 */
package com.draromex.education.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynobex.zzp.R;
import com.cynobex.zzp.databinding.ItemActivityBinding;
import com.cynobex.zzp.databinding.ItemItemBinding;
import com.draromex.education.db.ItemData;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.adapter.LAdapter;

import database.DbManager;
import database.ItemDao;

/**
 * Manages the item sets: add one, open one to edit it, or delete one. Returns RESULT_OK once
 * anything changed, so the wheel reloads.
 */
public class ItemActivity extends BaseActivity {
    private ItemActivityBinding binding;
    private LAdapter<ItemData> adapter;
    private ItemDao itemDao;
    /**
     * Registered in a field initialiser, so the launcher exists before the activity starts, as
     * AndroidX requires for result callbacks.
     */
    private final ActivityResultLauncher<Intent> detailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onDetailResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItemActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);
        itemDao = DbManager.getInstance().getDatabase().itemDao();
        adapter = new LAdapter<ItemData>(R.layout.item_item) {
            @Override
            public void convert(View view, ItemData item, int position) {
                ItemItemBinding itemBinding = ItemItemBinding.bind(view);
                itemBinding.tvTitle.setText(item.title);
                itemBinding.ivDelete.setOnClickListener(v -> onDeleteClick(item));
            }
        };
        adapter.setOnLItemClickListener((a, view, position) ->
                detailLauncher.launch(ItemDetailActivity.createIntent(this, adapter.getItem(position).id)));
        binding.rvItem.setLayoutManager(new LinearLayoutManager(this));
        binding.rvItem.setAdapter(adapter);
        // Id 0 opens the detail screen for a new set.
        binding.tvAdd.setOnClickListener(v -> detailLauncher.launch(ItemDetailActivity.createIntent(this, 0)));
        loadItems();
    }

    private void loadItems() {
        // Reads every set again from the DAO, so the list always shows what the database holds
        // after a change.
        adapter.setData(itemDao.query());
    }

    private void onDeleteClick(ItemData item) {
        itemDao.delete(item);
        // The OK result stays set even if later actions change nothing, so one delete is enough
        // for the caller to reload.
        setResult(Activity.RESULT_OK);
        loadItems();
    }

    private void onDetailResult(ActivityResult result) {
        // Only RESULT_OK counts as a change; a back press returns a cancelled result and the list
        // is left as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            loadItems();
        }
    }
}
