/* Stand-in for the analytics service, which is not rebuilt: it logs the page name. */
package stats

import android.util.Log

object Analytics {
    fun page(name: String) {
        Log.i("Analytics", "page $name")
    }
}
