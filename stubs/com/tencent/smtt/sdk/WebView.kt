/*
 * Stand-in for the X5 browser SDK, a renderer no registry serves: the system WebView, handing its
 * callbacks to the X5-typed client and download listener.
 */
package com.tencent.smtt.sdk

import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.SslError as X5SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler as X5SslErrorHandler

/**
 * Unlike the X5 SDK's WebView, which is a FrameLayout, this is a subclass of the system WebView.
 */
open class WebView(context: Context, attrs: AttributeSet?) : android.webkit.WebView(context, attrs) {
    fun setWebViewClient(client: WebViewClient) {
        // Only these three callbacks reach the client; X5 callbacks such as onPageStarted never
        // fire here.
        super.setWebViewClient(object : android.webkit.WebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView?, url: String) = client.onPageFinished(this@WebView, url)

            override fun onReceivedSslError(view: android.webkit.WebView?, handler: SslErrorHandler, error: SslError?) =
                client.onReceivedSslError(this@WebView, X5SslErrorHandler(handler), X5SslError(error))

            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String) =
                client.shouldOverrideUrlLoading(this@WebView, url)
        })
    }

    fun setDownloadListener(listener: DownloadListener) {
        super.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }
}

open class WebViewClient {
    open fun onPageFinished(view: WebView?, url: String) {}

    open fun onReceivedSslError(view: WebView?, handler: X5SslErrorHandler?, error: X5SslError?) {
        handler?.cancel()
    }

    open fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean = false
}

interface DownloadListener {
    fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long)
}
