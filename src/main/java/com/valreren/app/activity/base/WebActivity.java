/*
 * Fills the screen with a web view that loads the URL from the extra keyed by this class's
 * qualified name plus ".URL".
 */
package com.valreren.app.activity.base;

import android.os.Bundle;
import android.webkit.WebView;

public class WebActivity extends ValrerenActionBarActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WebView webView = new WebView(this);
      setContentView(webView);
      webView.loadUrl(getIntent().getStringExtra("com.valreren.app.activity.base.WebActivity.URL"));
   }
}
