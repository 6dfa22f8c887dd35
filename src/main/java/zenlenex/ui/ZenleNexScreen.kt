/*
 * Draws a treatment-plan list screen backed by ZenleNexViewModel. vmUiScaffoldWithEffects passes
 * the current ZenleNexState and the view model to separate top-bar and content lambdas, and routes
 * store effects to onEffect along with a snackbar host. Both lambdas branch first on the state
 * (Idle, Loaded, Empty) and then, for Loaded and Empty, on the tab mode (Actual or Archive); any
 * other state draws nothing. User input goes back only through viewModel.onAction. Many actions
 * and layouts are imported under aliases, so a name here such as CreatePlanClicked is really
 * ReferralClicked from appointment.state.
 */
package zenlenex.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ui.kit.input.AppTheme
import screen.navigation.vmUiScaffoldWithEffects
import app.navigation4.NavigationBar
import app.navigation4.backButton as backNavigationButton
import app.navigation.destinations.Destinations.Referrals.ZenleNex as MedicalReferralsListDestination
import referrallist.ListShownLayout as ZenleNexList
import appointment.state.BackClicked
import appointment.state.AddClicked as CompletedPlansClicked
import appointment.state.ReferralClicked as CreatePlanClicked
import appointment.state.LoadNextPage as LoadMore
import appointment.state.AppointmentState as ZenleNexState
import appointment.state.ZenleNexStore
import appointment.state.ZenleNexViewModel
import appointment.state.AddedEvent as ReferralClicked
import appointment.state.ListMode as ReferralsTab
import appointment.state.ReloadDestination as RetryClicked
import resources.R
import app.ui.compose2.StubScreenContent as EmptyState
import app.ui.compose2.ButtonState as EmptyStateButton
import app.ui.compose2.ErrorStateLayout as ErrorState
import uikit.R as UiKitR

@Composable
fun ZenleNexScreen(destination: MedicalReferralsListDestination) {
    // Only ShowError is handled. Any other effect reaching this screen is ignored.
    vmUiScaffoldWithEffects<ZenleNexViewModel, ZenleNexState, ZenleNexStore.Effect>(
        destination = destination,
        onEffect = { effect, _, snackbarHostState ->
            if (effect is ZenleNexStore.Effect.ShowError) {
                // The message is shown as it arrives in the effect, with no string resource lookup
                // here.
                snackbarHostState.showSnackbar(effect.message)
            }
        },
        topBar = { state, viewModel ->
            when (state) {
                // In Idle the bar has a back button but no title.
                ZenleNexState.Idle -> {
                    AppTheme.Kit.Bars.NavigationBar(
                        title = null,
                        navigationButton = backNavigationButton(onClick = { viewModel.onAction(BackClicked) }),
                    )
                }

                is ZenleNexState.Loaded -> {
                    // This when is an expression with no else, so the compiler checks that both
                    // modes are covered; adding a mode will fail to compile here until it is
                    // handled.
                    val title = when (state.mode) {
                        is ReferralsTab.Actual -> stringResource(R.string.treatment_plan_connections_title)
                        ReferralsTab.Archive -> stringResource(R.string.treatment_plan_completed)
                    }
                    AppTheme.Kit.Bars.NavigationBar(
                        title = title,
                        navigationButton = backNavigationButton(onClick = { viewModel.onAction(BackClicked) }),
                        actions = {
                            when (state.mode) {
                                is ReferralsTab.Actual -> {
                                    // The Done icon (the AddClicked action under its alias)
                                    // appears on every Actual tab. The Add icon below appears only
                                    // when isAddShown is true.
                                    IconButton(onClick = { viewModel.onAction(CompletedPlansClicked) }) {
                                        // A null contentDescription gives these icons no
                                        // accessibility label.
                                        Icon(Icons.Filled.Done, contentDescription = null)
                                    }
                                    // state.mode is read again here instead of being bound to a
                                    // val, so the compiler cannot smart-cast it. The cast holds
                                    // because this branch is reached only when the tab is Active.
                                    if ((state.mode as ReferralsTab.Actual).isAddShown) {
                                        IconButton(onClick = { viewModel.onAction(CreatePlanClicked) }) {
                                            Icon(Icons.Filled.Add, contentDescription = null)
                                        }
                                    }
                                }

                                // Completed plans have no toolbar actions
                                ReferralsTab.Archive -> Unit
                            }
                        },
                    )
                }

                is ZenleNexState.Empty -> {
                    // Binding the tab to a val lets the compiler smart-cast it, so tab.isAddShown
                    // can be read without a cast.
                    when (val tab = state.mode) {
                        is ReferralsTab.Actual -> {
                            // This bar repeats the Loaded Actual bar, so a change to one should be
                            // copied to the other to keep the toolbar the same whether or not the
                            // list has items.
                            AppTheme.Kit.Bars.NavigationBar(
                                title = stringResource(R.string.treatment_plan_connections_title),
                                navigationButton = backNavigationButton(onClick = { viewModel.onAction(BackClicked) }),
                                actions = {
                                    IconButton(onClick = { viewModel.onAction(CompletedPlansClicked) }) {
                                        Icon(Icons.Filled.Done, contentDescription = null)
                                    }
                                    if (tab.isAddShown) {
                                        IconButton(onClick = { viewModel.onAction(CreatePlanClicked) }) {
                                            Icon(Icons.Filled.Add, contentDescription = null)
                                        }
                                    }
                                },
                            )
                        }

                        // The Archive bar has only a back button and a title, matching the Loaded
                        // Archive case.
                        ReferralsTab.Archive -> {
                            AppTheme.Kit.Bars.NavigationBar(
                                title = stringResource(R.string.treatment_plan_completed),
                                navigationButton = backNavigationButton(onClick = { viewModel.onAction(BackClicked) }),
                            )
                        }
                    }
                }

                else -> Unit
            }
        },
        content = { state, viewModel ->
            when (state) {
                // Idle draws the error layout, and its retry sends the ReloadDestination action
                // under the RetryClicked alias.
                ZenleNexState.Idle -> {
                    ErrorState(onRetry = { viewModel.onAction(RetryClicked) })
                }

                is ZenleNexState.Loaded -> {
                    // The list gets the whole Loaded state. Reaching the bottom sends LoadNextPage
                    // for the next page, and tapping an item sends AddedEvent with that item's
                    // Long id.
                    ZenleNexList(
                        state = state,
                        onRetryClicked = { viewModel.onAction(RetryClicked) },
                        onBottomReached = { viewModel.onAction(LoadMore) },
                        onMedicalReferralClicked = { id: Long -> viewModel.onAction(ReferralClicked(id)) },
                    )
                }

                is ZenleNexState.Empty -> {
                    // Binding the tab to a val lets the compiler smart-cast it, so tab.isAddShown
                    // can be read without a cast.
                    when (val tab = state.mode) {
                        is ReferralsTab.Actual -> {
                            // The message and the create button both follow isAddShown, so they
                            // always agree.
                            val text = if (tab.isAddShown) {
                                // For example, with isAddShown true the screen shows this text and
                                // a visible create button.
                                R.string.empty_treatment_plans_active
                            } else {
                                // With isAddShown false the screen shows this text and button
                                // resolves to Hidden.
                                R.string.empty_treatment_plans_active_add_off
                            }
                            // The create button is only offered when new plans may be added
                            val button = if (tab.isAddShown) {
                                // Tapping the button sends the same action as the Add icon in the
                                // top bar.
                                EmptyStateButton.Visible(R.string.create_treatment_plan, false) {
                                    viewModel.onAction(CreatePlanClicked)
                                }
                            } else {
                                EmptyStateButton.Hidden
                            }
                            // The positional arguments are the placeholder drawable, null for the
                            // second slot, the message resource and the button state.
                            EmptyState(UiKitR.drawable.ic_empty_placeholder, null, text, button)
                        }

                        // The Archive empty state reuses the same placeholder drawable but shows
                        // its own message.
                        ReferralsTab.Archive -> {
                            // The Completed tab carries no isAddShown flag, so its empty state
                            // never offers a button.
                            EmptyState(
                                UiKitR.drawable.ic_empty_placeholder,
                                null,
                                R.string.empty_treatment_plan_list_actual,
                                EmptyStateButton.Hidden,
                            )
                        }
                    }
                }

                else -> Unit
            }
        },
    )
}
