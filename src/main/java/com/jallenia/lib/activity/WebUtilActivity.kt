/*
 * Shows a web page chosen by an integer type, which gotoActivity puts in the intent. initView
 * builds the WebView in code, wires load progress and page title into the layout, then loads the
 * page. The back icon steps back through page history before closing.
 */
package com.jallenia.lib.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.FixedWebView
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityWebUtilBinding
import com.jallenia.lib.net2.API_URL

/**
 * H5 工具页：按 type 打开接口服务上的页面，标题取网页标题
 */
class WebUtilActivity : BaseActivity<BaseViewModel<*>, ActivityWebUtilBinding>() {

    companion object {
        fun gotoActivity(activity: Activity, type: Int) {
            activity.startActivity(Intent(activity, WebUtilActivity::class.java).putExtra("type", type))
        }
    }

    private lateinit var webView: WebView

    override fun getLayoutId() = R.layout.activity_web_util

    override fun initDataObserver() {
    }

    override fun initView() {
        webView = FixedWebView(this)
        // Height 0 with weight 1 makes the WebView fill whatever height the other children of
        // llAdpage leave.
        mDataBinding.llAdpage.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                mDataBinding.pbSgadProgress.progress = newProgress
                mDataBinding.pbSgadProgress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                mDataBinding.tvTitle.text = title
            }
        }
        mDataBinding.ivBack.clickDelay {
            if (webView.canGoBack()) webView.goBack() else finish()
        }
        // Trailing slashes are trimmed so the path has one separator. A base ending in "/" with
        // type 3 gives a URL ending in "/h5/3"; with no type extra it ends in "/h5/0".
        webView.loadUrl("${API_URL.trimEnd('/')}/h5/${intent.getIntExtra("type", 0)}")
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
