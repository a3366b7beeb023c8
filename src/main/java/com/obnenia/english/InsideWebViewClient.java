/*
 * Declares a WebViewClient subclass that overrides nothing, so it keeps every default behaviour.
 */
package com.obnenia.english;

import android.webkit.WebViewClient;

public class InsideWebViewClient extends WebViewClient {
}
