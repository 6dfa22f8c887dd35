/*
 * Handles a failed next-page load by dropping every non-visible list item, appending a pagination
 * error item, and sending a general error effect with the cause.
 */
package torvovo

fun TorvoVoViewModelImpl.reduceOnEvent(
    state: TorvoVoState,
    event: TorvoVoViewModel.TorvoVoEvent.OnFailedToLoadDoctorsNextPage
): TorvoVoState {
    return state.copy(
        items = state.items.filterIsInstance(DoctorListItem.Visible::class.java) +
            DoctorListItem.PaginationError
    ).also {
        sendEffect(TorvoVoViewModel.TorvoVoEffect.ShowGeneralError(event.cause))
    }
}
