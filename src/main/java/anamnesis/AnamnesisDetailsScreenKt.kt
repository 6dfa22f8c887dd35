/*
 * Shows anamnesis details for a navigation destination: the destination is passed to the view
 * model's creation, the toolbar's back icon sends a back event to that view model, and the body
 * renders the current state. State changes crossfade only when the state's class changes, and only
 * the content state draws a scrollable layout.
 */
package anamnesis

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import lb0.GoalsDetailsLayout
import mb0.AnamnesisDetailsViewModel.Event.BackClicked as AnamnesisDetailsBackClick
import mb0.AnamnesisDetailsState
import mb0.AnamnesisDetailsViewModel
import mb0.AnamnesisDetailsViewModel.AnamnesisDetailsEvent
import app.navigation.destinations.Destinations.Main.LorriBex.Anamnesis as DetailsDestination
import org.koin.core.parameter.parametersOf
import screen.navigation.vmUiScaffoldWithEffects
import strings.StringRes
import app.navigation4.NavigationBar as Simple
import app.navigation4.backButton as rememberBackIcon
import ui.kit.input.AppTheme.AppThemeComponents as Components

/**
 * Screen with the anamnesis details of a health plan goal.
 */
@Composable
internal fun EmcHealthPlanGoalsDetailsScreen(destination: DetailsDestination) {
    // The scaffold's type arguments tie the view model to its state and event types, and
    // parametersOf hands the destination to the view model through Koin.
    vmUiScaffoldWithEffects<AnamnesisDetailsViewModel, AnamnesisDetailsState, AnamnesisDetailsEvent>(
        parameters = { parametersOf(destination) },
        topBar = { _, viewModel ->
            Components.Toolbar.Simple(
                stringResource(StringRes.emcmos_health_plan_current_anamnesis_title),
                rememberBackIcon { viewModel.onEvent(AnamnesisDetailsBackClick) },
                true,
            )
        },
        onEffect = { _, _, _ ->
            // The screen has no effects to react to.
        },
    ) { state, _ ->
        // Crossfades between state types; only the content state has a layout.
        updateTransition(state, label = null).Crossfade(contentKey = { it::class }) { contentState ->
            val scrollState = rememberScrollState()
            // Any state other than Content leaves the crossfade slot empty. The scroll state is
            // remembered per crossfaded class, so returning to Content starts scrolled to the top.
            if (contentState is AnamnesisDetailsState.Content) {
                GoalsDetailsLayout(scrollState, contentState)
            }
        }
    }
}
