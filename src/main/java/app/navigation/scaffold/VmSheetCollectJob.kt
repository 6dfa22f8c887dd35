/*
 * Collects the view model's result events for as long as the calling coroutine runs, handing each
 * envelope to a collector that shares loading, value and sheet state with the UI. A Value envelope
 * first calls o() on loadingState and then stores the value in errorState. An Empty envelope hides
 * the sheet and then sets errorState to null.
 */
package app.navigation.scaffold

import androidx.compose.runtime.MutableState
import app.booking.state2.FormEvent
import kotlinx.coroutines.flow.FlowCollector
import app.focus.order.g_2
import androidx.compose.material3.SheetState
import viewmodel.BaseViewModel
import mvi.EventEnvelope

internal class VmSheetCollectJob(
    private val viewModel: BaseViewModel,
    private val loadingState: g_2,
    private val errorState: MutableState<Any?>,
    private val sheetState: SheetState
) {
    suspend operator fun invoke() {
        // collect suspends until the flow ends or the calling coroutine is cancelled; each invoke
        // builds a new collector.
        viewModel.events.collect(ResultCollector(loadingState, errorState, sheetState))
    }

    internal class ResultCollector(
        private val loadingState: g_2,
        private val errorState: MutableState<Any?>,
        private val sheetState: SheetState
    ) : FlowCollector<EventEnvelope<FormEvent.Result>> {
        override suspend fun emit(value: EventEnvelope<FormEvent.Result>) {
            handleState(value)
        }

        private suspend fun handleState(event: EventEnvelope<FormEvent.Result>) {
            when (event) {
                is EventEnvelope.Value -> {
                    loadingState.o()
                    errorState.value = event.value
                }

                // The sheet is hidden first, then the shown value is cleared.
                is EventEnvelope.Empty -> {
                    // hide() suspends until the sheet finishes hiding, and if the coroutine is
                    // cancelled meanwhile, the null assignment below is skipped.
                    sheetState.hide()
                    errorState.value = null
                }
            }
        }
    }
}
