/*
 * Loads archived goals page by page and folds each outcome into the screen state. A first-page
 * fetch starts during construction while the state shows placeholder rows. Later pages come from a
 * paged list, and every result event passes through the reducer together with the current time
 * zone.
 */
package goals.archived.vm

import app.archive.purpose.reduce
import app.di2.UrlHolder
import app.goals.FetchArchivedGoals
import app.logging.Loggable
import app.logging.createLogger
import app.medical.ArchivedGoalModel
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.network2.PagedList
import app.network2.toReadableMessage
import app.store.launchWithResult
import app.ui.util2.TimeZoneProvider
import kotlin.properties.Delegates
import kotlinx.coroutines.Job

internal class ArchivedGoalsViewModelImpl(
  val baseUrl: UrlHolder,
  val fetchArchivedGoals: FetchArchivedGoals,
  val navigation: NavigationCommands<Destinations>,
  val tzProvider: TimeZoneProvider,
) : ArchivedGoalsViewModel(
  initialState = ArchivedGoalsState.Content(
    items = ArchivedGoalPlaceholders.placeholders,
  ),
), Loggable by createLogger() {
  /**
   * Reading this before anything assigns it throws IllegalStateException, because it starts unset,
   * unlike the state.
   */
  var archivedGoalPagedList: PagedList<ArchivedGoalModel> by Delegates.notNull()

  /**
   * Ui events reduce from the state alone, while Result events also take a zone id that is read
   * from tzProvider again for each such event.
   */
  override val reducer: (ArchivedGoalsState, ArchivedGoalsContract.Event) -> ArchivedGoalsState =
    { state, event ->
      when (event) {
        is ArchivedGoalsContract.Event.Ui ->
          reduce(state, event)

        is ArchivedGoalsContract.Event.Result ->
          reduce(
            state = state,
            event = event,
            zoneId = tzProvider.zoneId(),
          )
      }
    }

  /**
   * Keep this block below reducer so that property is already set when the first load is launched.
   */
  init {
    loadArchivedGoalsFirstPage()
  }

  /**
   * Success becomes FirstPageLoaded holding the fetched result, and any error becomes Failed with
   * a readable message. The returned Job allows cancelling the load.
   */
  fun loadArchivedGoalsFirstPage(): Job =
    launchWithResult(
      block = {
        fetchArchivedGoals()
      },
      onSuccess = { ArchivedGoalsContract.Event.Result.FirstPageLoaded(it) },
      onError = { ArchivedGoalsContract.Event.Result.Failed(it.toReadableMessage()) },
    )

  /**
   * Pages from the list passed in rather than from archivedGoalPagedList. Success yields
   * NextPageLoaded with that page, and an error yields Failed.
   */
  fun loadArchivedGoalsNextPage(pagedList: PagedList<ArchivedGoalModel>): Job =
    launchWithResult(
      block = { pagedList.loadNextPage() },
      onSuccess = {
        ArchivedGoalsContract.Event.Result.NextPageLoaded(
          page = it,
        )
      },
      onError = {
        ArchivedGoalsContract.Event.Result.Failed(
          error = it.toReadableMessage(),
        )
      },
    )
}
