package app.host.logout

/**
 * Ends the session the backend has already closed: logs out and clears what the app keeps of it.
 */
interface ForceLogout {
    suspend operator fun invoke()
}
