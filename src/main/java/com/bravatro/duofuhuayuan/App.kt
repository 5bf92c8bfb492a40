/*
 * Publishes the application context once onCreate runs; any helper that reads App.context before
 * then throws.
 */
package com.bravatro.duofuhuayuan

import android.app.Application
import android.content.Context

class App : Application() {
    companion object {
        /** The application context, for the helpers that take none. */
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
