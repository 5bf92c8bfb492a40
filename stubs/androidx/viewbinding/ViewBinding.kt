/* Stand-in for androidx.viewbinding, which the registries here do not serve: its one interface. */
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
