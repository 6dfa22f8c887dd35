package app.bootstrap

/**
 * Whether the user's leaving the app (the last activity stopping) counts for the PIN lock: a
 * screen that sends the user to a system dialog or settings may ask to ignore it meanwhile.
 */
object UserActivityTracker {
    @Volatile
    var isIgnoringUserGoneToBackground: Boolean = false
        private set

    fun setIgnoreUserGoneToBackground(ignore: Boolean) {
        isIgnoringUserGoneToBackground = ignore
    }
}
