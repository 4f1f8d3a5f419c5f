/*
 * Lays out a title bar with a back icon that closes the screen, above a WebView that loads the
 * given address once, during view setup.
 */
package com.leon.base.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.leon.base.R;
import com.leon.base.base.BaseActivity;

/**
 * Shows the page given as extra "url" under the title given as extra "title".
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        WebView web_view = findViewById(R.id.web_view);
        // Setting any WebViewClient keeps followed links inside this view rather than handing them
        // to a browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
