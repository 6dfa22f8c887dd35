package goals.archived.vm

import app.archive.purpose.reduce
import app.archive.purpose.reduceWithEvent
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
) : ArchivedGoalsStore(
  initialState = ArchivedGoalsState.Loading(
    rows = placeholders,
  ),
), Loggable by createLogger() {
  /**
   * Reading this before it is assigned throws IllegalStateException, since Delegates.notNull has
   * no default value.
   */
  var archivedGoalPagedList: PagedList<ArchivedGoalModel> by Delegates.notNull()

  /**
   * Only page-load events need the time zone, read from the provider when each event is reduced.
   */
  override val reducer: (ArchivedGoalsState, Action) -> ArchivedGoalsState =
    { state, event ->
      when (event) {
        is Action.Local ->
          state.reduce(event)

        is Action.PageLoad ->
          state.reduceWithEvent(
            event = event,
            zoneId = tzProvider.zoneId(),
          )
      }
    }

  /**
   * Loading begins at construction, so the placeholder Loading state lasts until FirstPageLoaded
   * or Failed is reduced.
   */
  init {
    loadArchivedGoalsFirstPage()
  }

  fun loadArchivedGoalsFirstPage(): Job =
    launchWithResult(
      block = {
        fetchArchivedGoals()
      },
      onSuccess = { Action.PageLoad.FirstPageLoaded(it) },
      onError = { Action.PageLoad.Failed(it.toReadableMessage()) },
    )

  /**
   * Failures map to the same Failed action as the first page.
   */
  fun loadArchivedReferralsNextPage(pagedList: PagedList<ArchivedGoalModel>): Job =
    launchWithResult(
      block = { pagedList.loadNextPage() },
      onSuccess = {
        Action.PageLoad.NextPageLoaded(
          page = it,
        )
      },
      onError = {
        Action.PageLoad.Failed(
          message = it.toReadableMessage(),
        )
      },
    )
}
