package unnamed;

/** Stand-in for the DP SDK's web load callback, fed by CallbackWebViewClient. */
public abstract class WebLoadCallback {
    protected void onLoadSuccess(String url) {
    }

    protected void onLoadError(String url, int errorCode, String errorMsg) {
    }
}
