/*
 * Rebuilds the list from a newly loaded first page, with the AnyDoctor row first. The page is
 * stored as pagedList so that later bottom-of-list fetches continue from it.
 */
package torvovo

import app.booking.SelectedDoctor
import torvovo.TorvoVoViewModel.TorvoVoEvent

/**
 * Items are replaced, not appended to, so any Shim or PaginationError rows are discarded.
 */
fun TorvoVoViewModelImpl.reduceOnFirstPageLoaded(
  state: TorvoVoState,
  event: TorvoVoEvent.FirstPageLoaded
): TorvoVoState =
  state
    .copy(items = listOf(DoctorListItem.Visible(SelectedDoctor.AnyDoctor, selectedDoctor == SelectedDoctor.AnyDoctor)) +
        event.firstPage.currentPage.items.map { doctor ->
          DoctorListItem.Visible(
            doctor = doctor.toDoctorItem(baseUrl),
            isSelected = (selectedDoctor as? SelectedDoctor.Doctor)?.doctor?.id == doctor.id
          )
        })
    .also { pagedList = event.firstPage }
