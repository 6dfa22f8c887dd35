package reducers

import app.appointment.editor.EventEditViewModelImpl
import app.appointment.editor.ScheduleEditState
import app.appointment.editor.ScheduleEditViewModel.Event
import app.appointment.editor.ScheduleEditViewModel.Intent
import app.appointment.editor.SlotSelection
import events.updates.EventUpdate

/**
 * Result of creating or editing an event: on success the list and the details screen are told
 * which event changed and the editor closes; a failure is shown as a general error.
 */
object LoadResultReducer {
    fun reduce(vm: EventEditViewModelImpl, state: ScheduleEditState, event: Event.LoadResult): ScheduleEditState =
        when (event) {
            is Event.LoadResult.Success -> {
                vm.eventActionDispatcher.onEvent(EventUpdate.EventDetailsUpdated(event.event.id))
                vm.eventActionDispatcher.onEvent(EventUpdate.EventListUpdated(event.event.id))
                vm.navigation.navigateBack()
                state.copy(isLoading = false)
            }
            is Event.LoadResult.Failure -> {
                vm.emit(Intent.ShowGeneralError(event.cause))
                state.copy(isLoading = false)
            }
        }
}

/** Result of deleting an event: on success the list is told and the editor closes. */
object SaveResultReducer {
    fun reduce(vm: EventEditViewModelImpl, state: ScheduleEditState, event: Event.SaveResult): ScheduleEditState =
        when (event) {
            Event.SaveResult.Success -> {
                (state.selectedSlot as? SlotSelection.Filled)?.let {
                    vm.eventActionDispatcher.onEvent(EventUpdate.EventListUpdated(it.slotId))
                }
                vm.navigation.navigateBack()
                state.copy(isLoading = false)
            }
            is Event.SaveResult.Failure -> {
                vm.emit(Intent.ShowGeneralError(event.cause))
                state.copy(isLoading = false)
            }
        }
}

/** An upload that ended: the attached files reducer puts the uploaded file (or drops its placeholder). */
object InternalFileEventReducer {
    fun reduce(vm: EventEditViewModelImpl, state: ScheduleEditState, event: Event.OnInternalFileEvent): ScheduleEditState =
        state.copy(services = vm.uploader.reduce(state.services, event.filesEvent))
}
