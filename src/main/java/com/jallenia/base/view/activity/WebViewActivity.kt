/*
 * Loads the requested address in the FixedWebView of its layout.
 */
package com.jallenia.base.view.activity

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.clear.R

/**
 * Shows the web page of the "url" extra.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<FixedWebView>(R.id.web_view).apply {
            // Without a WebViewClient, tapped links would open in another app rather than in this
            // view.
            webViewClient = WebViewClient()
            // Throws when the intent lacks the "url" extra.
            loadUrl(intent.getStringExtra("url")!!)
        }
    }
}
