package app.ui

/**
 * Contract for a component that can reload its content on request.
 */
interface Reloadable {
    fun reload()
}
