/*
 * Each list row is a doctor with its selection flag, a paging error row, or a Shim row.
 */
package torvovo

import app.booking.SelectedDoctor

sealed class DoctorListItem {
  data class Visible(val doctor: SelectedDoctor, val isSelected: Boolean) : DoctorListItem()

  data object PaginationError : DoctorListItem()

  data object Shim : DoctorListItem()
}
