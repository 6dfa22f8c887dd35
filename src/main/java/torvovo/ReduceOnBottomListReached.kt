/*
 * Reaching the list bottom appends a Shim row and launches the next-page fetch. The result comes
 * back as NextPageLoaded or OnFailedToLoadDoctorsNextPage.
 */
package torvovo

import app.network2.toReadableMessage
import torvovo.TorvoVoViewModel.TorvoVoEvent
import store.launchSuspending

fun TorvoVoViewModelImpl.reduceOnBottomListReached(
  state: TorvoVoState
): TorvoVoState =
  when {
    state.items.firstOrNull() is DoctorListItem.Shim -> state
    pagedList.isLastPage -> state
    else ->
      state
        .copy(items = state.items.filterIsInstance<DoctorListItem.Visible>() + DoctorListItem.Shim)
        .also {
          // The fetch reads pagedList, so it pages from the list last stored by
          // reduceOnFirstPageLoaded.
          nextPageJob = launchSuspending(
          fetchLogic = { pagedList.loadNextPage() },
          onSuccess = { TorvoVoEvent.NextPageLoaded(it.items) },
          onFailure = { failure -> TorvoVoEvent.OnFailedToLoadDoctorsNextPage(failure.toReadableMessage()) })
        }
  }
