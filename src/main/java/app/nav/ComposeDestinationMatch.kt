/*
 * Pairs a destination class with the composable that draws it and derives its route pattern from
 * the class name. openScreen resolves a destination object, then renders the screen under a
 * full-screen presentation mode.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.presentation.PresentationMode
import app.presentation.store as presentationModeStore
import kotlin.reflect.KClass
import androidx.compose.material3.SheetState

/**
 * Maps a destination type to the composable screen that renders it.
 */
data class ComposeDestinationMatch<Destination : NavDestinationKey>(
    val destinationType: KClass<out Destination>,
    val destinationScreen: @Composable (destination: Destination, SheetState) -> Unit
) {
    val route = destinationType.routePattern()

    @Composable
    fun openScreen(
        route: String?,
        destination: Destination?,
        sheetState: SheetState
    ) {
        // A non-null route is decoded back into a destination and wins over the destination
        // argument; with both null the call throws.
        val part =
            route?.deserialize<Destination>() ?: destination ?: throw IllegalArgumentException(
                "First screen must be opened with start destination provided."
            )

        CompositionLocalProvider(
            presentationModeStore provides PresentationMode.AsFullScreenCoveringNavigationBar
        ) {
            destinationScreen(part, sheetState)
        }
    }
}
