package com.obnenia.english;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The problem-report page, in a WebView that keeps its links inside (InsideWebViewClient), with
 * JavaScript on as the stories have it.
 */
public class Web_View extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webView);
        // The client and JavaScript are set before loadUrl, so the first page already keeps its
        // links and runs its scripts.
        webView.setWebViewClient(new InsideWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getString(R.string.problem_url));
    }
}
