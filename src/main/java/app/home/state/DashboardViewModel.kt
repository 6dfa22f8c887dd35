/*
 * Sets the contract for the home screen's store and leaves the logic to subclasses. A subclass
 * returns the reduction function from reducer(), and BaseStore2 gets it through the overridden
 * reducer property. Events fall into screen actions (ViewAction), pushed updates, the VPN flag and
 * one result family per request, each a sealed success/failure pair that the reducer can match
 * exhaustively. Effects are instructions for the screen that are not part of ScreenState, such as
 * an error message, a link to open or ending the refresh indicator.
 */
package app.home.state

import app.booking.state3.FeedBlockState
import app.model.InvoiceSummaryResponseModel
import app.model.LoyaltyCardModel2
import app.model.MarketingStorySessionModel
import app.model.WidgetModel
import app.models.FeedEvent
import app.network2.PagedList
import app.store.BaseStore2
import app.ui.state.CardStyles.CardSpec
import clinics.ClinicRef
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

/**
 * One reduction step takes the current state and one event and returns the next state. The reducer
 * override below has exactly this shape, so a value of this type can be returned there unchanged.
 */
typealias Reducer<State, Event> = (State, Event) -> State

/**
 * The EMC start (home) screen's store: every [Event] goes through [reducer], one-off [Effect]s are
 * queued for the screen; [cancel] cancels the online appointment shown in the countdown.
 */
abstract class DashboardViewModel(initialState: ScreenState) :
    BaseStore2<ScreenState, DashboardViewModel.Event, DashboardViewModel.Effect>(initialState) {

    /**
     * The reducer property has only a getter, so this is called on every read of it; a subclass
     * that builds a new lambda here builds one per read.
     */
    protected abstract fun reducer(): Reducer<ScreenState, Event>

    /**
     * No field backs this property: BaseStore2 uses whatever reducer() returns at the moment of
     * reading.
     */
    override val reducer: (ScreenState, Event) -> ScreenState get() = reducer()

    /**
     * Takes the same model type that OnCancelOnlineAppointmentAction carries, so the screen's
     * model can be passed straight through.
     */
    abstract fun cancel(model: SelroTixCountdownViewModel)

    /**
     * Because Event is sealed, a when over Event or one of its groups can list every variant and
     * needs no else branch.
     */
    sealed interface Event {

        sealed interface ViewAction : Event {
            data object OnRetryClickedAction : ViewAction
            data object OnRefreshRequestedAction : ViewAction
            data object OnLifecycleStartAction : ViewAction
            data object OnLifecycleStopAction : ViewAction
            data object OnBackRequestedAction : ViewAction
            data object OnMembershipStatusClickedAction : ViewAction
            data object OnSosClickedAction : ViewAction
            data object OnVpnIconClickedAction : ViewAction
            data object OnDebtClickedAction : ViewAction
            data object OnEmcMainClickedAction : ViewAction
            data object OnNewsRetryClickedAction : ViewAction
            data object OnEndOfFeedReachedAction : ViewAction
            data object OnEndOfNewsReachedAction : ViewAction

            /**
             * The two consultation kinds are nested under one interface, so a reducer can match
             * them together or one by one.
             */
            sealed interface ConsultationTypeAction : ViewAction {
                data object ClinicVisitAction : ConsultationTypeAction
                data object OnlineConsultationAction : ConsultationTypeAction
            }

            data class OnWidgetClickedAction(val widget: HomeWidget) : ViewAction
            data class OnStoryClickedAction(val storyId: Long) : ViewAction
            data class OnDoctorChatRequestedAction(val doctorId: Long) : ViewAction
            data class OnCancelOnlineAppointmentAction(val model: SelroTixCountdownViewModel) : ViewAction
            data class OnClinicClickedAction(val clinicState: CardSpec.CardModel) : ViewAction
            data class OnFeedCardActionClickedAction(val action: FeedBlockState.Item.Card) : ViewAction
            data class OnDoctorClickedAction(val doctorState: ClinicRef.Specialized.Doctor) : ViewAction
            data class OnVideoEventClickedAction(val feedCard: FeedBlockState.Item.Card.Video) : ViewAction
            data class OnNewsClickedAction(val newsId: Long) : ViewAction
            data class OnMarketingCampaignClickedAction(val campaignId: Long, val clinicId: Long) : ViewAction
            data class OnSwipeToDismissFeedAction(val feedId: Long) : ViewAction
        }

        /** Pushed by the socket receiver while the screen is shown. */
        sealed interface UpdateEvent : Event {
            data object FeedUpdate : UpdateEvent
            data object DoctorOnDutyUpdate : UpdateEvent
        }

        // Sits directly under Event, not under ViewAction or UpdateEvent. The flag is the whole
        // new VPN state, not a toggle.
        data class VpnStateUpdate(val isVpnEnabled: Boolean) : Event

        /** The first load (or a refresh) of every block at once. */
        sealed interface LoadState : Event {
            /**
             * isRefreshing tells a refresh from the first load. The loyalty and invoice blocks may
             * be null, but every list is non-null, so a block with no content is an empty list.
             */
            data class LoadSucceeded(
                val isRefreshing: Boolean,
                val loyaltyStatus: LoyaltyCardModel2?,
                val invoiceSummary: InvoiceSummaryResponseModel?,
                val stories: List<MarketingStorySessionModel>,
                val widgets: List<WidgetModel>,
                val newsAndMarketing: PagedList<FeedEvent>,
                val feed: PagedList<FeedEvent>,
                val archiveFeed: PagedList<FeedEvent>,
            ) : LoadState

            /**
             * Carries a complete ScreenShownState plus stories, so the reducer can take the new
             * state as given instead of merging it block by block.
             */
            data class NextStateChanged(
                val nextState: ScreenState.ScreenShownState,
                val stories: List<MarketingStorySessionModel>,
            ) : LoadState

            /**
             * cause is a String, the same type ShowGeneralErrorEffect carries; isRefreshing tells
             * whether the failed load was a refresh.
             */
            data class LoadFailed(val isRefreshing: Boolean, val cause: String) : LoadState
        }

        sealed interface StoriesResult : Event {
            data class StoriesSuccess(val stories: List<MarketingStorySessionModel>) : StoriesResult
            data object StoriesFailure : StoriesResult
        }

        sealed interface WidgetsResult : Event {
            data class WidgetsSuccess(val widgets: List<WidgetModel>) : WidgetsResult
            data object WidgetsFailure : WidgetsResult
        }

        /** The online doctor's state; a null model means no online appointment. */
        sealed interface ModelResult : Event {
            data class ModelSuccess(val model: SelroTixCountdownViewModel?) : ModelResult
            data class ModelFailure(val cause: String) : ModelResult
        }

        sealed interface ChatRoomResult : Event {
            data class ChatRoomSuccess(val model: ChatRoomModel) : ChatRoomResult
            data class ChatRoomFailure(val cause: String) : ChatRoomResult
        }

        /** Cancelling the online appointment. */
        sealed interface ActionResult : Event {
            data object SuccessResult : ActionResult
            data class FailureResult(val cause: String) : ActionResult
        }

        /** The next page of news and marketing. */
        sealed interface FeedPageResult : Event {
            data class FeedPageSuccess(val items: List<FeedEvent>) : FeedPageResult
            data class FeedPageFailure(val cause: String) : FeedPageResult
        }

        /** The next page of the feed. */
        sealed interface WidgetsPageResult : Event {
            data class WidgetsPageSuccess(val items: List<FeedEvent>) : WidgetsPageResult
            data class WidgetsPageFailure(val cause: String) : WidgetsPageResult
        }

        /** The feed loaded again from its first page. */
        sealed interface FeedLoadResult : Event {
            data class FeedLoadSuccess(val models: PagedList<FeedEvent>) : FeedLoadResult
            /**
             * Like StoriesFailure and WidgetsFailure, this failure carries no cause, so it has no
             * message to pass on.
             */
            data object FeedLoadFailure : FeedLoadResult
        }

        /** Hiding a feed card. */
        sealed interface SimpleResult : Event {
            data object SimpleSuccess : SimpleResult
            data class SimpleFailure(val cause: String) : SimpleResult
        }
    }

    /**
     * The data objects carry nothing and only name the action; the data classes carry the message,
     * link or code string the screen acts on.
     */
    sealed interface Effect {
        data class ShowGeneralErrorEffect(val cause: String) : Effect
        data object StartEmergencyCallEffect : Effect
        data object ShowVpnPopupEffect : Effect
        data object EndRefreshEffect : Effect
        data class OpenLinkEffect(val link: String) : Effect
        data class ScanQrCodeEffect(val qrCode: String) : Effect
        data object ResetScrollEffect : Effect
    }
}
