/*
 * Parses a page message into its handler name and data object and dispatches it to the matching
 * HomeGame method. parse never throws: bad or null JSON yields a message with no handler name,
 * which handle ignores. Only leadsToJson answers through the callback.
 */
package com.bravatro.duofuhuayuan.support_tech.browser.js

import bridge.JsCallback
import com.bravatro.duofuhuayuan.game.fragment.HomeGame
import org.json.JSONObject

/** A bridge message: the handler it names and its data. */
class JsBridgeData(private val handlerName: String?, private val data: JSONObject = JSONObject()) {
    companion object {
        fun parse(json: String?): JsBridgeData = try {
            val message = JSONObject(json!!)
            // A missing data object becomes an empty one, so string() still works.
            JsBridgeData(message.optString("handlerName"), message.optJSONObject("data") ?: JSONObject())
        } catch (e: Exception) {
            JsBridgeData(null)
        }
    }

    fun handlerName() = handlerName

    fun put(key: String, value: Any?) {
        data.put(key, value)
    }

    fun toJson(): String = JSONObject().put("handlerName", handlerName).put("data", data).toString()

    /** Runs the HomeGame call that handlerName names, its arguments taken from data. */
    fun handle(fragment: HomeGame, callback: JsCallback, bridgeData: JsBridgeData?) {
        // Unknown names fall through with no effect and no reply.
        when (handlerName) {
            "bindAppInfo" -> fragment.bindAppInfo(
                string("packageName"), string("appName"), string("appIcon"), string("url"), string("installAd")
            )
            "leadsToJson" -> callback.onCallBack(fragment.leadsToJson(string("leads")))
            "launchIfInstalled" -> fragment.launchIfInstalled(string("packageName"))
            "showMainAd" -> fragment.showMainAd()
        }
    }

    /**
     * An absent key or a JSON null gives null; any other value becomes text, so {"installAd":1}
     * gives "1".
     */
    private fun string(key: String): String? = if (data.isNull(key)) null else data.optString(key)
}
