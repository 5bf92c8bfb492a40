/*
 * A single shared downloader that copies a URL into the app's files directory on a new thread. It
 * reports start, progress, success or failure through a Downloader.Callback posted to the main
 * looper. downloadApk builds on it and hands the finished apk to the system installer as a new
 * task.
 */
package download

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.bravatro.duofuhuayuan.App
import java.io.File
import java.net.URL

class DownloadManager private constructor() {
    companion object {
        private val instance = DownloadManager()

        fun getInstance() = instance
    }

    private val main = Handler(Looper.getMainLooper())

    /** Streams the URL into the app's files off the main thread; the callback hears of it on the main thread. */
    fun download(url: String?, version: String, callback: Downloader.Callback) {
        Thread {
            try {
                val connection = URL(url).openConnection()
                // This is the server's stated length, or -1 when it sends none, in which case
                // every progress total is -1.
                val total = connection.contentLengthLong
                main.post { callback.onReady(total) }
                // The name is the version, a dash and the URL's last segment: .../game.apk with
                // "apk" becomes apk-game.apk, and a repeat download overwrites it.
                val file = File(App.context.filesDir, version + "-" + Uri.parse(url).lastPathSegment)
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var current = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            current += read
                            // A fresh val on each pass, so every posted lambda reports the count
                            // at its own chunk.
                            val loaded = current
                            main.post { callback.onLoading(loaded, total) }
                        }
                    }
                }
                main.post { callback.onSuccess(file) }
            } catch (e: Exception) {
                // Any failure, from a bad URL to a write error, reaches onFailure with its
                // message.
                main.post { callback.onFailure(e.message) }
            }
        }.start()
    }

    /** Downloads the apk and hands it to the system installer. */
    fun downloadApk(url: String?) {
        download(url, "apk", object : Downloader.Callback {
            override fun onSuccess(file: File?) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context.
                val intent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                App.context.startActivity(intent)
            }
        })
    }
}
