package anamnesis

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import lb0.GoalsDetailsLayout
import anamnesismodel.AnamnesisDetailsBackClick
import anamnesismodel.AnamnesisDetailsState
import anamnesismodel.AnamnesisDetailsViewModel
import anamnesismodel.AnamnesisDetailsViewModel.AnamnesisDetailsEvent
import navigation.destinations.healthplan.goals.DetailsDestination
import org.koin.core.parameter.parametersOf
import screen.navigation.vmUiScaffoldWithEffects
import strings.StringRes
import toolbar.Simple
import toolbar.rememberBackIcon
import uikit.Components

/**
 * Screen with the anamnesis details of a health plan goal.
 */
@Composable
internal fun EmcHealthPlanGoalsDetailsScreen(destination: DetailsDestination) {
    // The destination is passed to the view model's Koin definition as a creation parameter.
    vmUiScaffoldWithEffects<AnamnesisDetailsViewModel, AnamnesisDetailsState, AnamnesisDetailsEvent>(
        parameters = { parametersOf(destination) },
        topBar = { _, viewModel ->
            Components.Toolbar.Simple(
                stringResource(StringRes.emcmos_health_plan_current_anamnesis_title),
                rememberBackIcon { viewModel.onIntent(AnamnesisDetailsBackClick) },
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
            // The scroll state is remembered inside the crossfade, so each state class gets its
            // own. Scrolling restarts at the top whenever the state type changes, but updates that
            // stay Content keep the same key and position.
            if (contentState is AnamnesisDetailsState.Content) {
                GoalsDetailsLayout(scrollState, contentState)
            }
        }
    }
}
