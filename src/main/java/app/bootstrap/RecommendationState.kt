package app.bootstrap

import app.storage2.KeyValueStorage

/**
 * The app's stored settings (the same store the settings and sign-in screens write to).
 */
object RecommendationState {
    fun getPreferences(): KeyValueStorage = AppInjector.appComponent.preferences
}
