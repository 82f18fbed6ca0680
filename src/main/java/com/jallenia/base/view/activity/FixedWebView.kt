package com.jallenia.base.view.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

import androidx.annotation.RequiresApi

/**
 * Every constructor hands the framework the context from fixedContextForWebView, so inflated and
 * code-built views get the same context.
 */
class FixedWebView : WebView {

    constructor(context: Context) : super(fixedContextForWebView(context)) {}

    constructor(context: Context, attrs: AttributeSet) : super(
        fixedContextForWebView(context), attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        fixedContextForWebView(context), attrs, defStyleAttr) {
    }

    /**
     * WebView's four-argument constructor exists only from API 21, so this overload needs that
     * level.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        fixedContextForWebView(context), attrs, defStyleAttr, defStyleRes) {
    }

    companion object {
        // Below API 23 the WebView gets a context with a fresh default configuration
        private fun fixedContextForWebView(context: Context): Context {
            if (Build.VERSION.SDK_INT < 23) {
                // Gives the WebView a context with a new default Configuration, so it does not
                // inherit the host context's configuration.
                return context.createConfigurationContext(Configuration())
            }
            return context
        }
    }
}
