/*
 * A web view that passes every page message to a single default handler and answers by calling the
 * page's onNativeMessage function. receive reads callbackId before dispatching, so the reply
 * callback can tag its answer with responseId.
 */
package com.android.base.jsbridge

import android.content.Context
import android.util.AttributeSet
import bridge.BridgeHandler
import bridge.JsCallback
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

class BridgeWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private var defaultHandler: BridgeHandler? = null

    fun setDefaultHandler(handler: BridgeHandler) {
        defaultHandler = handler
    }

    /** A page message, {"handlerName":…,"data":{…},"callbackId":…}: its reply goes back under callbackId, nowhere without one. */
    fun receive(json: String) {
        // Malformed JSON throws here, before the handler sees the message; a missing callbackId
        // gives an empty string.
        val callbackId = JSONObject(json).optString("callbackId")
        // With no handler set, the message is dropped.
        defaultHandler?.handle(json, object : JsCallback {
            override fun onCallBack(data: String?) {
                if (callbackId.isNotEmpty()) callHandler(JSONObject().put("responseId", callbackId).put("responseData", data).toString())
            }
        })
    }

    fun callHandler(json: String) {
        // The guard turns the call into a no-op when the page has not defined onNativeMessage.
        evaluateJavascript("window.onNativeMessage && onNativeMessage($json)", null)
    }
}
