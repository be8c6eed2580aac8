/*
 * Shows the privacy page, whose address comes from a string resource, in a full-screen WebView
 * with JavaScript enabled. The inner client keeps every link the user follows inside this same
 * WebView and hides the loading spinner once a page has finished loading.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyWebView extends AppCompatActivity {

    /**
     * Spinner shown while the page loads; the client hides it in onPageFinished, and nothing here
     * shows it again for later pages.
     */
    private ProgressBar webProg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web_view);

        WebView webView = findViewById(R.id.webView);
        webProg = findViewById(R.id.webProg);

        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(getString(R.string.privacy_url));

    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation in this WebView rather
            // than handing the link to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // INVISIBLE rather than GONE, so the layout keeps the spinner's space.
            webProg.setVisibility(View.INVISIBLE);
        }
    }
}
