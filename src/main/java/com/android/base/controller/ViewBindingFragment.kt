/*
 * A fragment base that inflates its view binding in onCreateView and calls onInit once the view
 * exists, so subclasses can use binding from onInit onward.
 */
package com.android.base.controller

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<B : ViewBinding> : Fragment() {
    /**
     * Set by onCreateView and kept afterwards; it is null before the view is created.
     */
    var binding: B? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun onInit()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the view already belongs to the fragment when subclass setup
        // starts.
        onInit()
    }

    /** Pops the back stack, or finishes the activity when the stack is empty. */
    fun backFragment() {
        if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack() else activity.finish()
    }
}
