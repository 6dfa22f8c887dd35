package app.startup

/**
 * Implemented by the Application: callers cast it to reach the app's initialization.
 */
interface AppInitProvider {
    fun appInit(): AppInit
}
