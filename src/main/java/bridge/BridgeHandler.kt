/*
 * The receiver the web view calls with each raw page message and its reply callback.
 */
package bridge

interface BridgeHandler {
    fun handle(data: String?, callback: JsCallback?)
}
