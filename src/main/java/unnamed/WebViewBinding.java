/*
 * Inflates R.layout.activity_web_view and looks up its toolbar and web view by id, giving callers
 * typed fields in place of repeated lookups. inflate either returns a binding with all three views
 * non-null or throws naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

/**
 * Typed handles for R.layout.activity_web_view: the toolbar and the web view inside the root.
 */
public final class WebViewBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final Toolbar toolbar;
    public final WebView webView;

    /**
     * Takes views that are already found; inflate is the usual way to build one.
     */
    public WebViewBinding(LinearLayoutCompat root, Toolbar toolbar, WebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        // It is inflated with no parent, so the root's own layout params are not applied until it
        // is attached. The root must be a LinearLayoutCompat, or the cast below fails.
        View root = inflater.inflate(R.layout.activity_web_view, null, false);
        // The toolbar is checked before web_view, so when both are absent only tool_bar is
        // reported.
        int missingId = R.id.tool_bar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.tool_bar);
        if (toolbar != null) {
            missingId = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(root, R.id.web_view);
            if (webView != null) {
                return new WebViewBinding((LinearLayoutCompat) root, toolbar, webView);
            }
        }
        // getResourceName gives the full package:type/name form of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
