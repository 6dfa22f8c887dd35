package app.intent

/**
 * Receives the enabled state the toggle reports.
 */
interface ToggleListener {
    fun onToggled(enabled: Boolean)

    /** The same toggle under the names some callers use. */
    fun setLoading(value: Boolean) = onToggled(value)

    fun showProgress(value: Boolean) = onToggled(value)

    fun setInProgress(value: Boolean) = onToggled(value)

    fun setActivityProgress(value: Boolean) = onToggled(value)

    fun setControlsLocked(locked: Boolean) = onToggled(locked)
}
