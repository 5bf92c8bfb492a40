/*
 * Stand-in for the game's server, which is not rebuilt: a plain HTTP server on 127.0.0.1 that prints
 * each request and answers every path the app calls with JSON built from the request's parameters.
 * Start it alone with main (the port as first argument, 8080 by default).
 */
package gameserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class GameServer(port: Int = 0, private val latestVersionCode: Int = 2) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    /** Each request as "METHOD path {query} packageName versionName". */
    val requests = CopyOnWriteArrayList<String>()
    private val finishedTasks = ArrayList<Int>()
    private val exchanged = ArrayList<Int>()
    private val counts = HashMap<String, Int>()
    private val required = mapOf(
        "friend/myPrenticeList" to listOf("pageIndex", "pageSize", "status"),
        "friend/bound" to listOf("masterId"),
        "friend/myDiscipleList" to listOf("pageIndex", "pageSize"),
        "harvest/exchange" to listOf("id"),
        "cooperation/record" to listOf("index", "pageSize"),
        "fix/trouble" to listOf("id"),
        "ad/video/speed" to listOf("id"),
        "shop/produce" to listOf("position", "flowerId", "video"),
        "drainage/report" to listOf("type", "app", "pos"),
    ) + listOf(
        "task/common/finish", "task/business/finish", "task/common/share", "task/finish/dailyV2",
        "task/common/adVideo", "receive/limit/box", "task/daily/getReward", "task/receive/common",
    ).associateWith { listOf("taskId") }
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/shua-dfhy/") { handle(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val headers = exchange.requestHeaders
        val query = uri.rawQuery?.split("&")?.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        } ?: emptyMap()
        val line = "${exchange.requestMethod} ${uri.path} $query ${headers.getFirst("packageName")} ${headers.getFirst("versionName")}"
        println("GameServer: $line")
        requests += line
        val answer = answer(uri.path.removePrefix("/shua-dfhy/"), query)
        val body = Gson().toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun answer(path: String, query: Map<String, String>): Any? {
        required[path]?.firstOrNull { it !in query }?.let { return fail("$it is required") }
        query.entries.firstOrNull { (it.value.toIntOrNull() ?: 0) < 0 }?.let { return fail("${it.key} must not be negative") }
        fun int(key: String) = query.getValue(key).toInt()
        fun page(first: Int, size: Int) = List(size) { mapOf("userId" to first + it, "nickName" to "user${first + it}") }
        return when (path) {
            "friend/myPrenticeList" ->
                ok(mapOf("status" to int("status"), "list" to page(int("pageIndex") * int("pageSize"), int("pageSize"))))
            "friend/myDiscipleList" -> ok(page(int("pageIndex") * int("pageSize"), int("pageSize")))
            "cooperation/record" -> ok(List(int("pageSize")) { mapOf("id" to int("index") * int("pageSize") + it) })
            "cooperation/data" -> ok(mapOf("exchanged" to exchanged.size))
            "harvest/exchange" -> ok(query.also { exchanged += int("id") })
            "fix/trouble" -> ok(mapOf("id" to int("id")))
            "ad/video/speed", "speed/fast/produce", "shop/produce" -> ok(query)
            "receive/plane/reward", "receive/box" -> ok(mapOf("count" to counts.merge(path, 1) { a, b -> a + b }))
            "task/common/finish", "task/business/finish" -> ok(query["taskId"].also { finishedTasks += int("taskId") })
            "friend/bound", "task/common/share", "task/common/adVideo", "task/daily/getReward" ->
                ok(query["masterId"] ?: query["taskId"])
            "task/finish/dailyV2" -> mapOf("code" to 0, "msg" to "ok", "taskId" to query["taskId"])
            "task/receive/common" -> ok(int("taskId"))
            "receive/limit/box" -> int("taskId")
            "task/common/list" -> ok(mapOf("taskIds" to finishedTasks))
            "app/version" -> ok(
                mapOf("versionCode" to latestVersionCode, "url" to "${baseUrl}download/dfhy.apk", "text" to "新版本 $latestVersionCode")
            )
            "drainage/report" -> ok(query["pos"])
            else -> null
        }
    }

    private fun ok(data: Any?) = mapOf("code" to 0, "msg" to "ok", "data" to data)

    private fun fail(message: String) = mapOf("code" to 1, "msg" to message)
}

fun main(args: Array<String>) {
    println("GameServer on " + GameServer(args.firstOrNull()?.toInt() ?: 8080).baseUrl)
}
