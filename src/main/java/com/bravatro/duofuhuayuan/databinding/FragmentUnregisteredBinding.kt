/*
 * Inflates fragment_unregistered and holds its root together with the back and copy buttons, in
 * the shape that ViewBindingFragment expects.
 */
package com.bravatro.duofuhuayuan.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.bravatro.duofuhuayuan.R

/** What view binding generates for res/layout/fragment_unregistered.xml, written by hand: no generator runs here. */
class FragmentUnregisteredBinding(override val root: View, val btnBack: Button, val btnCopyQq: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentUnregisteredBinding {
            // Inflates detached, so the view is attached at most once, by the addView below.
            val root = inflater.inflate(R.layout.fragment_unregistered, parent, false)
            if (attachToParent) parent?.addView(root)
            // The !! fails at once when the layout lacks either button id.
            return FragmentUnregisteredBinding(root, root.findViewById<Button>(R.id.btnBack)!!, root.findViewById<Button>(R.id.btnCopyQq)!!)
        }
    }
}
