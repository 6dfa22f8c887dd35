/*
 * Holds shared mutable app settings; setConfig overwrites app id and debug flag, returning itself.
 */
package app.core2

internal object AppConfig {
    var appId = "stdlib_kotlin"
    var allowLibDebug = true
    val cacheSize = 8

    fun setConfig(mainAppId: String, allowLibDebug: Boolean): AppConfig {
        this.appId = mainAppId
        this.allowLibDebug = allowLibDebug
        return this
    }
}
