/*
 * Shared base for Robolectric tests. It points the app's API at a local GameServer before each
 * test, launches MainActivity, finds its HomeGame fragment and bridge web view, and plays the web
 * page's side of the bridge. Tests drive the main looper by hand, so waitFor and await are how a
 * test lets queued work and network replies finish before it asserts.
 */
package com.bravatro.duofuhuayuan

import android.app.Activity
import android.os.Looper
import app.remote.api.Urls
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.duofuhuayuan.controller.MainActivity
import com.bravatro.duofuhuayuan.game.fragment.HomeGame
import com.sun.net.httpserver.HttpServer
import gameserver.GameServer
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.net.URLEncoder

/** One setup for every test: the stand-in server, a file server on this machine, and the app's start. */
@RunWith(RobolectricTestRunner::class)
abstract class RobolectricBase {
    /**
     * Companion values exist once per JVM, so every test shares one GameServer, with whatever
     * state earlier tests left in it, and one file server.
     */
    companion object {
        val server by lazy { GameServer() }
        val icon: ByteArray = File("src/main/res/drawable/ic_launcher.png").readBytes()
        /** Serves icon.png and, for any other path, 20000 bytes. */
        val files: String by lazy {
            // Port 0 lets the system pick a free port, and the URL below reads back the port it
            // was given.
            val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            files.createContext("/") {
                val body = if (it.requestURI.path.endsWith(".png")) icon else ByteArray(20000)
                // The exact length is sent up front, and closing the body stream finishes the
                // response.
                it.sendResponseHeaders(200, body.size.toLong())
                it.responseBody.use { out -> out.write(body) }
            }
            files.start()
            "http://127.0.0.1:${files.address.port}/"
        }
    }

    val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun pointAtServer() {
        Urls.baseUrl = server.baseUrl
    }

    fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

    fun home(activity: Activity) = activity.fragmentManager.findFragmentById(android.R.id.content) as HomeGame

    fun webView(activity: Activity) = activity.findViewById<BridgeWebView>(R.id.webView)!!

    fun client(activity: Activity) = shadowOf(webView(activity)).webViewClient

    /** The page sends a message, as it does, by navigating to ne:// + the URL-encoded JSON. */
    fun send(activity: Activity, handlerName: String, data: JSONObject = JSONObject(), callbackId: String? = null): Boolean {
        // When there is no callbackId, org.json drops the key rather than storing null.
        val message = JSONObject().put("handlerName", handlerName).put("data", data).put("callbackId", callbackId)
        return client(activity).shouldOverrideUrlLoading(webView(activity), "ne://" + URLEncoder.encode(message.toString(), "UTF-8"))
    }

    /** The last message the app sent to the page. */
    fun lastToPage(activity: Activity) =
        JSONObject(shadowOf(webView(activity)).lastEvaluatedJavascript.substringAfter("onNativeMessage(").dropLast(1))

    fun waitFor(condition: () -> Boolean) {
        // 400 rounds of idle, check and a 25 ms sleep give about 10 seconds before the test fails.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    fun <T> await(call: Observable<T>): T {
        // test() subscribes at once, and values()[0] is the first item; any error fails the
        // assertion before that.
        val observer = call.test()
        waitFor { observer.valueCount() + observer.errorCount() > 0 }
        observer.assertNoErrors()
        return observer.values()[0]
    }
}
