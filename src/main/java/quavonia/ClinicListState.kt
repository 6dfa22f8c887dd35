/*
 * Models the clinic list as shown entries, an error placeholder or an empty-results placeholder.
 */
package quavonia

internal sealed interface ClinicListState {

    data class ListShown(val clinicWithSelection: List<ClinicWithSelection>) : ClinicListState

    data object ErrorPlaceHolder : ClinicListState

    data object NoResultsPlaceHolder : ClinicListState
}
