package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps local pages (file: URLs, bundled assets included) in the web view and hands every other
 * link to the app that views it.
 */
public final class LocalWebViewClient extends WebViewClient {
    public final byte kind;

    /** kind 0 is the web page screen's client, the only one this version builds. */
    public LocalWebViewClient(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        if ("file".equals(url.getScheme())) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, url));
        } catch (ActivityNotFoundException e) {
            // No app takes the link: it is left unopened.
        }
        return true;
    }
}
