/*
 * Recognises web URLs and one in-app route. handle adds FragmentUnregistered over the content area
 * and puts it on the back stack, so back returns to the screen beneath; the qq value may be null.
 */
package route

import android.app.Fragment
import android.net.Uri
import com.bravatro.duofuhuayuan.game.fragment.FragmentUnregistered

object UrlRouter {
    fun isWebUrl(url: String) = url.startsWith("http://") || url.startsWith("https://")

    /** Opens the app route the URL names (dfhy://unregistered?qq=…) over the current screen; false for any other URL. */
    fun handle(fragment: Fragment, url: String, fromWeb: Boolean): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme != "dfhy" || uri.host != "unregistered") return false
        fragment.fragmentManager.beginTransaction()
            .add(android.R.id.content, FragmentUnregistered.newInstance(uri.getQueryParameter("qq")))
            .addToBackStack(null)
            .commit()
        return true
    }
}
