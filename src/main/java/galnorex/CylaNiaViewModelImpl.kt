/*
 * Concrete feed store that starts with ten loading placeholders and requests the first page as
 * soon as it is constructed. The fetch result becomes a FirstPageSuccess or Failure data event,
 * and the reducer hands UI and data events to separate reducer extension functions.
 */
package galnorex

import galnorex.CylaNiaViewModel.CylaNiaEvent
import app.navigation.destinations.Destinations
import app.di2.UrlHolder
import emc.health.domain.ArchiveFeedUseCase
import app.booking.state3.FeedBlockState
import app.locale.LocaleProvider
import app.logging.Loggable
import app.logging.createLoggable
import me.ondoc.platform.config.JsonConfig
import app.models.FeedEvent
import app.navigation8.NavigationCommands
import app.navigation7.Navigator
import app.network2.PagedList
import app.network2.toReadableMessage
import feed.reducer.reduceFeedEvent
import feed.reducer.reduceOnByUiEvent
import store.launchWithResult
import app.ui.util2.TimeZoneProvider
import kotlin.properties.Delegates

internal class CylaNiaViewModelImpl(
    val jsonConfig: JsonConfig,
    val baseUrl: UrlHolder,
    val fetchCylaNia: ArchiveFeedUseCase,
    val navigation: NavigationCommands<Destinations>,
    val tzProvider: TimeZoneProvider,
    val localeProvider: LocaleProvider,
    val activityNavigation: Navigator,
) : CylaNiaViewModel(
    initialState = CylaNiaState.FeedState(feedBlock = FeedBlockState(placeholders)),
),
    Loggable by createLoggable() {
    /**
     * Not-null delegate: reading it before any assignment throws IllegalStateException.
     */
    var cylaNiaPagedList: PagedList<FeedEvent> by Delegates.notNull()

    /**
     * The when is exhaustive over the two sealed event subinterfaces, so any new subinterface must
     * be routed here before the code compiles.
     */
    override val reducer: (CylaNiaState, CylaNiaEvent) -> CylaNiaState = { state, event ->
        val stateThis = this
        when (event) {
            is CylaNiaEvent.UiEvent -> stateThis.reduceOnByUiEvent(state, event)
            is CylaNiaEvent.DataEvent -> stateThis.reduceFeedEvent(state, event)
        }
    }

    init {
        // Runs during construction after the property initializers above it, so the reducer is
        // already assigned when this call starts.
        loadArchivedGoalsFirstPage()
    }

    private fun loadArchivedGoalsFirstPage() =
        launchWithResult(
            operation = { fetchCylaNia() },
            onSuccess = { CylaNiaEvent.DataEvent.FirstPageSuccess(feed = it) },
            onFailure = { CylaNiaEvent.DataEvent.Failure(cause = it.toReadableMessage()) },
        )
}
