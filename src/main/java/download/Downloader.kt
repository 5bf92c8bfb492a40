/*
 * Download progress callbacks, each empty by default, so a caller overrides only the ones it
 * needs.
 */
package download

import java.io.File

interface Downloader {
    interface Callback {
        fun onReady(total: Long) {}

        fun onLoading(current: Long, total: Long) {}

        fun onSuccess(file: File?) {}

        fun onFailure(message: String?) {}
    }
}
