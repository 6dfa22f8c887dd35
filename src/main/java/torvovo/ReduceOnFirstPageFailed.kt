/*
 * When the first page fails, the list is replaced by the AnyDoctor row plus a PaginationError row,
 * and a ShowGeneralError effect is emitted with the cause text.
 */
package torvovo

import app.booking.SelectedDoctor
import torvovo.TorvoVoViewModel.TorvoVoEffect
import torvovo.TorvoVoViewModel.TorvoVoEvent

fun TorvoVoViewModelImpl.reduceOnFirstPageFailed(
  state: TorvoVoState,
  event: TorvoVoEvent.OnFailedToLoadDoctorsFirstPage
): TorvoVoState =
  state
    .copy(items = listOf(DoctorListItem.Visible(SelectedDoctor.AnyDoctor, selectedDoctor == SelectedDoctor.AnyDoctor), DoctorListItem.PaginationError))
    .also { emit(TorvoVoEffect.ShowGeneralError(event.cause)) }
