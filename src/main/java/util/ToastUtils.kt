/*
 * Shows a short toast through the application context.
 */
package util

import android.widget.Toast
import com.bravatro.duofuhuayuan.App

object ToastUtils {
    fun show(text: String) {
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show()
    }
}
