/*
 * Adds encoded query parameters to a parsed URL in call order; each value goes through toString,
 * so 7 becomes "7".
 */
package route

import android.net.Uri

class UrlBuilderFactory private constructor(url: String) {
    private val builder = Uri.parse(url).buildUpon()

    companion object {
        fun create(url: String) = UrlBuilderFactory(url)
    }

    fun param(key: String, value: Any?) = apply { builder.appendQueryParameter(key, value.toString()) }

    fun build(): String = builder.build().toString()
}
