/*
 * A fragment base for screens built from a layout id. It inflates layoutId, calls onInit once the
 * view exists and forwards resume and pause to onPageResume and onPagePause. When the fragment is
 * destroyed it clears the shared disposables, so subscriptions that subclasses add there end with
 * it.
 */
package com.bravatro.duofuhuayuan.controller.base

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.CompositeDisposable

abstract class HomeBase : Fragment() {
    val disposables = CompositeDisposable()

    abstract fun layoutId(): Int

    abstract fun onInit()

    open fun onPageResume() {}

    open fun onPagePause() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit()
    }

    override fun onResume() {
        super.onResume()
        onPageResume()
    }

    override fun onPause() {
        // The page hook runs before the platform pause, mirroring resume, where it runs after.
        onPagePause()
        super.onPause()
    }

    override fun onDestroy() {
        // clear, unlike dispose, leaves the container open for later additions.
        disposables.clear()
        super.onDestroy()
    }

    fun viewOf(id: Int): View? = view?.findViewById(id)

    fun setTitleBarVisible(visible: Boolean) {
        activity?.actionBar?.apply { if (visible) show() else hide() }
    }

    fun hostActivity(): Activity? = activity
}
