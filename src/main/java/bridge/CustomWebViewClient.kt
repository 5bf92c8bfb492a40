package bridge

import com.android.base.jsbridge.BridgeWebView
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.net.URLDecoder

/** Catches the page's messages: ne:// followed by the URL-encoded JSON. */
open class CustomWebViewClient(private val webView: BridgeWebView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        // Returning false lets the web view load the URL itself.
        if (!url.startsWith("ne://")) return false
        webView.receive(URLDecoder.decode(url.removePrefix("ne://"), "UTF-8"))
        return true
    }
}
