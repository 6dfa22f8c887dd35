package app.home.state

import app.booking.state3.FeedBlockState
import app.store.BaseStore2
import app.ui.state.CardStyles.CardSpec
import clinics.ClinicRef
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

typealias Reducer<State, Event> = (State, Event) -> State

/**
 * The EMC start (home) screen's store: every [Event] goes through [reducer], one-off [Effect]s are
 * queued for the screen; [cancel] cancels the online appointment shown in the countdown.
 */
abstract class DashboardViewModel(initialState: ScreenState) :
    BaseStore2<ScreenState, DashboardViewModel.Event, DashboardViewModel.Effect>(initialState) {

    protected abstract fun reducer(): Reducer<ScreenState, Event>

    override val reducer: (ScreenState, Event) -> ScreenState get() = reducer()

    abstract fun cancel(model: SelroTixCountdownViewModel)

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
        sealed interface Realtime : Event {
            data object FeedUpdate : Realtime
            data object DoctorOnDutyUpdate : Realtime
        }
    }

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
