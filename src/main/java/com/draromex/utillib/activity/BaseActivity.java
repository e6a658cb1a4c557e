package com.draromex.utillib.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cynobex.zzp.R;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of every screen: the subscriptions it ends on destroy, messages, a loading dialog with a
 * text line, and the toolbar's back navigation.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Subscriptions made by the screen; cleared when it is destroyed.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private AlertDialog loadingDialog;
    private TextView loadingText;

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            @SuppressLint("InflateParams")
            View view = getLayoutInflater().inflate(R.layout.util_loading, null);
            loadingText = view.findViewById(R.id.tv_loading);
            loadingDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Replaces the loading dialog's text line, for example with a download's progress.
     */
    public void setLoadingText(String text) {
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }

    /**
     * Gives the toolbar a back icon that closes the screen; a screen may set its own listener
     * after this.
     */
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Pads the view by the status bar's height, so content drawn under it stays visible.
     */
    protected void fitStatusBar(View view) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        dismissLoading();
        super.onDestroy();
    }
}
