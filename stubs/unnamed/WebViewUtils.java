package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Stand-in for the DP SDK's web view helpers. */
public final class WebViewUtils {
    public static void detach(Context context, WebView webView) {
        if (webView != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    public static void destroy(WebView webView) {
        if (webView != null) webView.destroy();
    }
}
