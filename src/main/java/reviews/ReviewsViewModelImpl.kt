/*
 * Runs the reviews screen for one doctor: it starts with placeholder entries, requests the first
 * page on creation, and can request later pages from a paged list. Each request goes through
 * launchWithResult, whose callbacks map the outcome to a DataEvent. The reducer then folds data
 * and UI events into new state.
 */
package reviews

import app.store.launchWithResult as launchRequest
import app.doctor.model.DoctorPublishedReviewModel
import doctorreviews.FetchDoctorReviews
import app.logging.Loggable
import app.logging.createLogger
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import app.observable.ObservableFactory
import app.ui.util2.TimeZoneProvider
import clinic.reducer.reduceButtonClick
import clinic.reducer.reduceDataLoad
import kotlinx.coroutines.Job

class ReviewsViewModelImpl(
    private val destination: Destinations.ReviewsDestination,
    private val navigation: NavigationCommands<Destinations>,
    private val fetchDoctorReviews: FetchDoctorReviews,
    private val tzProvider: TimeZoneProvider
) : ReviewsViewModel(
    initialState = ReviewsState.ScreenShown(
        reviews = reviewPlaceholders
    )
), Loggable by createLogger() {

    var reviewsPagedList by ObservableFactory.createObservable<PagedList<DoctorPublishedReviewModel>>()

    /**
     * Data events are reduced with the zone from tzProvider, read again on each event, while UI
     * events also receive the destination and navigation commands.
     */
    override val reducer: (ReviewsState, Event) -> ReviewsState = { state, event ->
        when (event) {
            is Event.DataEvent -> reduceDataLoad(
                state = state,
                onDataLoad = event,
                zoneId = tzProvider.getZoneId()
            )
            is Event.UiEvent -> reduceButtonClick(
                state = state,
                byUi = event,
                destination = destination,
                navigation = navigation
            )
        }
    }

    init {
        // Loads on construction, so until a result arrives the state holds the placeholders.
        loadFirstPage(doctorId = destination.doctorId)
    }

    /**
     * Requests page one with 20 items per page, and the returned Job can be cancelled or joined.
     */
    fun loadFirstPage(doctorId: Long): Job {
        return launchRequest(
            block = {
                fetchDoctorReviews.fetch(
                    doctorUid = doctorId,
                    pageSize = 20
                )
            },
            onSuccess = { reviews ->
                Event.DataEvent.FirstPageSuccess(reviews = reviews)
            },
            onError = { failure ->
                Event.DataEvent.Failure(cause = failure.toReadableMessage())
            }
        )
    }

    /**
     * Asks the given paged list for its following page, and failures map to the same Failure event
     * as the first load.
     */
    fun loadNextPage(
        pagedList: PagedList<DoctorPublishedReviewModel>
    ): Job {
        return launchRequest(
            block = {
                pagedList.loadNextPage()
            },
            onSuccess = { reviewsPage ->
                Event.DataEvent.NextPageSuccess(reviews = reviewsPage)
            },
            onError = { failure ->
                Event.DataEvent.Failure(cause = failure.toReadableMessage())
            }
        )
    }
}
