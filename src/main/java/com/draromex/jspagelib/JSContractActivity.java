/*
 * One screen serves two texts. startAgreement launches it without extras, and startPrivacy adds
 * the privacy flag. onCreate reads that flag to pick both the toolbar title and the body text from
 * string resources.
 */
package com.draromex.jspagelib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cynobex.zzp.R;
import com.draromex.utillib.activity.BaseActivity;

/**
 * Shows the user agreement or the privacy policy.
 */
public class JSContractActivity extends BaseActivity {
    private static final String EXTRA_PRIVACY = "privacy";

    public static void startAgreement(Context context) {
        context.startActivity(new Intent(context, JSContractActivity.class));
    }

    public static void startPrivacy(Context context) {
        context.startActivity(new Intent(context, JSContractActivity.class).putExtra(EXTRA_PRIVACY, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.js_contract_activity);
        // A missing extra reads as false, so any launch without it shows the agreement.
        boolean privacy = getIntent().getBooleanExtra(EXTRA_PRIVACY, false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The flag chooses the title here and the body text below, so the two always match.
        // setupToolbar afterwards only adds the back icon and its listener.
        toolbar.setTitle(privacy ? R.string.privacy_title : R.string.agreement_title);
        setupToolbar(toolbar);
        TextView contentText = findViewById(R.id.tv_content);
        contentText.setText(privacy ? R.string.privacy_content : R.string.agreement_content);
    }
}
