/*
 * Drives the referral list screen: each dispatched event passes through the reducer, which builds
 * the next state and may trigger navigation or page loads. Loads run in viewModelScope and report
 * back by dispatching Loaded or Error events. Later next-page requests continue from the paged
 * list those loads keep. Any create, delete, refresh or update of referrals resets the screen to
 * placeholders and reloads it.
 */
package appointment.state

import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.logError
import app.logging.loggable
import app.medical.model.TreatmentPlanModel
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.Referrals
import app.navigation.destinations.Destinations.Referrals.ZenleNex
import app.network2.PagedList
import app.network2.toReadableMessage
import app.ui.util2.TimeZoneProvider
import appointment.state.ZenleNexStore.Event
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ondoc.platform.config.JsonConfig
import referrals.domain.ZenleNexFetcher
import referrals.domain.ReferralEvent
import referrals.domain.ReferralEventsSource
import referrals.model.MedicalReferralType

class ZenleNexViewModel(
  private val destination: ZenleNex,
  private val fetchZenleNex: ZenleNexFetcher,
  private val navigation: NavigationCommands<Destinations>,
  private val medicalReferralEventsSource: ReferralEventsSource,
  private val jsonConfig: JsonConfig,
  private val tzProvider: TimeZoneProvider,
) : ZenleNexStore(
  initialState = createState(
    when (destination.type) {
      /**
       * The parent constructor runs before this class's members exist, so the mode is derived here
       * from constructor parameters; it mirrors the mapping in createInitialState.
       */
      ZenleNex.Type.Active -> ListMode.Actual(jsonConfig.isTreatmentPlanAddingEnabled)
      ZenleNex.Type.Completed -> ListMode.Archive
    },
    tzProvider.getZoneId(),
  ),
), Loggable by loggable() {

  // Navigation-only events return the state unchanged.
  override val onAppointmentsStateReducer: (AppointmentState, Event) -> AppointmentState = { state, event ->
    when (event) {
      is Event.Loaded -> reduce(state, event, jsonConfig, tzProvider.getZoneId())
      ReloadDestination -> reduce(state, jsonConfig, destination, tzProvider.getZoneId())
      is AddedEvent -> navigateAfterAdd(state, event, destination, navigation)
      AddClicked -> {
        navigation.forwardTo(
          destination = ZenleNex(
            type = ZenleNex.Type.Completed,
          ),
        )
        state
      }

      is Event.Error -> reduceError(state, event)
      LoadNextPage -> reducePagedList(state, event, zenleNexPagedList)
      // Reset replaces the list with placeholders and starts a fresh first-page load; the old
      // paged list stays until that load succeeds.
      Event.Reset -> createInitialState(destination, tzProvider, jsonConfig)
      BackClicked -> {
        navigation.navigateBack()
        state
      }

      ReferralClicked -> {
        navigation.forwardTo(
          Referrals.Detail.ReferralDestination(
            type = Referrals.Detail.ReferralDestination.Type.Archived,
          ),
        )
        state
      }
    }
  }

  // Set only by a successful first-page load; it is declared before init so its null initializer
  // runs before loadFirstPage can assign it.
  private var zenleNexPagedList: PagedList<TreatmentPlanModel>? = null

  init {
    listenForChanges()
    loadFirstPage(
      when (destination.type) {
        ZenleNex.Type.Active -> MedicalReferralType.ACTIVE
        ZenleNex.Type.Completed -> MedicalReferralType.COMPLETED
      },
    )
  }

  // Reloads the list whenever the referrals change elsewhere.
  private fun listenForChanges() {
    // Collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
    medicalReferralEventsSource
      .events()
      .onEach {
        when (it) {
          ReferralEvent.Created,
          ReferralEvent.Deleted,
          ReferralEvent.Refreshed,
          ReferralEvent.Updated,
          -> dispatch(Event.Reset)
          else -> Unit
        }
      }.launchIn(viewModelScope)
  }

  fun loadFirstPage(medicalReferralType: MedicalReferralType) = viewModelScope.launch {
    // The paged list is stored before Loaded is dispatched, so a LoadNextPage reduced after it can
    // page on; failures are logged and shown as a readable message.
    fetchZenleNex.fetch(medicalReferralType).fold(
      onSuccess = { pagedList ->
        this@ZenleNexViewModel.zenleNexPagedList = pagedList
        Event.Loaded(pagedList.currentPage)
      },
      onFailure = { exception ->
        logError(loggerTag, exception, "Failed to load medical referrals")
        Event.Error(exception.toReadableMessage())
      },
    ).also { dispatch(it) }
  }

  fun loadNextPage() = viewModelScope.launch {
    // checkNotNull throws if no first page has been stored, and reducePagedList calls this only
    // when one has. currentPage is read again after loading so that Loaded carries the newly
    // fetched page.
    checkNotNull(zenleNexPagedList).loadNextPage().fold(
      onSuccess = { Event.Loaded(checkNotNull(zenleNexPagedList).currentPage) },
      onFailure = { exception ->
        logError(loggerTag, exception, "Failed to load next page of medical referrals")
        Event.Error(exception.toReadableMessage())
      },
    ).also { dispatch(it) }
  }
}
