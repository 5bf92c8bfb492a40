/*
 * url leaves a path relative for Retrofit to resolve against baseUrl; fullUrl prepends baseUrl to
 * it.
 */
package app.remote.api

object Urls {
    /** The server's base URL, a setting: by default the stand-in server on this machine. */
    var baseUrl = "http://127.0.0.1:8080/"

    fun url(path: String): String = path

    fun fullUrl(path: String): String = baseUrl + path
}
