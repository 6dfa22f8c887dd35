/*
 * A view model for diagnosis search whose reducer turns each screen event into the next state and
 * starts side effects from inside it: navigation, error effects and page loads. The loads run as
 * coroutines and send their results back through dispatch as OnDiagnosesListLoaded or
 * OnFailedToLoad, so every change to the list still goes through the reducer. pagedList and
 * requestedQuery are shared between the reducer and these loads. requestedQuery marks the current
 * search so that results from replaced searches are dropped.
 */
package diagnoses.search

import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.medical.model.DiagnosisModel
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import app.referrals.diagnoses.DiagnosesEvent
import app.referrals.diagnoses.FetchMedicalReferralDiagnosesListUseCase
import kotlinx.coroutines.launch

internal class DiagnosesSearchViewModelImpl(
  private val navigation: NavigationCommands<Destinations>,
  private val diagnosisEventDispatcher: DiagnosesSearchEventListener,
  private val fetchMedicalReferralDiagnosesList: FetchMedicalReferralDiagnosesListUseCase,
  destination: Destinations.DiagnosesSearch
) : DiagnosesSearchViewModel(createInitialState(destination)), Loggable by LoggerFactory.create() {

  /**
   * Stored by loadFirstPage only when its fetch still matches requestedQuery, then advanced by
   * loadNextPage; while it is null, OnBottomReached does nothing.
   */
  private var pagedList: PagedList<DiagnosisModel>? = null

  /**
   * The query of the most recent first-page request. Loaded pages for other queries are ignored.
   */
  private var requestedQuery: String = ""

  init {
    // If a diagnosis with a non-blank title is passed in, do the initial load.
    destination.diagnosis?.title
      ?.takeIf { it.isNotBlank() }
      ?.let {
        loadFirstPage(destination.diagnosis?.title.orEmpty())
      }
  }

  /**
   * Most branches change newState and fall through to the end; a few return early with the state
   * unchanged.
   */
  @Suppress("LongMethod")
  override val reducer = reduce@{ previousState: DiagnosesSearchState, event: DiagnosesSearchEvent ->
    var newState = previousState
    when (event) {
      OnBackClicked -> navigation.navigateBack()

      // Searchbar Events
      is QueryChanged -> {
        // Trimming means that extra spaces alone don't start a search: if the bar already holds
        // "ab", typing "ab " changes nothing.
        val query = event.query.trim()
        if (query != previousState.searchBarState.query) {
          // Queries shorter than two characters search with an empty query
          val searchQuery = query.takeIf { it.length >= 2 }.orEmpty()
          // Ten shimmer rows replace the old results at once. The first loaded page then drops
          // them, because that branch keeps only Diagnosis rows.
          newState = newState.copy(
            searchBarState = newState.searchBarState.copy(
              query = searchQuery
            ),
            listState = DiagnosesListState.ListItems(buildList { repeat(10) { add(DiagnosisListItem.Shim) } }),
          )
          loadFirstPage(searchQuery)
        }
      }

      is DiagnosisSelected -> {
        // The selection reaches the listener first, then OnBackClicked goes back through this
        // reducer to navigate.
        diagnosisEventDispatcher.onEvent(DiagnosesEvent.DiagnosisSelected(event.model))
        dispatch(OnBackClicked)
      }

      // List Events
      is OnDiagnosesListLoaded -> {
        // Drops pages from a search that has been replaced: if the user types "ab" and then "abc",
        // a late "ab" page leaves the state as it is.
        if (event.query != requestedQuery) return@reduce newState
        when (previousState.listState) {
          DiagnosesListState.Empty ->
            newState = newState.copy(
              listState = DiagnosesListState.ListItems(
                items = event.page.data.map { DiagnosisListItem.Diagnosis(it) }
              )
            )

          is DiagnosesListState.ListItems -> {
            // Keeps the Diagnosis rows already shown, drops shims and the error row, appends the
            // new page and keeps only entries with a parent. If none remain, the list becomes
            // Empty.
            newState = newState.copy(
              listState = DiagnosesListState.ListItems(
                previousState.listState.items
                  .filterIsInstance<DiagnosisListItem.Diagnosis>()
                  .plus(
                    event.page.data.map { DiagnosisListItem.Diagnosis(it) }
                  )
                  .filter { it.model.parent != null }
                  .takeIf { it.isNotEmpty() }
                  ?: return@reduce newState.copy(listState = DiagnosesListState.Empty)
              )
            )
          }
        }
      }

      is DiagnosesSearchEvent.OnFailedToLoad -> {
        // The error effect is emitted in every list state; only a ListItems list is rewritten
        // below.
        emitEffect(DiagnosesSearchEffect.ShowGeneralError(event.message))
        if (previousState.listState is DiagnosesListState.ListItems) {
          // Shims are dropped. With no real rows the list becomes Empty, where retry restarts the
          // search; otherwise a PaginationError row gives a retry at the bottom.
          val diagnoses = previousState.listState.items.filterIsInstance<DiagnosisListItem.Diagnosis>()
          newState = newState.copy(
            listState = if (diagnoses.isEmpty()) {
              DiagnosesListState.Empty
            } else {
              DiagnosesListState.ListItems(diagnoses + DiagnosisListItem.PaginationError)
            }
          )
        }
      }

      OnBottomReached -> {
        when (previousState.listState) {
          DiagnosesListState.Empty -> newState
          is DiagnosesListState.ListItems -> {
            // With no stored paged list there is no page information, so the event is ignored, as
            // it is on the last page.
            val isLastPage = pagedList?.currentPage?.isLastPage ?: return@reduce newState
            if (isLastPage) {
              return@reduce newState
            }
            newState = newState.copy(
              listState = previousState.listState.copy(
                items = when (previousState.listState.items.last()) {
                  is DiagnosisListItem.Diagnosis ->
                    (previousState.listState.items + DiagnosisListItem.Shim).also {
                      // Load the next page after adding the shim
                      loadNextPage(
                        query = requestedQuery
                      )
                    }
                  // A shim or error row already at the bottom means a load is running or has
                  // failed, so no second request starts.
                  DiagnosisListItem.PaginationError, DiagnosisListItem.Shim -> previousState.listState.items
                }
              )
            )
          }
        }
      }

      // Shared Events
      OnRetryClicked -> {
        when (previousState.listState) {
          // An empty list resets to the initial state and fetches the first page again for the
          // query the bar held.
          DiagnosesListState.Empty -> {
            newState = createInitialState(destination)
            loadFirstPage(previousState.searchBarState.query)
          }
          is DiagnosesListState.ListItems ->
            newState = newState.copy(
              listState = previousState.listState.copy(
                when (previousState.listState.items.lastOrNull()) {
                  is DiagnosisListItem.PaginationError ->
                    previousState.listState.items
                      .filterIsInstance<DiagnosisListItem.Diagnosis>()
                      .plus(DiagnosisListItem.Shim)
                      .also {
                        // After a pagination error, the error row is swapped for a shim and the
                        // next page is requested again for the current search.
                        loadNextPage(
                          query = requestedQuery
                        )
                      }
                  else -> previousState.listState.items
                }
              )
            )
        }
      }
    }
    newState
  }

  /**
   * Fetches the next page of available diagnoses and provides the results back to [reducer] via the std event channel.
   */
  private fun loadNextPage(query: String) = viewModelScope.launch {
    // checkNotNull throws if no paged list is stored. The result is tagged with the query passed
    // in, so the reducer can drop it if the search has changed.
    checkNotNull(pagedList).loadNextPage()
      .fold(
        onSuccess = { OnDiagnosesListLoaded(checkNotNull(pagedList).currentPage, query) },
        onFailure = { throwable ->
          Logger2.error(loggerTag, throwable, "Failed to load next page of diagnoses")
          DiagnosesSearchEvent.OnFailedToLoad(throwable.toReadableMessage())
        }
      ).let { dispatch(it) }
  }

  /**
   * Fetches the first page of diagnoses and provides the results back to [reducer] via the std event channel.
   */
  private fun loadFirstPage(query: String) = viewModelScope.launch {
    // Set when the coroutine starts, so a slower fetch for an older query fails both the pagedList
    // check and the reducer's query check.
    requestedQuery = query
    // The loaded event is dispatched even for a replaced query; the reducer filters it out.
    fetchMedicalReferralDiagnosesList(query)
      .fold(
        onSuccess = { list ->
          if (query == requestedQuery) pagedList = list
          OnDiagnosesListLoaded(list.currentPage, query)
        },
        onFailure = { throwable ->
          DiagnosesSearchEvent.OnFailedToLoad(throwable.toReadableMessage())
        }
      ).let {
        dispatch(it)
      }
  }
}
