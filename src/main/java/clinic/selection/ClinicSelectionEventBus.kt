package clinic.selection

import store.BaseEventChannel

/** One object that takes the clinic picker's choices (onEvent) and hands them to the doctor search (provide()). */
class ClinicSelectionEventBus : BaseEventChannel<ClinicSelection>(), ClinicSelectionEventSource
