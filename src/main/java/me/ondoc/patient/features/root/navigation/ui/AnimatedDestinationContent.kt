/*
 * Renders one navigation state inside an animated content transition by handing it to
 * RootNavigation. The class holds the renderer map, the access policy and the sheet state, so the
 * root screen's AnimatedContent lambda only has to call renderContent with each target state it
 * animates.
 */
package me.ondoc.patient.features.root.navigation.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import app.navigation2.NavAccessPolicy
import app.navigation2.NavItemResolver
import kotlin.reflect.KClass
import kotlinx.collections.immutable.PersistentMap
import root.navigation.states.RootNavigation
import root.navigation.states.RootNavigationState
import app.navigation.destinations.Destination
import app.nav.ComposeDestinationMatch as DestinationRenderer

@OptIn(ExperimentalMaterial3Api::class)
internal class AnimatedDestinationContent(
    private val navAccessPolicy: NavAccessPolicy,
    private val matches: PersistentMap<KClass<out Destination>, DestinationRenderer<Destination>>,
    private val sheetState: SheetState,
) {

    @Composable
    fun AnimatedContentScope.renderContent(state: RootNavigationState) {
        // Builds a fresh state from the incoming screen only. The navigation-bar flag is
        // recomputed from the access policy for the screen's resolved nav item id, and the matches
        // come from this class rather than from the given state.
        RootNavigation(
            state = RootNavigationState(
                screenInContainer = state.screenInContainer,
                itemInNavigationBar = navAccessPolicy.isScreenAllowed(
                    NavItemResolver
                        .resolve(state.screenInContainer.screen)
                        .navItemId
                ),
                matches = matches,
            ),
            sheetState = sheetState,
        )
    }
}
