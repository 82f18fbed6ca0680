package unnamed;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Stand-in for the DP SDK's web view settings helper. */
public final class WebViewSetup {
    private boolean zoom = true;
    private boolean cache = true;

    public static WebViewSetup with(Context context) {
        return new WebViewSetup();
    }

    public WebViewSetup setZoomEnabled(boolean enabled) {
        zoom = enabled;
        return this;
    }

    public WebViewSetup setCacheEnabled(boolean enabled) {
        cache = enabled;
        return this;
    }

    public void applyTo(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        settings.setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }
}
