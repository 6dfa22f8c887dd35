/*
 * A process-wide holder for app identity and backend addresses, filled by init and read elsewhere
 * through its properties.
 */
package me.ondoc.platform.config

import app.core2.AppConfig

object PlatformConfig {

    /**
     * Every property keeps its empty or zero default until init runs, and only init can change
     * them.
     */
    var mainAppId: String = ""
        private set

    /**
     * Текущая версия приложения.
     */
    var versionName: String = ""
        private set

    /**
     * Текущий код версии.
     */
    var versionCode: Long = 0
        private set

    /**
     * Хост бэка.
     */
    var host: String = ""
        private  set

    /**
     * Базовый сокет бэка.
     */
    var hostSockets: String = ""
        private  set

    var allowLibDebug: Boolean = false
        private set

    fun init(
        mainAppId: String,
        versionName: String,
        versionCode: Long,
        host: String,
        hostSockets: String,
        allowLibDebug: Boolean,
    ): PlatformConfig {
        this.mainAppId = mainAppId
        this.versionName = versionName
        this.versionCode = versionCode
        this.host = host
        this.hostSockets = hostSockets
        this.allowLibDebug = allowLibDebug
        // Passes the app id and debug flag on to AppConfig once the local fields are set. init
        // returns the object itself so the call can be chained.
        AppConfig.setConfig(mainAppId, allowLibDebug)
        return this
    }
}
