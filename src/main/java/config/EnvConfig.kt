/*
 * Reads its settings from JVM system properties; app.debug is on only for the text true, in any
 * case.
 */
package config

/** Settings, as system properties: app.env ("production" by default) and app.debug (false by default). */
object EnvConfig {
    fun env(): String = System.getProperty("app.env", "production")

    fun isDebug(): Boolean = System.getProperty("app.debug").toBoolean()
}
