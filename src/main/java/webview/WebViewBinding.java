package webview;

import android.view.View;
import android.webkit.WebView;

/**
 * View binding of activity_webview. The kind tells which merged layout the holder was built for;
 * WebViewActivity passes 27.
 */
public final class WebViewBinding {
    public final int kind;
    public final View root;
    public final Object webView;

    public WebViewBinding(int kind, View root, WebView webView) {
        this.kind = kind;
        this.root = root;
        this.webView = webView;
    }
}
