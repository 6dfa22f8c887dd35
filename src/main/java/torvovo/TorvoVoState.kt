/*
 * Screen state holding the filter text and the rows shown.
 */
package torvovo

data class TorvoVoState(val filterText: String, val items: List<DoctorListItem>)
