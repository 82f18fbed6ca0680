package unnamed;

import android.webkit.WebChromeClient;

/** Stand-in for the DP SDK's chrome client; load results come from CallbackWebViewClient. */
public class CallbackWebChromeClient extends WebChromeClient {
    public CallbackWebChromeClient(WebLoadCallback callback) {
    }
}
