/*
 * Retries whichever doctor load last failed, choosing the page from what the list currently holds.
 * A next-page retry swaps non-visible items for a shim and asks the paged list for its next page.
 * A first-page retry restores the initial items and fetches again. Both report back through events
 * built in launchRetry callbacks.
 */
package torvovo

import app.booking.SelectedDoctor
import app.network2.toReadableMessage
import app.viewmodel.launchRetry

fun TorvoVoViewModelImpl.reduceOnRetryClicked(state: TorvoVoState): TorvoVoState {
    // Any visible real doctor means the first page already loaded, so the error item must belong
    // to pagination.
    return if (state.items.any { it is DoctorListItem.Visible && it.doctor is SelectedDoctor.Doctor }) {
        // Failed to load next page. Replace error item with shim and try again
        state.copy(
            items = state.items
                .filterIsInstance(DoctorListItem.Visible::class.java) +
                DoctorListItem.Shim
        ).also {
            // Keeping the job lets a later search query update cancel this retry.
            nextPageJob = launchRetry(
                callback = { pagedList.loadNextPage() },
                onSuccess = { TorvoVoViewModel.TorvoVoEvent.NextPageLoaded(it.data) },
                onError = { TorvoVoViewModel.TorvoVoEvent.OnFailedToLoadDoctorsNextPage(it.toReadableMessage()) }
            )
        }
    } else {
        // Failed to load first page. Show shim items in place of error and try fetching again
        state.copy(items = initialItems).also {
            // Uses state.filterText, so the retry repeats the same query that failed.
            firstPageJob = launchRetry(
                callback = {
                    fetchDoctors.fetchDoctors(
                        serviceIds = destination.params.services.map { it.serviceId },
                        searchQuery = state.filterText,
                        appointmentType = destination.params.appointmentType,
                        specializationKey = destination.params.specializationFilter,
                    )
                },
                onSuccess = { TorvoVoViewModel.TorvoVoEvent.FirstPageLoaded(it) },
                onError = { TorvoVoViewModel.TorvoVoEvent.OnFailedToLoadDoctorsFirstPage(it.toReadableMessage()) }
            )
        }
    }
}
