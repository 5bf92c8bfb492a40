/*
 * with and load set up a request, and into starts a thread that fetches the URL with OkHttp and
 * decodes the body into a bitmap. Failures are printed and leave the image view as it was; a null
 * URL starts nothing.
 */
package image

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.widget.ImageView
import okhttp3.OkHttpClient
import okhttp3.Request

/** Fetches an image off the main thread, decodes it and sets it on the main thread. */
class GlideHelper private constructor(private val context: Context) {
    private var url: String? = null

    companion object {
        fun with(context: Context) = GlideHelper(context)
    }

    fun load(url: String?) = apply { this.url = url }

    fun into(imageView: ImageView) {
        val url = url ?: return
        Thread {
            try {
                val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                val bitmap = response.body()!!.byteStream().use(BitmapFactory::decodeStream)
                // Posts through the context's main looper, because views may only be touched
                // there.
                Handler(context.mainLooper).post { imageView.setImageBitmap(bitmap) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }
}
