package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for the DP SDK's web view client: a page that finished without error reports success. */
public class CallbackWebViewClient extends WebViewClient {
    private final WebLoadCallback callback;
    private boolean failed;

    public CallbackWebViewClient(WebLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!failed) callback.onLoadSuccess(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        failed = true;
        callback.onLoadError(failingUrl, errorCode, description);
    }
}
