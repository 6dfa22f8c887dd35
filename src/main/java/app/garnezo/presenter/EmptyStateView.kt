package app.garnezo.presenter

/**
 * hasData lets callers decide whether showEmpty should be called.
 */
interface EmptyStateView {
    fun hasData(): Boolean
    fun showEmpty()
    /**
     * Defaults to false, so only implementations that offer appointments need to override it.
     */
    fun isAppointmentAvailable(): Boolean = false
}
