/*
 * Event carrying the clicked doctor list item.
 */
package doctorsearch.vm

internal data class OnFavoriteClick(
    val doctor: DoctorListItem.DoctorItem,
) : ClinicSearchViewModel.Event
