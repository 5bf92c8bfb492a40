/*
 * Remote settings; rememberedNN falls back to the defaults, with insert ads shown, when none is
 * remembered.
 */
package com.bravatro.duofuhuayuan.remote.model

class VmConf(val showInsertAd: Boolean = true) {
    companion object {
        var remembered: VmConf? = null

        fun rememberedNN() = remembered ?: VmConf()
    }
}
