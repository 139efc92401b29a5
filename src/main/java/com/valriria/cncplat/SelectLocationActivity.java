/*
 * Hosts a WebView page that lets the user pick a location, and hands the page's choice back to the
 * caller as an activity result.
 */
package com.valriria.cncplat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Shows the location page at the "url" extra, with "lat" and "lng" added as query parameters when
 * given. The page calls selectLocation with the chosen location, which is returned as the
 * "location" extra with RESULT_OK. Back without a choice gives RESULT_CANCELED.
 */
public class SelectLocationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The "url" extra must be present because parsing starts from it; any query it already has
        // is kept, and lat and lng are appended after it.
        Uri.Builder url = Uri.parse(intent.getStringExtra("url")).buildUpon();
        for (String key : new String[]{"lat", "lng"}) {
            if (intent.getStringExtra(key) != null) {
                url.appendQueryParameter(key, intent.getStringExtra(key));
            }
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The interface is added before loadUrl so that window.android already exists when the
        // page's scripts run.
        webView.addJavascriptInterface(this, "android");
        webView.loadUrl(url.toString());
        setContentView(webView);
    }

    @JavascriptInterface
    public void selectLocation(String location) {
        // JavaScript interface calls arrive on a WebView background thread, so setting the result
        // and finishing are posted to the UI thread.
        runOnUiThread(() -> {
            setResult(RESULT_OK, new Intent().putExtra("location", location));
            finish();
        });
    }
}
