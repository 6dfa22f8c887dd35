package app.ui.common

/**
 * Слушатель изменения статуса.
 */
interface StatusListener {

    /**
     * The status arrives as a plain string, and no set of allowed values is enforced here.
     */
    fun onStatusChanged(status: String)
}
