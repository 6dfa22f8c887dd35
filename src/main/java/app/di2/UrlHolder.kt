package app.di2

import me.ondoc.platform.config.PlatformConfig

/**
 * Wraps a URL string in its own type. The value is not checked.
 */
class UrlHolder(@get:JvmName("url") val url: String) {

    /**
     * The backend host that PlatformConfig was given at start, with the trailing slash that
     * Retrofit's base URL needs.
     */
    constructor(config: PlatformConfig) : this(config.host.trimEnd('/') + "/")

    fun getUrl(): String = url
}
