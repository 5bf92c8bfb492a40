/*
 * isOffline is true unless an active network exists and is connected; a null context also counts
 * as offline.
 */
package util

import android.content.Context
import android.net.ConnectivityManager

class Network private constructor(private val context: Context?) {
    companion object {
        fun with(context: Context?) = Network(context)
    }

    fun isOffline(): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected != true
    }
}
