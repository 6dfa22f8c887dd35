package app.garnezo.presenter

/**
 * hasData lets callers decide whether showEmpty should be called.
 */
interface EmptyStateView {
    fun hasData(): Boolean
    fun showEmpty()
    /**
     * Defaults to false, so only implementations that track loading need to override it.
     */
    fun isLoading(): Boolean = false
}
