/* Stand-in for the X5 browser SDK's SSL types (see com.tencent.smtt.sdk.WebView): the system's, wrapped. */
package com.tencent.smtt.export.external.interfaces

/**
 * Only cancel is offered here, while the X5 handler also has proceed.
 */
class SslErrorHandler(private val handler: android.webkit.SslErrorHandler) {
    fun cancel() = handler.cancel()
}

class SslError(val error: android.net.http.SslError?)
