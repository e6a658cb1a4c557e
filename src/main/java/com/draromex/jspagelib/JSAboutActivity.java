/*
 * Screen, opened through start, that shows the app_name string and the installed package's
 * versionName after a fixed label. The toolbar gets BaseActivity's back icon.
 */
package com.draromex.jspagelib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cynobex.zzp.R;
import com.draromex.utillib.activity.BaseActivity;

/**
 * Shows the app's name and version.
 */
public class JSAboutActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, JSAboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.js_about_activity);
        setupToolbar(findViewById(R.id.toolbar));
        TextView nameText = findViewById(R.id.tv_name);
        TextView versionText = findViewById(R.id.tv_version);
        nameText.setText(R.string.app_name);
        try {
            // Reads this app's own package info. If that lookup fails, the version line is left
            // empty rather than letting the exception escape onCreate.
            versionText.setText("版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionText.setText("");
        }
    }
}
