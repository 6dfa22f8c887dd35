package zenlenex.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import design.Ui
import screen.navigation.vmUiScaffoldWithEffects
import app.navigation4.NavigationBar
import navbar.backNavigationButton
import navigation.destinations.medical.MedicalReferralsListDestination
import referralslist.ZenleNexList
import referralsstate.BackClicked
import referralsstate.CompletedPlansClicked
import referralsstate.CreatePlanClicked
import referralsstate.LoadMore
import referralsstate.ZenleNexState
import referralsstate.ZenleNexViewModel
import referralsstate.ReferralClicked
import referralsstate.ReferralsTab
import referralsstate.RetryClicked
import resources.R
import states.EmptyState
import states.EmptyStateButton
import states.ErrorState
import uikit.R as UiKitR

@Composable
fun ZenleNexScreen(destination: MedicalReferralsListDestination) {
    // Only ShowMessage is handled. Any other effect reaching this screen is ignored.
    vmUiScaffoldWithEffects<ZenleNexViewModel, ZenleNexState, ZenleNexViewModel.Effect>(
        destination = destination,
        onEffect = { effect, _, snackbarHostState ->
            if (effect is ZenleNexViewModel.Effect.ShowMessage) {
                // showSnackbar suspends until the snackbar is dismissed or replaced.
                snackbarHostState.showSnackbar(effect.message)
            }
        },
        topBar = { state, viewModel ->
            when (state) {
                // The error bar has no title and no actions, only back. States not matched below
                // get no top bar.
                ZenleNexState.Error -> {
                    Ui.Bar.NavigationBar(
                        title = null,
                        navigationButton = backNavigationButton(onClick = { viewModel.onAction(BackClicked) }),
                    )
                }

                is ZenleNexState.Content -> {
                    val title = when (state.tab) {
                        is ReferralsTab.Active -> stringResource(R.string.treatment_plan_connections_title)
                        ReferralsTab.Completed -> stringResource(R.string.treatment_plan_completed)
                    }
                    Ui.Bar.NavigationBar(
                        title = title,
                        navigationButton = backNavigationButton(onClick = { viewModel.onAction(BackClicked) }),
                        actions = {
                            when (state.tab) {
                                is ReferralsTab.Active -> {
                                    IconButton(onClick = { viewModel.onAction(CompletedPlansClicked) }) {
                                        Icon(Icons.Filled.Done, contentDescription = null)
                                    }
                                    // state.tab is read again here instead of being bound to a
                                    // val, so the compiler cannot smart-cast it. The cast holds
                                    // because this branch is reached only when the tab is Active.
                                    if ((state.tab as ReferralsTab.Active).canCreate) {
                                        IconButton(onClick = { viewModel.onAction(CreatePlanClicked) }) {
                                            Icon(Icons.Filled.Add, contentDescription = null)
                                        }
                                    }
                                }

                                // Completed plans have no toolbar actions
                                ReferralsTab.Completed -> Unit
                            }
                        },
                    )
                }

                is ZenleNexState.Empty -> {
                    // Binding the tab to a val lets the compiler smart-cast it, so tab.canCreate
                    // can be read without a cast.
                    when (val tab = state.tab) {
                        is ReferralsTab.Active -> {
                            // This bar repeats the Content Active bar, so the toolbar stays the
                            // same when the list has no items.
                            Ui.Bar.NavigationBar(
                                title = stringResource(R.string.treatment_plan_connections_title),
                                navigationButton = backNavigationButton(onClick = { viewModel.onAction(BackClicked) }),
                                actions = {
                                    IconButton(onClick = { viewModel.onAction(CompletedPlansClicked) }) {
                                        Icon(Icons.Filled.Done, contentDescription = null)
                                    }
                                    if (tab.canCreate) {
                                        IconButton(onClick = { viewModel.onAction(CreatePlanClicked) }) {
                                            Icon(Icons.Filled.Add, contentDescription = null)
                                        }
                                    }
                                },
                            )
                        }

                        // As with Content, the Completed tab gets a title and a back button but no
                        // actions.
                        ReferralsTab.Completed -> {
                            Ui.Bar.NavigationBar(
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
                // States not matched below render no content.
                ZenleNexState.Error -> {
                    ErrorState(onRetry = { viewModel.onAction(RetryClicked) })
                }

                is ZenleNexState.Content -> {
                    // Retry and paging for a non-empty list are handled inside the list. The
                    // screen only turns those callbacks into actions.
                    ZenleNexList(
                        state = state,
                        onRetry = { viewModel.onAction(RetryClicked) },
                        onLoadMore = { viewModel.onAction(LoadMore) },
                        onReferralClick = { id: Long -> viewModel.onAction(ReferralClicked(id)) },
                    )
                }

                is ZenleNexState.Empty -> {
                    // Binding the tab to a val lets the compiler smart-cast it, so tab.canCreate
                    // can be read without a cast.
                    when (val tab = state.tab) {
                        is ReferralsTab.Active -> {
                            // The message and the create button both follow canCreate, so they
                            // always agree.
                            val text = if (tab.canCreate) {
                                R.string.empty_treatment_plans_active
                            } else {
                                R.string.empty_treatment_plans_active_add_off
                            }
                            // The create button is only offered when new plans may be added
                            val button = if (tab.canCreate) {
                                EmptyStateButton.Visible(R.string.create_treatment_plan, false) {
                                    viewModel.onAction(CreatePlanClicked)
                                }
                            } else {
                                EmptyStateButton.Hidden
                            }
                            EmptyState(UiKitR.drawable.ic_empty_placeholder, null, text, button)
                        }

                        ReferralsTab.Completed -> {
                            // The Completed tab carries no canCreate flag, so its empty state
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
