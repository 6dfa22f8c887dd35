/*
 * Store for the doctor list. It builds its first state from the given page and sends each event
 * through the reducer to the matching reduce function. Those functions share mutable fields:
 * selectedDoctor sets the selection flags on every rebuild, pagedList is the source for next-page
 * fetches, and nextPageJob holds the running fetch.
 */
package torvovo

import app.booking.SelectedDoctor
import app.di2.UrlHolder
import doctor.Doctor
import kotlinx.coroutines.Job
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation.destinations.Destinations
import app.network2.PagedList
import torvovo.TorvoVoViewModel.TorvoVoEvent
import app.doctor.search.DoctorSearchCache

class TorvoVoViewModelImpl(
  initiallySelectedDoctor: SelectedDoctor,
  val initialPagedList: PagedList<Doctor>,
  val destination: Destinations.Booking.DoctorSelectTime,
  val baseUrl: UrlHolder,
  val fetchDoctors: DoctorSearchCache
) :
  TorvoVoViewModel(
    initialState = buildInitialState(initialPagedList, initiallySelectedDoctor, baseUrl)
  ),
  Loggable by LoggerFactory.create() {

  var pagedListOverride: PagedList<Doctor>? = null

  var firstPageJob: Job? = null

  var nextPageJob: Job? = null

  /**
   * Written by reduceOnDoctorSelected, and read by the first-page, next-page and
   * first-page-failure reducers.
   */
  var selectedDoctor = initiallySelectedDoctor

  /**
   * The when covers the sealed event types exhaustively, so adding an event without a branch fails
   * to compile.
   */
  override val reducer: (TorvoVoState, TorvoVoEvent) -> TorvoVoState = { state, event ->
    when (event) {
      is TorvoVoEvent.FirstPageLoaded -> reduceOnFirstPageLoaded(state, event)
      is TorvoVoEvent.NextPageLoaded -> reduceOnNextPageLoaded(state, event)
      is DoctorSelected -> reduceOnDoctorSelected(state, event)
      is TorvoVoEvent.OnFailedToLoadDoctorsFirstPage -> reduceOnFirstPageFailed(state, event)
      is TorvoVoEvent.OnFailedToLoadDoctorsNextPage -> reduceOnEvent(state, event)
      OnBottomListReached -> reduceOnBottomListReached(state)
      is SearchQueryUpdated -> reduceOnSearchQueryUpdated(state, event)
      OnRetryClicked -> reduceOnRetryClicked(state)
    }
  }

  // Falls back to the initial list until a first page has been loaded again.
  var pagedList: PagedList<Doctor>
    get() = pagedListOverride ?: initialPagedList
    set(value) {
      // Writes go only to the override, so initialPagedList never changes.
      pagedListOverride = value
    }
}
