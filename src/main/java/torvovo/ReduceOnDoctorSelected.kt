/*
 * Marks as selected only the rows equal to the chosen doctor, and stores the choice in
 * selectedDoctor, which later page loads read for their flags.
 */
package torvovo

fun TorvoVoViewModelImpl.reduceOnDoctorSelected(
  state: TorvoVoState,
  event: DoctorSelected
): TorvoVoState =
  state
    .copy(items = state.items.map {
        when (it) {
          is DoctorListItem.Visible ->
            it.copy(isSelected = it.doctor == event.selectedDoctor)
          DoctorListItem.PaginationError -> it
          DoctorListItem.Shim -> it
        }
      })
    .also { selectedDoctor = event.selectedDoctor }
