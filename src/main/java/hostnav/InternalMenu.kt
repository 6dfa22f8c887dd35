package hostnav

import androidx.compose.runtime.Composable

/**
 * Overlay content (an internal menu) that a build may register in Koin; the host activity draws
 * it above everything when one is registered.
 */
interface InternalMenu {
    @Composable
    fun Content()
}
