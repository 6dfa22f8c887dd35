/*
 * Parcelable doctor list states: the details of a search result, keyed by its query, or the filter
 * screen with its list mode and primary and secondary filter states.
 */
package app.doctorlist.state

import android.os.Parcelable
import doctorlist.DoctorListMode
import doctorsearch.vm.DoctorSearchQuery
import filters.MiniFilterState
import filters.SecondaryFiltersListState
import kotlinx.parcelize.Parcelize

sealed class DoctorListState : Parcelable {
    @Parcelize
    data class ResultDetails(val mode: DoctorSearchQuery) : DoctorListState()

    @Parcelize
    data class Filter(
        val doctorListMode: DoctorListMode,
        val primaryFiltersListState: MiniFilterState,
        val secondaryFiltersListState: SecondaryFiltersListState,
    ) : DoctorListState()
}
