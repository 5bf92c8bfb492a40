/*
 * appEngName keeps the text after the last dot, so a.b.garden gives garden.
 */
package pkg

import com.bravatro.duofuhuayuan.App

object PkgModifyManager {
    fun strategy() = this

    /** The app's English name, the last part of its package name. */
    fun appEngName(): String = App.context.packageName.substringAfterLast('.')
}
