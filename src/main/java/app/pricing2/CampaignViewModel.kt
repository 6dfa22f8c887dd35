package app.pricing2

import app.navigation8.SharedElement
import app.ui.state.CardStyles.CardSpec.CardModel
import app.viewmodel.BaseViewModel
import attachments.AttachedFilesItem
import campaign.session.CampaignSession
import campaign.session.Service2
import clinicstate.ReferralState
import patient.FamilyUser

/**
 * The campaign screen's store: its state, the events it reduces, the effects the screen runs and
 * the clinic list it hands to the screen's sheet.
 */
abstract class CampaignViewModel(
    initialState: CampaignViewState,
) : BaseViewModel<CampaignViewState, CampaignViewModel.Event, CampaignViewModel.Effect, CampaignViewModel.Action>(initialState) {

    sealed interface Event {
        data class CampaignLoaded(val campaign: CampaignSession, val familyUser: FamilyUser) : Event
        data class CampaignLoadFailed(val message: String) : Event
        data class ClinicsLoaded(val clinics: List<ReferralState.ClinicContact>) : Event
        data class ClinicsLoadFailed(val message: String) : Event
    }

    sealed interface Effect {
        data class ShowError(val message: String) : Effect
        data class OpenClinic(val id: Long) : Effect
        data class OpenFile(val url: String?) : Effect
    }

    sealed interface Action {
        data class Items(val clinics: List<ReferralState.ClinicContact>) : Action
    }
}

data class ServiceClicked(val item: Service2, val extras: SharedElement? = null) : CampaignViewModel.Event

/** Retry: load the campaign again. */
object IssuerState : CampaignViewModel.Event

/** Show all clinics of the campaign. */
object AppComponent : CampaignViewModel.Event

data class ClinicClicked(val clinic: CardModel) : CampaignViewModel.Event

data class ClinicDetailsClicked(val clinic: CardModel) : CampaignViewModel.Event

data class FileClicked(val file: AttachedFilesItem.DocumentAttachmentModel) : CampaignViewModel.Event

object BackPressed : CampaignViewModel.Event
