package app.intent

/**
 * Receives the enabled state the toggle reports.
 */
interface ToggleListener {
    fun onToggled(enabled: Boolean)
}
