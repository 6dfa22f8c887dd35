/*
 * Reacts to a change of search text. A trimmed query of two or more characters resets the list to
 * its initial items and starts a delayed first-page fetch. A shorter one drops the override paged
 * list and rebuilds the initial state. Both paths cancel running page jobs first, so earlier loads
 * stop when the query changes.
 */
package torvovo

import androidx.lifecycle.viewModelScope
import app.network2.toReadableMessage
import app.viewmodel.retrySuspend
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun TorvoVoViewModelImpl.reduceOnSearchQueryUpdated(
    state: TorvoVoState,
    event: SearchQueryUpdated
): TorvoVoState {
    val filterText = event.query.trim()
    // Comparing the trimmed text means that adding only spaces, for example going from "ab" to "ab
    // ", starts no fetch.
    if (filterText == state.filterText) {
        return state
    }
    return if (filterText.length >= 2) {
        TorvoVoState(
            filterText = filterText,
            items = initialItems
        ).also {
            nextPageJob?.cancel()
            firstPageJob?.cancel()
            firstPageJob = viewModelScope.launch {
                // Debounce: another qualifying keystroke within 300 ms cancels this job before the
                // request is sent.
                delay(300)
                retrySuspend(
                    callback = {
                        fetchDoctors.fetchDoctors(
                            serviceIds = destination.params.services.map { it.serviceId },
                            searchQuery = filterText,
                            appointmentType = destination.params.appointmentType,
                            specializationKey = destination.params.specializationFilter,
                        )
                    },
                    onSuccess = { TorvoVoViewModel.TorvoVoEvent.FirstPageLoaded(it) },
                    onError = { TorvoVoViewModel.TorvoVoEvent.OnFailedToLoadDoctorsFirstPage(it.toReadableMessage()) }
                )
            }
        }
    } else {
        // invalidate the pagedList
        nextPageJob?.cancel()
        firstPageJob?.cancel()
        pagedListOverride = null
        // Stores the untrimmed query here, unlike the fetch branch, which stores the trimmed text.
        buildInitialState(
            initialPagedList,
            selectedDoctor,
            baseUrl
        ).copy(filterText = event.query)
    }
}
