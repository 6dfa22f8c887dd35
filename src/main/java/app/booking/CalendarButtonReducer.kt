package app.booking

internal fun SelectTimeViewModel.reduce(
  state: DoctorSelectState,
  event: AppointmentFlowViewModel.Event.OnFailedToRetrieveChatRoom,
): DoctorSelectState {
  // The blocking loader is cleared so the screen is not left stuck after the error is shown.
  sendEffect(AppointmentFlowViewModel.Effect.ShowGeneralError(event.cause))
  return state.copy(isBlockingLoading = false)
}
