/*
 * Picks and renders the screen for the current navigation target. A Compose-based target is mapped
 * to a Destination, which is often a locked or fixed variant when state.itemInNavigationBar is
 * false. That Destination is then drawn by the renderer registered for its class, with the
 * target's placement provided to everything below. A legacy fragment target goes to
 * LegacyInteropScreen instead.
 */
package root.navigation.states

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.bootstrap.FeatureFlags
import app.host.navigation.NavigationTarget
import app.navigation.destinations.Destination
import app.navigation.destinations.Destination.FinanceDestination
import app.navigation.destinations.Destination.PatientDestination
import app.navigation2.ClinicsNavItem
import app.presentation.LocalPresentationMode
import androidx.compose.material3.SheetState

@Composable
fun RootNavigation(
    state: RootNavigationState,
    sheetState: SheetState,
) {
    // The target is read once into a local, so the smart casts in the when below apply to a stable
    // value.
    val screenInContainer = state.screenInContainer

    when (screenInContainer) {
        is NavigationTarget.ComposeBased -> {
            // Without access, each screen is replaced by its restricted counterpart
            val destination: Destination =
                if (!state.itemInNavigationBar) {
                    when (screenInContainer.screen) {
                        PatientDestination.EmcStart -> Destination.Restricted.Feature.EmcStartLocked
                        is PatientDestination.Clinics -> remember {
                            if (ClinicsNavItem.isSingleClinic()) {
                                Destination.Clinic(Destination.Clinic.Entry.FromRoot)
                            } else {
                                Destination.ClinicList
                            }
                        }
                        PatientDestination.Finances -> {
                            // Finances is locked only when isEmc2 is set; otherwise the overview
                            // is shown even without access.
                            if (FeatureFlags.isEmc2) {
                                Destination.Restricted.Feature.FinancesLocked
                            } else {
                                FinanceDestination.Overview
                            }
                        }
                        // TreatmentPlan opens on its Current tab and Events on the Initial
                        // timeline mode; neither is locked, even outside the navigation bar.
                        PatientDestination.TreatmentPlan -> Destination.Treatment.Plan(Destination.Treatment.Plan.Tab.Current)
                        is PatientDestination.EmcHealthPlan -> Destination.Restricted.Feature.HealthPlanLocked(screenInContainer.screen.source)
                        PatientDestination.Events -> Destination.Events.Timeline(Destination.Events.Timeline.Mode.Initial)
                        PatientDestination.MelriRia -> Destination.Restricted.Feature.DocsLocked.Default
                        else -> Destination.Direct(screenInContainer.screen)
                    }
                } else {
                    // With access, the requested screen is passed through unchanged.
                    Destination.Direct(screenInContainer.screen)
                }
            // Everything rendered below sees this screen's placement.
            CompositionLocalProvider(LocalPresentationMode provides screenInContainer.screenPlacement) {
                // getValue throws if no renderer is registered, so every destination chosen above
                // needs an entry.
                val renderer = state.matches.getValue(destination::class)
                // Example: EmcStart outside the navigation bar is drawn by the renderer registered
                // for EmcStartLocked's class, together with the shared sheet state.
                renderer.destinationScreen(destination, sheetState)
            }
        }
        is NavigationTarget.LegacyFragmentBased -> {
            LegacyInteropScreen(screenInContainer = screenInContainer)
        }
    }
}
