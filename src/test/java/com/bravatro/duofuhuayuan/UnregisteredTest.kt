package com.bravatro.duofuhuayuan

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class UnregisteredTest : RobolectricBase() {
    @Test
    fun unregisteredScreen() {
        val controller = launch()
        // true means the client handled the link itself instead of loading it.
        assertTrue(client(controller.get()).shouldOverrideUrlLoading(webView(controller.get()), "dfhy://unregistered?qq=123456"))
        shadowOf(Looper.getMainLooper()).idle()
        // The checks below run on the activity rebuilt by recreate(), not on the first one.
        val activity = controller.recreate().get()
        activity.findViewById<View>(R.id.btnCopyQq)!!.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("123456", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("官方QQ号已复制", ShadowToast.getTextOfLatestToast())
        val back = activity.findViewById<View>(R.id.btnBack)!!
        back.performClick()
        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.findViewById(R.id.btnBack))
        assertFalse(activity.isFinishing)
        assertNotNull(webView(activity))
    }
}
