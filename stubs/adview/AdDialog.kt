/*
 * Stand-in for the ad network's interstitial dialog (an ad service, not rebuilt): a plain ad area
 * of the given size, one solid shape with the word 广告, and a close button.
 */
package adview

import android.app.Dialog
import android.app.Fragment
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class AdDialog private constructor(private val dialog: Dialog, private val width: Int, private val height: Int) {
    private var adCallback: () -> Unit = {}
    private var closeCallback: () -> Unit = {}

    companion object {
        fun create(fragment: Fragment, page: String, type: Int, container: ViewGroup?, id: String, width: Int, height: Int) =
            AdDialog(Dialog(fragment.activity), width, height)
    }

    fun setAdCallback(callback: () -> Unit) {
        adCallback = callback
    }

    fun setCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }

    fun load() {
        val context = dialog.context
        val ad = TextView(context).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.rgb(255, 193, 7))
        }
        val close = Button(context).apply {
            id = android.R.id.closeButton
            text = "关闭"
            setOnClickListener { closeCallback() }
        }
        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ad, width, height)
            addView(close)
        })
        dialog.show()
        adCallback()
    }

    fun dismiss() = dialog.dismiss()
}
