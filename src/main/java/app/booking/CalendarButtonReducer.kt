/*
 * Handles a failed chat-room lookup by sending a general-error effect with the event's cause and
 * turning off the blocking loader.
 */
package app.booking

internal fun SelectTimeViewModel.reduce(
  state: SelectTimeState,
  event: AppointmentFlowViewModel.Event.OnFailedToRetrieveChatRoom,
): SelectTimeState {
  sendEffect(AppointmentFlowViewModel.Effect.ShowGeneralError(event.cause))
  return state.copy(isBlockingLoading = false)
}
