/*
 * Loads a page of legacy doctors, optionally after a 300 ms pause. It reports the outcome by
 * dispatching either a loaded event with the result or, after logging, a failure event carrying a
 * readable message.
 */
package doctorsearch.vm

import app.logging.Logger2
import app.network2.toReadableMessage
import doctorlist.DoctorListMode
import doctorsearch.vm.ClinicSearchViewModel.Event
import kotlinx.coroutines.delay

@Suppress("BlockingMethodInNonBlockingContext")
private suspend fun DoctorSearchViewModelImpl.loadLegacyDoctors(
    shouldDelay: Boolean,
    offset: Int,
    searchQuery: String
) {
    // delay suspends cancellably, so cancelling the coroutine during the pause skips the fetch.
    if (shouldDelay) {
        delay(300L)
    }

    // The last flag (with chat) is true only in enabled booking mode.
    val result = fetchGroupedDoctors.fetch(
        offset,
        requestLimit,
        searchQuery,
        doctorListMode == DoctorListMode.Booking.Enabled
    )

    result
        .onSuccess { dispatch(Event.OnLegacyDoctorsLoadedEvent(it)) }
        .onFailure {
            Logger2.error(
                loggerTag,
                it,
                "Failed to fetch list of legacy doctors (offset: $offset, search query: $searchQuery)"
            )

            dispatch(Event.OnFailedToLoadLegacyDoctorsEvent(it.toReadableMessage()))
        }
}
