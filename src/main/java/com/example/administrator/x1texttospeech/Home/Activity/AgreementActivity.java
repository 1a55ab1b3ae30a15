/*
 * Shows a titled text, such as an agreement, handed over in the starting intent. start puts a
 * title and a content string in the extras. onCreate then shows the content in one of three ways,
 * depending on what the string contains: as plain text in text1, as inline HTML in the web view,
 * or as a page loaded from its address. The web view gets JavaScript, caching and DOM storage,
 * stops on certificate errors and hands downloads to another app.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.DownloadListener;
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

//协议
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.sview)
    View sview;
    @BindView(R.id.text1)
    TextView text1;

    /**
     * content must not be null, since onCreate searches it as soon as the screen is created.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_agreement;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText(getIntent().getStringExtra("title"));
        // Only swaps the back arrow image; the tap itself is bound to left_button.
        LButton.setImageResource(R.mipmap.home_backw);
        // Content with neither "http" nor "<a>" goes to text1 as plain text. Content that starts
        // with "http" is an address for loadUrl; any other is rendered as inline HTML.
        if (-1 == getIntent().getStringExtra("content").indexOf("http") && -1 == getIntent().getStringExtra("content").indexOf("<a>")) {
            sview.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            text1.setText(getIntent().getStringExtra("content"));
        } else {
            // Example: "<p>Terms</p><a>More</a>" contains "<a>" but does not start with "http", so
            // it is rendered inline, not loaded as an address.
            if (!getIntent().getStringExtra("content").startsWith("http")) {
                webview.setVisibility(View.VISIBLE);
                sview.setVisibility(View.GONE);
                // The style header caps every image at the view's width, so wide pictures do not
                // force sideways scrolling.
                webview.loadDataWithBaseURL(null,"<head><style>img{max-width:100% !important;}</style></head>"+getIntent().getStringExtra("content"),"text/html","UTF-8",null);
            } else {
                webview.setVisibility(View.VISIBLE);
                sview.setVisibility(View.GONE);
                webview.loadUrl(getIntent().getStringExtra("content"));
            }
        }

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        // Uses a cached copy whenever one exists, even a stale one, and goes to the network only
        // when nothing is cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading a page whose certificate check fails, rather than
                // showing it.
                handler.cancel();
            }
        });
        // Download links are not fetched inside the web view; a browsable app is asked to view the
        // address instead.
        webview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        // Back simply closes this screen and returns to the caller.
        finish();
    }
}
