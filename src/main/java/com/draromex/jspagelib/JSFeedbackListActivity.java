/*
 * Screen that lists feedback strings from the server and sends new ones. onCreate builds the
 * ApiService, binds an LAdapter of plain strings to the list and starts the first load. The send
 * button posts the trimmed text and, on success, clears the field and loads the list again. Both
 * calls go through request, which runs them on the io scheduler and delivers results on the main
 * thread. While a call is pending it shows BaseActivity's loading dialog, and it adds each
 * subscription to compositeDisposable, which is cleared on destroy.
 */
package com.draromex.jspagelib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynobex.zzp.R;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.adapter.LAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import network.ApiService;
import network.HttpManager;

/**
 * The feedback this app has sent, newest first, from the app's server, and a field to send more.
 */
public class JSFeedbackListActivity extends BaseActivity {
    /**
     * Set in onCreate and read by the load, send and request callbacks afterwards.
     */
    private LAdapter<String> adapter;
    private EditText contentEdit;
    private ApiService service;

    public static void start(Context context) {
        context.startActivity(new Intent(context, JSFeedbackListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.js_feedback_activity);
        setupToolbar(findViewById(R.id.toolbar));
        // HttpManager.init must have run before this screen is created, because getInstance only
        // returns the stored instance.
        service = HttpManager.getInstance().getRetrofit().create(ApiService.class);
        contentEdit = findViewById(R.id.et_content);
        // convert casts each row's view to TextView, so the root of js_feedback_item must be a
        // TextView.
        adapter = new LAdapter<String>(R.layout.js_feedback_item) {
            @Override
            public void convert(View view, String item, int position) {
                ((TextView) view).setText(item);
            }
        };
        RecyclerView list = findViewById(R.id.rv_feedback);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.btn_send).setOnClickListener(this::onSendClick);
        loadFeedback();
    }

    private void loadFeedback() {
        // The data field must be a JSON array of strings. Each element becomes one row, in the
        // order the server sends them.
        request(service.getFeedbackList(), response -> {
            List<String> items = new ArrayList<>();
            for (JsonElement item : response.getAsJsonArray("data")) {
                items.add(item.getAsString());
            }
            // Replaces the whole list, so a reload after sending shows exactly what the server now
            // returns.
            adapter.setData(items);
        });
    }

    private void onSendClick(View view) {
        // The text is trimmed first, so a field holding only whitespace counts as empty and sends
        // nothing.
        String content = contentEdit.getText().toString().trim();
        if (content.isEmpty()) {
            showMessage("请输入反馈内容！");
            return;
        }
        request(service.sendFeedback(content), response -> {
            // Runs only for a code 200 answer, so on failure the typed text stays in the field to
            // retry.
            contentEdit.setText("");
            showMessage("反馈成功，感谢您的建议！");
            loadFeedback();
        });
    }

    /**
     * Runs a request with the loading dialog, handing a code 200 answer to onSuccess on the main
     * thread; anything else shows a message.
     */
    private void request(Observable<JsonObject> call, Consumer<JsonObject> onSuccess) {
        // subscribeOn moves the network call off the main thread; observeOn brings the callbacks
        // back so they can touch views.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Adding the subscription here lets BaseActivity's onDestroy dispose a
                        // pending call along with the screen.
                        compositeDisposable.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(@NonNull JsonObject response) {
                        dismissLoading();
                        // The loading dialog is closed before the code is checked. The answer must
                        // carry a numeric code field, and any code other than 200 shows a generic
                        // failure message without running onSuccess.
                        if (response.get("code").getAsInt() == 200) {
                            onSuccess.accept(response);
                        } else {
                            showMessage("请求失败，请重试！");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network and conversion errors close the loading dialog and show a
                        // connection message; onSuccess does not run.
                        dismissLoading();
                        showMessage("网络连接错误，请重试！");
                    }

                    // Left empty because the result is handled in onNext; a Retrofit Observable
                    // emits one response and then completes.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
