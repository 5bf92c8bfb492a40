/*
 * A lead entry's name, icon, package and apk fields, with state 0 and install false by default.
 */
package com.bravatro.duofuhuayuan.model

class VmLeadJsonData {
    var appName: String? = null
    var appIcon: String? = null
    var pkgId: String? = null
    var pkgName: String? = null
    var apkUrl: String? = null
    var state = 0
    var install = false
}
