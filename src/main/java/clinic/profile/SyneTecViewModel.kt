/*
 * Declares the types the clinic profile store works with; the class is abstract, so a subclass
 * supplies the handling. SyneTecIntent extends Event, so screen intents and request results reach
 * the store as the same type. Request results come as success events with matching failure events
 * that carry a text. Actions reach the screen wrapped in Effect, as BaseViewModel's effect type.
 * Snackbar Messages go out through showMessage as a separate fourth channel.
 */
package clinic.profile

import androidx.compose.runtime.MutableState
import app.appointment.flow.NextAppointmentStep
import app.appointment.model.ClinicCard
import app.clinic.profile.ClinicEditableFields
import clinic.access.ClinicAccessEvent
import app.clinic5.ClinicRights
import app.mvi.Effect
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.viewmodel.BaseViewModel
import campaign.model.CampaignSessionModel as CampaignModel
import kotlinx.collections.immutable.ImmutableList
import me.ondoc.data.models.CityModel
import app.clinic.ClinicModel2 as ClinicModel
import mvi.EventEnvelope

/**
 * The clinic profile screen's store: [SyneTecState] for the screen, [Action]s (sheets to show)
 * as effects, and [Message]s for the snackbar travelling in the events.
 */
abstract class SyneTecViewModel(
    initialState: SyneTecState,
) : BaseViewModel<SyneTecState, SyneTecViewModel.Event, Effect<SyneTecViewModel.Action>, SyneTecViewModel.Message>(initialState) {

    /** Everything the reducer takes: the screen's [SyneTecIntent]s and the results of its requests. */
    sealed interface Event {
        /**
         * One event carries everything the profile needs at once: the clinic, its campaigns with
         * their unread count, and the group's other clinics.
         */
        data class ProfileLoaded(
            val clinic: ClinicModel,
            val marketing: List<CampaignModel>,
            val unreadCount: Int,
            val affiliates: List<ClinicModel>,
        ) : Event
        /**
         * Failure events carry only a text, so a handler has nothing else to show but that
         * message.
         */
        data class ProfileFailed(val message: String) : Event
        data class MarketingLoaded(val campaigns: List<CampaignModel>, val unreadCount: Int) : Event
        data class MarketingFailed(val message: String) : Event
        /**
         * Typed to Shown rather than FavoriteButtonState, so neither this event nor FavoriteFailed
         * can set the button to Hidden; FavoriteFailed also carries its own Shown value alongside
         * the text.
         */
        data class FavoriteToggled(val buttonState: SyneTecState.FavoriteButtonState.Shown) : Event
        data class FavoriteFailed(val message: String, val buttonState: SyneTecState.FavoriteButtonState.Shown) : Event
        data class AffiliatesLoaded(val affiliates: List<ClinicModel>) : Event
        data class AffiliatesFailed(val message: String) : Event
        data class ClinicReviewed(val clinicId: Long) : Event
        /**
         * The rights may be null even on success, so a handler has to treat an absent value as a
         * loaded result, not as a failure.
         */
        data class ClinicRightsLoaded(val rights: ClinicRights?) : Event
        data class ClinicRightsFailed(val message: String) : Event
        data class RightsAccessChanged(val event: ClinicAccessEvent) : Event
        data object ClinicDeleted : Event
        data class DeleteFailed(val message: String) : Event
        data class ClinicEdited(val clinic: ClinicModel) : Event
        data class EditFailed(val message: String) : Event
        /**
         * Carries the same kind of MutableState holder that FindCity brought in, so the found city
         * can be written back into the holder the screen passed.
         */
        data class CityFound(val callback: MutableState<Pair<Long, String>>, val city: CityModel) : Event
        data class CityFailed(val message: String) : Event
        data class AppointmentStepReady(val step: NextAppointmentStep<SingletonParcelType, FlagParcelType>) : Event
        data class AppointmentFailed(val message: String) : Event
    }

    /** The sheets the screen shows. */
    sealed class Action {
        data class FavoriteToggleRequested(val fields: ClinicEditableFields) : Action()
        data class ShowDescription(val text: String) : Action()
        data class ShowAffiliates(val cards: ImmutableList<ClinicCard>) : Action()
    }

    /** What the snackbar shows: a clinic contact, or a text. */
    sealed class Message {
        data class Contact(val value: String) : Message()
        data class Text(val message: String) : Message()
    }

    /**
     * Wraps the message in EventEnvelope.Value and passes it to sendEvent. Messages therefore
     * travel on the event channel typed by Message, not as an Effect like Actions. Subclasses call
     * it; it is protected.
     */
    protected fun showMessage(message: Message) = sendEvent(EventEnvelope.Value(message))
}

/** What the screen reports. */
sealed interface SyneTecIntent : SyneTecViewModel.Event {
    data object Refresh : SyneTecIntent
    data object Retry : SyneTecIntent
    data object Favorite : SyneTecIntent
    data object ContactsAction : SyneTecIntent
    data object BookAppointment : SyneTecIntent
    /**
     * Holds a ready Message.Contact, so the contact can go to showMessage unchanged.
     */
    data class ContactClick(val contact: SyneTecViewModel.Message.Contact) : SyneTecIntent
    data object DescriptionClick : SyneTecIntent
    data object AddressClick : SyneTecIntent
    data object CampaignsRefresh : SyneTecIntent
    data class CampaignClick(val campaignId: Long) : SyneTecIntent
    data class AffiliateClick(val clinicId: Long) : SyneTecIntent
    data object ShowAllAffiliates : SyneTecIntent
    data object AllCampaignsClick : SyneTecIntent
    data object ManageAccessClick : SyneTecIntent
    /**
     * Carries plain text, which fits Message.Text rather than Contact.
     */
    data class ShowMessage(val message: String) : SyneTecIntent
    data object DeleteClick : SyneTecIntent
    data class EditClinic(val fields: ClinicEditableFields?) : SyneTecIntent
    data class FindCity(
        val state: MutableState<Pair<Long, String>>,
        val latitude: Double,
        val longitude: Double,
    ) : SyneTecIntent
    data class SpecialtyClick(val specialtyId: Long) : SyneTecIntent
}
