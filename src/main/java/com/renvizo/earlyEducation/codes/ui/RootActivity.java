package com.renvizo.earlyEducation.codes.ui;

import android.content.Intent;
import android.os.Bundle;

import com.renvizo.earlyEducation.codes.ui.activity.SplashActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;

/**
 * Shows nothing and finishes at once. With EXTRA_FLAG (BaseActivity.ExitApp) it closes the task:
 * the app exits. With EXTRA_ACTIVITY (a push click, PushNotifManager.getContentIntent) it opens
 * that intent when someone is signed in, otherwise the start screen. Started plainly it opens the
 * start screen.
 */
public class RootActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mNotCheckTokenInvalid = true;
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    @Override
    protected void initView() {
    }

    private void handle(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_FLAG, false)) {
            finishAffinity();
            overridePendingTransition(0, 0);
            return;
        }
        Intent target = intent.getParcelableExtra(EXTRA_ACTIVITY);
        if (target == null || AccountDao.getCurrentAccount() == null) {
            target = new Intent(this, SplashActivity.class);
        }
        startActivity(target);
        finish();
    }
}
