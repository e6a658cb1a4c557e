/*
 * Shows a spinning dish of options taken from the currently selected item stored in the database.
 * loadItems queries all items on an IO thread and shows the one whose id matches the id saved in
 * AppPrefs, or the first item if none matches. Choosing an item in ItemDialog saves its id and
 * shows it, and returning from ItemActivity with RESULT_OK reloads the list. The dish reports the
 * option it lands on through its callback into tvResult, which is cleared whenever a new spin
 * starts or a new item is shown.
 */
package com.draromex.education.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.cynobex.zzp.databinding.MainHomeFragmentBinding;
import com.draromex.education.activity.other.ItemActivity;
import com.draromex.education.db.ItemData;
import com.draromex.education.dialog.ItemDialog;
import com.draromex.utillib.activity.BaseFragment;

import database.DbManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import prefs.AppPrefs;

/** @noinspection Convert2MethodRef*/
public class HomeFragment extends BaseFragment {
    private MainHomeFragmentBinding binding;
    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * fragment is started. The reload is triggered in parseResult, so the registered callback
     * itself has nothing left to do.
     */
    private final ActivityResultLauncher<Void> itemLauncher = registerForActivityResult(new ActivityResultContract<Void, Void>() {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void unused) {
            return new Intent(context, ItemActivity.class);
        }

        @Override
        public Void parseResult(int resultCode, @Nullable Intent intent) {
            if (resultCode == Activity.RESULT_OK) {
                loadItems();
            }
            return null;
        }
    }, v -> onItemResult(v));

    private static void onItemResult(Void unused) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MainHomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.dishView.setCallback(name -> showSelectedText(name));
        binding.ivStart.setOnClickListener(this::onRefreshClick);
        binding.btnTag.setOnClickListener(this::onAddClick);
        binding.btnList.setOnClickListener(this::onItemActivityClick);

        loadItems();
    }

    private void loadItems() {
        // Observable.just(1) only starts the chain: its value is ignored and replaced by the query
        // result, which runs on the IO scheduler and is delivered on the main thread.
        Observable.just(1)
                .map(unused -> queryItems(unused))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ItemData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The disposable joins the fragment's compositeDisposable, and the loading
                        // indicator shows until onNext or onError hides it.
                        compositeDisposable.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(@NonNull List<ItemData> itemData) {
                        dismissLoading();
                        // An empty table leaves the current display untouched. Otherwise the saved
                        // id wins: with items 1 and 2 and a saved id of 2, the second item is
                        // shown, and with a saved id of 5, the first item (id 1) is shown.
                        if (itemData.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < itemData.size(); i++) {
                            ItemData item = itemData.get(i);
                            if (item.id == AppPrefs.getSelectedItemId()) {
                                showItem(item);
                                return;
                            }
                        }
                        showItem(itemData.get(0));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static List<ItemData> queryItems(Integer unused) {
        return DbManager.getInstance().getDatabase().itemDao().query();
    }

    private void showSelectedText(String text) {
        binding.tvResult.setText(text);
    }

    private void onRefreshClick(View view) {
        // Clears the previous result so that only the dish callback for this spin fills it again.
        binding.dishView.spin(1.0f);
        binding.tvResult.setText("");
    }

    private void onItemSelected(ItemData itemData) {
        // The id is saved first so later reloads, such as the one after ItemActivity returns, show
        // this same item.
        AppPrefs.setSelectedItemId(itemData.id);
        showItem(itemData);
    }

    private void onAddClick(View view) {
        ItemDialog dialog = new ItemDialog(requireContext(), data -> onItemSelected(data));
        dialog.show();
    }

    private void onItemActivityClick(View view) {
        itemLauncher.launch(null);
    }

    private void showItem(ItemData itemData) {
        // 显示选项
        binding.btnTag.setText(itemData.title);
        List<String> items = new ArrayList<>();
        // detailJson must be a JSON array of strings, and each element becomes one option on the
        // dish.
        JsonArray detail = JsonParser.parseString(itemData.detailJson).getAsJsonArray();
        for (int i = 0; i < detail.size(); i++) {
            items.add(detail.get(i).getAsString());
        }
        binding.dishView.setData(items);

        binding.tvResult.setText("");
    }
}
