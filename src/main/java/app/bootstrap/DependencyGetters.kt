package app.bootstrap

// The values of DependencyAccess.kt for callers that import them as top-level functions.
fun getEventTracker() = eventTracker

fun getSessionStore() = sessionStore

fun getSettingsStore() = settingsStore
