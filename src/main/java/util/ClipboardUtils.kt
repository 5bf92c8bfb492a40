/*
 * Puts the text on the system clipboard as the primary plain-text clip labelled "text", replacing
 * what was there.
 */
package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bravatro.duofuhuayuan.App

object ClipboardUtils {
    fun copy(text: String?) {
        val clipboard = App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
