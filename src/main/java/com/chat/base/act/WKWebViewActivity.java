/*
 * Hosts one WebView built in code: the page from the intent loads into it, its title becomes the
 * screen title, and back and destroy go to the view first.
 */
package com.chat.base.act;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the web page of the extra "url"; back steps back through the page's history first.
 */
public class WKWebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A WebViewClient keeps followed links inside this view instead of handing them to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // A missing url leaves the view blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super so the view's resources are freed while the activity still
        // exists.
        webView.destroy();
        super.onDestroy();
    }
}
