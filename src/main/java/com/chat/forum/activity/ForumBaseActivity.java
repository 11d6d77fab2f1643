/*
 * Base for the forum screens: it passes the base context through the app's multi-language utility
 * before attaching it, and records itself with the activity manager as current on every resume.
 */
package com.chat.forum.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.base.utils.ActManagerUtils;
import com.chat.base.utils.language.WKMultiLanguageUtil;

public abstract class ForumBaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(WKMultiLanguageUtil.getInstance().attachBaseContext(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActManagerUtils.getInstance().setCurrentActivity(this);
    }
}
