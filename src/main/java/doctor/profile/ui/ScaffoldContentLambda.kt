/*
 * Picks the top bar from the current view state: an animated app bar for loaded data, or a plain
 * navigation bar for error and loading. User actions are wrapped in action objects that report to
 * the event sink.
 */
package doctor.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.StateHolder
import app.clinic.mapper.AppointmentPlaces
import app.clinic.mapper.ProfileEventSink
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.navigation4.prepareBackClickHandler
import app.store.BaseStore
import ui.kit.input.AppTheme

class ScaffoldContentLambda(
    private val store: BaseStore,
    private val viewState: State<AppointmentPlaces>,
    private val topBarVisible: StateHolder,
    private val sink: ProfileEventSink,
) {
    @Composable
    fun renderContent() {
        // Loaded state gets separate dismiss and close actions, and only the dismiss one passes
        // through prepareBackClickHandler.
        when (val value = viewState.value) {
            is AppointmentPlaces.LoadedState -> animatedTopAppBarLayoutWrapper(
                state = value,
                isVisible = topBarVisible,
                onBackClick = prepareBackClickHandler(DismissAction(sink)),
                onClose = CloseAction(sink)
            )
            // Error and loading share one bar whose only action is cancel. Any other state draws
            // nothing.
            AppointmentPlaces.ErrorState,
            AppointmentPlaces.LoadingState -> {
                NavigationBar(
                    navigationIcon = AppTheme.Navigation.backIcon,
                    actions = backButton(CancelAction(sink))
                )
            }
            else -> Unit
        }
    }
}
