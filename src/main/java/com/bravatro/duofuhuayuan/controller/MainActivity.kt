/*
 * Hosts HomeGame, adding it over android.R.id.content the first time the activity is created.
 */
package com.bravatro.duofuhuayuan.controller

import android.app.Activity
import android.os.Bundle
import com.bravatro.duofuhuayuan.game.fragment.HomeGame

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragments back.
        if (savedInstanceState == null) {
            // Adding it again here would stack a second HomeGame on top of the restored one.
            fragmentManager.beginTransaction().add(android.R.id.content, HomeGame.newInstance()).commit()
        }
    }
}
