/*
 * Holds only whether the host activity shows a blocking loader.
 */
package app.host.navigation

internal data class HostActivityState(val isBlockingLoading: Boolean)
