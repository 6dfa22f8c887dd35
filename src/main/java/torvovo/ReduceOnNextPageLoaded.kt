/*
 * Appends the loaded doctors after the existing Visible rows and drops any Shim or error row, with
 * flags matched by id against selectedDoctor. For example, [Any, A, Shim] plus [B] gives [Any, A,
 * B].
 */
package torvovo

import app.booking.SelectedDoctor
import torvovo.TorvoVoViewModel.TorvoVoEvent

fun TorvoVoViewModelImpl.reduceOnNextPageLoaded(
  state: TorvoVoState,
  event: TorvoVoEvent.NextPageLoaded
): TorvoVoState =
  state
    .copy(
      items =
        state.items.filterIsInstance<DoctorListItem.Visible>() +
            event.nextPage.map { doctor ->
              DoctorListItem.Visible(
                doctor = doctor.toDoctorItem(baseUrl),
                isSelected = (selectedDoctor as? SelectedDoctor.Doctor)?.doctor?.id == doctor.id
              )
          })
