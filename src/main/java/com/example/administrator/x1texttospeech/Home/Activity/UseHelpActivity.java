/*
 * Shows help content in a WebView under a fixed title, with a back button that closes the screen.
 * start passes the content as the string extra "content". onCreate loads it as an address when it
 * begins with "http", and otherwise renders it as HTML. It then enables JavaScript, app cache and
 * DOM storage, with cache-first loading. The extra must be present, since startsWith on a missing
 * extra throws. Any SSL error cancels the page load.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.R;

public class UseHelpActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * content may be a URL or an HTML fragment. onCreate picks the path by whether it starts with
     * "http".
     */
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, UseHelpActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_use_help;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("使用帮助");
        LButton.setImageResource(R.mipmap.home_backw);
        // Only content that starts with "http" is an address. An HTML fragment that holds a link
        // is rendered as HTML.
        if (getIntent().getStringExtra("content").startsWith("http")) {
            webview.loadUrl(getIntent().getStringExtra("content"));
        } else {
            // The base URL is null, so relative links in the fragment have nothing to resolve
            // against. The prepended style caps images at the view width: a 1200px-wide image in a
            // 360px view shrinks to fit.
            webview.loadDataWithBaseURL(null, "<head><style>img{max-width:100% !important;}</style></head>" + getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        // Uses a cached copy even if it has expired, and goes to the network only when nothing is
        // cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load at the certificate error instead of continuing.
                handler.cancel();
            }
        });
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        // The back button only closes this screen; no result is returned.
        finish();
    }
}
