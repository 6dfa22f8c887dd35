package doctor.profile.ui

import app.clinic.mapper.ProfileEventSink
import app.focus.order.FocusOrder
import androidx.compose.runtime.MutableState
import viewmodel.BaseViewModel
import androidx.compose.material3.SheetState as BottomSheetState

class SheetEventLambda(
    private val viewModel: BaseViewModel,
    private val focusOrder: FocusOrder,
    private val pendingEvent: MutableState<ProfileEventSink.Event?>,
    private val sheetState: BottomSheetState,
) {
    /**
     * Suspends while the events flow is collected; every envelope goes to one collector sharing
     * this state.
     */
    suspend operator fun invoke() {
        viewModel.events().collect(
            SheetEventCollector(focusOrder, pendingEvent, sheetState)
        )
    }
}
