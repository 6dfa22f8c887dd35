/*
 * Builds list rows from a paged doctor list. An AnyDoctor row always comes first, followed by one
 * row per loaded doctor, and the selection flags come from the doctor chosen at the time.
 */
package torvovo

import app.booking.SelectedDoctor
import app.di2.UrlHolder
import doctor.Doctor
import app.network2.PagedList

/**
 * A doctor row is selected only when the current choice is a specific doctor with the same id. An
 * AnyDoctor choice marks only the first row.
 */
fun buildInitialState(
  pagedList: PagedList<Doctor>,
  currentlySelectedDoctor: SelectedDoctor,
  baseUrl: UrlHolder
): TorvoVoState = TorvoVoState(
    filterText = "",
    items =
      listOf(DoctorListItem.Visible(SelectedDoctor.AnyDoctor, currentlySelectedDoctor == SelectedDoctor.AnyDoctor)) +
          pagedList.items.map { doctor ->
            DoctorListItem.Visible(
              doctor = doctor.toDoctorItem(baseUrl),
              isSelected = (currentlySelectedDoctor as? SelectedDoctor.Doctor)?.doctor?.id == doctor.id
            )
          }
  )

fun Doctor.toDoctorItem(baseUrl: UrlHolder): SelectedDoctor.Doctor =
  SelectedDoctor.Doctor(this)

/**
 * Five Shim rows. A list that starts with a Shim makes reduceOnBottomListReached ignore the
 * bottom-reached event.
 */
val initialItems: List<DoctorListItem.Shim> =
  generateSequence { DoctorListItem.Shim }.take(5).toList()
