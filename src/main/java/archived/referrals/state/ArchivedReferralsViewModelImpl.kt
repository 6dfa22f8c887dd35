/*
 * Archived referrals view model that requests the first page as soon as it is constructed. Each
 * fetch goes through executeRequest with three lambdas: the call, a mapper for success and a
 * mapper for failure. The outcome becomes a LoadResult event, and a failure carries the text from
 * toReadableMessage. The reducer routes events by subtype, sending user events with the
 * destination to reduceHealthPlanEvent and load results to reduceAppointmentEvent.
 */
package archived.referrals.state

import app.archive.reduceAppointmentEvent
import app.archive.reduceHealthPlanEvent
import app.di2.UrlHolder
import app.locale.LocaleProvider
import app.logging.Loggable
import app.logging.LoggerFactory
import app.medical.ReferralModel
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.Medical.Referrals.Details.ArchivedReferralsMainList as DestinationTen
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import app.referrals.domain.FetchArchivedReferrals
import app.referrals.state.defaultListItems
import app.viewmodel.launch as executeRequest
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralEvent
import kotlin.properties.Delegates

class ArchivedReferralsViewModelImpl(
    val baseUrl: UrlHolder,
    private val destination: DestinationTen,
    val fetchArchivedReferrals: FetchArchivedReferrals,
    val navigation: NavigationCommands<Destinations>,
    val localeProvider: LocaleProvider
) : ArchivedReferralsViewModelBase(
    ScreenState.ListShownState(defaultListItems),
), Loggable by LoggerFactory.create() {

    /**
     * Delegates.notNull makes any read before the first assignment throw IllegalStateException.
     */
    var archivedReferralsPagedList: PagedList<ReferralModel> by Delegates.notNull()

    override val reducer = { state: ScreenState, event: ReferralEvent ->
        when (event) {
            is ReferralEvent.UserEvent -> reduceHealthPlanEvent(state, event, destination)
            is ReferralEvent.LoadResult -> reduceAppointmentEvent(state, event)
        }
    }

    /**
     * The superclass has already set ListShownState(defaultListItems), so those default items stay
     * in the state until the first page result is reduced.
     */
    init {
        loadArchivedReferralsFirstPage()
    }

    fun loadArchivedReferralsFirstPage() = executeRequest(
        { fetchArchivedReferrals() },
        { ReferralEvent.LoadResult.FirstPageSuccess(it) },
        { ReferralEvent.LoadResult.Failure(it.toReadableMessage()) },
    )

    /**
     * The caller supplies the PagedList from an earlier first-page result, and the Page it loads
     * is wrapped as NextPageSuccess.
     */
    fun loadArchivedReferralsNextPage(pagedList: PagedList<ReferralModel>) = executeRequest(
        { pagedList.loadNextPage() },
        { ReferralEvent.LoadResult.NextPageSuccess(it) },
        { ReferralEvent.LoadResult.Failure(it.toReadableMessage()) },
    )
}
