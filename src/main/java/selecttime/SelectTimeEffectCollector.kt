/*
 * Turns the view model's event stream into screen actions by pairing each event with one
 * SelectTimeEventHandler that shares the snackbar host, dialog settings, picker states, list and
 * grid states, navigator and launcher.
 */
package selecttime

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import b.h_2
import f0.y_2
import app.grid.measure.h0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.navigation7.Navigator
import resources.DialogSettings
import timeslots.SelectTimeViewModel
import viewmodel.BlockableViewModel
import viewmodel.EventsViewModel

class SelectTimeEffectCollector constructor(
    private val viewModel: EventsViewModel<SelectTimeViewModel.Event>,
    private val blockableViewModel: BlockableViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val dialogSettings: DialogSettings,
    private val context: Context,
    private val timePickerState: MutableState<Any?>,
    private val timeConfirmAction: MutableState<Any?>,
    private val timePickerVisible: MutableState<Boolean>,
    private val visibleItems: State<List<Int>>,
    private val gridState: h0_2,
    private val navigator: Navigator,
    private val launcher: h_2,
    private val errorMessage: String,
    private val selectTimeViewModel: SelectTimeViewModel,
    private val listState: y_2,
) {

    /**
     * The handler is created once per call, so every event from this collection goes through the
     * same instance and the same mutable states.
     */
    suspend fun run(scope: CoroutineScope) {
        // launchIn starts collection in the given scope and returns at once without waiting;
        // onEach waits for handle to finish before taking the next event, so a snackbar that is
        // showing holds back later events until it is dismissed.
        viewModel.events
            .onEach(
                SelectTimeEventHandler(
                    blockableViewModel,
                    viewModel,
                    snackbarHostState,
                    dialogSettings,
                    context,
                    timePickerState,
                    timeConfirmAction,
                    timePickerVisible,
                    visibleItems,
                    gridState,
                    navigator,
                    launcher,
                    errorMessage,
                    selectTimeViewModel,
                    listState
                )::handle
            )
            .launchIn(scope)
    }
}
