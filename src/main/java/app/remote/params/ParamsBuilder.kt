/*
 * Collects query parameters into a fresh map for each instance; params hands back that same map
 * rather than a copy.
 */
package app.remote.params

class ParamsBuilder private constructor() {
    private val params = HashMap<String, Any>()

    companion object {
        fun instance() = ParamsBuilder()
    }

    /** A null value is left out: Retrofit refuses null in a QueryMap. */
    fun put(key: String, value: Any?) {
        if (value != null) params[key] = value
    }

    fun params(): Map<String, Any> = params
}
