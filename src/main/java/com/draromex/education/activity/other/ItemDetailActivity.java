/*
 * Edits one item set whose id comes from the intent, holding its entries in an in-memory list
 * until save. On create the stored set with that id, if any, fills the title and the list; adding
 * and deleting entries only change that list and the adapter. Save checks the title and the
 * entries, turns the list into a JSON array, writes the set through the DAO and returns RESULT_OK.
 */
package com.draromex.education.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynobex.zzp.R;
import com.cynobex.zzp.databinding.ItemDetailActivityBinding;
import com.cynobex.zzp.databinding.ItemDetailItemBinding;
import com.draromex.education.db.ItemData;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.adapter.LAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import database.DbManager;

/**
 * Edits an item set's title and entries, or makes a new set, and stores it on save.
 */
public class ItemDetailActivity extends BaseActivity {
    private static final String EXTRA_ID = "id";
    private ItemDetailActivityBinding binding;
    private LAdapter<String> adapter;
    /**
     * Working copy of the set's entries; the adapter is always handed this same list after each
     * change.
     */
    private final List<String> entries = new ArrayList<>();
    /**
     * The id from the intent, 0 for a new set; save writes it back into the stored set.
     */
    private int itemId;

    /**
     * @param id the set to edit, or 0 for a new one
     */
    public static Intent createIntent(Context context, int id) {
        return new Intent(context, ItemDetailActivity.class).putExtra(EXTRA_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItemDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);
        adapter = new LAdapter<String>(R.layout.item_detail_item) {
            @Override
            public void convert(View view, String item, int position) {
                ItemDetailItemBinding itemBinding = ItemDetailItemBinding.bind(view);
                itemBinding.tvTitle.setText(item);
                itemBinding.ivDelete.setOnClickListener(v -> {
                    // The position captured when the row was bound picks which entry is removed,
                    // and setData then redraws the rows.
                    entries.remove(position);
                    adapter.setData(entries);
                });
            }
        };
        binding.rvDetail.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDetail.setAdapter(adapter);
        itemId = getIntent().getIntExtra(EXTRA_ID, 0);
        // Every stored set is scanned and only the one whose id matches fills the form; with id 0
        // none does, since stored sets have generated ids, so the form starts empty.
        for (ItemData item : DbManager.getInstance().getDatabase().itemDao().query()) {
            if (item.id == itemId) {
                binding.etTitle.setText(item.title);
                // detailJson is read as a JSON array of strings, for example ["A","B"] adds A and
                // B to the list.
                for (JsonElement entry : JsonParser.parseString(item.detailJson).getAsJsonArray()) {
                    entries.add(entry.getAsString());
                }
            }
        }
        adapter.setData(entries);
        binding.tvAdd.setOnClickListener(this::onAddClick);
        binding.tvSave.setOnClickListener(this::onSaveClick);
    }

    private void onAddClick(View view) {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("添加选项")
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Input is trimmed, so an entry of only spaces counts as empty and is refused;
                    // duplicate entries are accepted.
                    String entry = input.getText().toString().trim();
                    if (entry.isEmpty()) {
                        showMessage("选项不能为空！");
                        return;
                    }
                    entries.add(entry);
                    adapter.setData(entries);
                })
                .show();
    }

    private void onSaveClick(View view) {
        String title = binding.etTitle.getText().toString().trim();
        // The title is trimmed and checked before the entries, so the title message is the one
        // shown when both are missing.
        if (title.isEmpty()) {
            showMessage("请输入标题！");
            return;
        }
        if (entries.isEmpty()) {
            showMessage("请至少添加一个选项！");
            return;
        }
        JsonArray detail = new JsonArray();
        // Entries keep their order in the array, so ["A","B"] is stored as the string ["A","B"].
        entries.forEach(detail::add);
        ItemData item = new ItemData();
        // A new set carries id 0, which the ItemData key treats as unset so a fresh id is
        // generated.
        item.id = itemId;
        item.title = title;
        item.detailJson = detail.toString();
        DbManager.getInstance().getDatabase().itemDao().insert(item);
        // RESULT_OK is set only after the insert call, so the list screen reloads only when
        // something was written.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
