package app.booking

internal fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: Event.OnDoctorsFirstPageLoaded
): SelectTimeState {
    return state.copy(
        isBlockingLoading = false
    ).apply {
        // The picker gets the doctor selected before this event and the freshly loaded first page.
        applyDoctorsFirstPage(event.firstPage)
        sendEvent(
            EventEnvelope.Emitted(
                Destination.DoctorPicker(
                    selectedDoctor = state.serviceBlockState.selectedDoctor,
                    doctors = event.firstPage,
                    parent = destination
                )
            )
        )
    }
}
