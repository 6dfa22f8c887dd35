package app.startup

/**
 * The app's one initialization. The Application starts it; screens, services and workers that can
 * be created before it is done wait for it.
 */
interface AppInit {
    fun start()
    fun awaitAppInitBlocking()
    suspend fun awaitAppInit()
    suspend fun awaitStarted()
    fun isInitialized(): Boolean
}
