/*
 * Loads the URL passed through start into the first WebView found in the layout, with JavaScript
 * and DOM storage turned on. The TitleBar, found by the same kind of search, shows the page title
 * from the chrome client. Its left click goes through onBackPressed, which steps back through the
 * WebView history before leaving. The WebView is destroyed together with the activity.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.TitleBar;
import com.rendalin.bbs.R;
import com.rendalin.bbs.action.TitleBarAction;

/**
 * 浏览器: opens a web page in the WebView of R.layout.activity_browser; links stay in it, back goes back in its
 * history first. The page title goes to the layout's TitleBar, if it has one.
 */
public class BrowserActivity extends AppCompatActivity implements TitleBarAction {
    /**
     * Extra key shared by start, which writes the URL, and onCreate, which reads it.
     */
    private static final String INTENT_KEY_URL = "url";
    private TitleBar mTitleBar;
    private WebView mWebView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ViewGroup content = findViewById(android.R.id.content);
        // May be null; every use of mTitleBar checks it first.
        mTitleBar = obtainTitleBar(content);
        if (mTitleBar != null) {
            // This activity receives the bar's clicks as its OnTitleBarListener; only onLeftClick
            // is overridden here.
            mTitleBar.setOnTitleBarListener(this);
        }
        mWebView = findWebView(content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mTitleBar != null) {
                    mTitleBar.setTitle(title);
                }
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra(INTENT_KEY_URL));
    }

    /**
     * Same depth-first search as obtainTitleBar: returns the first WebView found, or null when
     * there is none.
     */
    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof WebView) {
                return (WebView) view;
            }
            if (view instanceof ViewGroup) {
                WebView webView = findWebView((ViewGroup) view);
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }

    @Nullable
    @Override
    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Routed through onBackPressed so the title bar's back button also steps back through page
        // history.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources are released during the
        // activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
