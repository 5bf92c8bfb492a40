/*
 * The reply path back to the page for one bridge message.
 */
package bridge

/** Replies to the page's message. */
interface JsCallback {
    fun onCallBack(data: String?)
}
