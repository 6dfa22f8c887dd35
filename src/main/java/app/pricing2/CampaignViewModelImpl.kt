/*
 * Loads a campaign session and the cached family user when the view model is created, then turns
 * them into a single Content screen state. All changes go through the reducer, which also fires
 * navigation, effects and one-time events. The clinic list is fetched lazily: the first
 * AppComponent event starts getClinics, and later ones reuse the stored list. Background
 * coroutines report back only by dispatching events, so results always pass through the reducer.
 * Events that need Content but arrive in Loading or Failed are handed to logUnexpectedEvent, and
 * its result becomes the new state.
 */
package app.pricing2

import androidx.lifecycle.viewModelScope
import campaign.session.CampaignSession
import campaign.session.Service2
import app.clinic.originalUrl
import app.di2.UrlHolder
import app.mapping.mapServices
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import app.appointment.buildClinicLayout
import app.appointment.buildClinicLayoutContent
import mvi.EventEnvelope as OneTimeEvent
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import patient.FamilyUser
import app.patient.mapping.FamilyUserInteractor
import app.pricing2.CampaignViewModel.Action.Items
import app.pricing2.CampaignViewModel.Effect
import app.pricing2.CampaignViewModel.Event
import app.pricing2.CampaignViewModel.Event.CampaignLoadFailed
import app.pricing2.CampaignViewModel.Event.CampaignLoaded
import app.pricing2.CampaignViewModel.Event.ClinicsLoadFailed
import app.pricing2.CampaignViewModel.Event.ClinicsLoaded
import app.pricing2.CampaignViewState.Content
import app.pricing2.CampaignViewState.Failed
import app.pricing2.CampaignViewState.Loading
import logging.logUnexpectedState as logUnexpectedEvent
import app.share.ShareState
import campaign2.CampaignUseCase
import kotlinx.coroutines.launch

class CampaignViewModelImpl(
    private val campaignInteractor: CampaignUseCase,
    private val familyUserInteractor: FamilyUserInteractor,
    private val navigation: NavigationCommands<Destinations>,
    private val baseUrl: UrlHolder,
    campaignId: Long,
) : CampaignViewModel(Loading), Loggable by LoggerFactory.create() {

    /**
     * Starts the load at construction, while the state is still the Loading passed to the parent.
     */
    init {
        getCampaignWithFamilyUser(campaignId)
    }

    /**
     * Returns the next state for each event; side effects run inside the branches, so returning
     * old keeps the screen unchanged.
     */
    override val reducer: (CampaignViewState, Event) -> CampaignViewState = { old, event ->
        when (event) {
            is CampaignLoaded -> {
                val campaign = event.campaign
                // Copies each service into a Service2 with only its id, name and items.
                val items: List<Service2> = campaign.services.map {
                    Service2(
                        serviceId = it.serviceId,
                        name = it.name,
                        items = it.items
                    )
                }
                // The family user's financesAccess decides the mode of every price row.
                val cardListMode = event.familyUser.financesAccess
                val prices: List<Prices> = campaign.prices.map { Prices(it, cardListMode) }
                val file = campaign.image
                // The image URL is built against the base URL only when the campaign has an image
                // file.
                val imageState = when {
                    file != null -> ImageState.Visible(file.originalUrl(baseUrl.url))
                    else -> ImageState.Hidden
                }
                val clinic = campaign.clinic.buildClinicLayout(baseUrl, campaign.isShowViewAllClinics, campaign.isShowClinicLayout)
                // Emptiness follows prices, not services, so a campaign with services but no
                // prices still gets Empty.
                val itemsState = when {
                    prices.isNotEmpty() -> ItemsState.NotEmpty
                    else -> ItemsState.Empty
                }
                // Clinics start empty and not loading, because they are requested only later by an
                // AppComponent event.
                Content(
                    imageState = imageState,
                    name = campaign.name,
                    subtitle = campaign.shortDescription,
                    services = items,
                    itemsState = itemsState,
                    prices = prices,
                    clinic = clinic,
                    clinics = emptyList(),
                    descriptionState = when {
                        // A blank description such as "  " counts as absent, so the section is
                        // hidden.
                        !campaign.description.isNullOrBlank() ->
                            campaign.description?.let { DescriptionState.Visible(it) } ?: DescriptionState.Hidden
                        else -> DescriptionState.Hidden
                    },
                    filesState = when {
                        campaign.files.isNotEmpty() -> FilesState.Visible(campaign.files.mapServices(true, baseUrl.url, false))
                        else -> FilesState.Hidden
                    },
                    isClinicsLoading = false,
                    shareState = campaign.shareModel?.let { ShareState.Shown(it.buttonPosition, it.url) } ?: ShareState.Hidden
                )
            }
            is CampaignLoadFailed -> {
                // Failed replaces any previous state, and the error text is shown once through an
                // effect.
                Failed.also { emitEffect(Effect.ShowError(event.message)) }
            }
            is ClinicsLoaded -> {
                // Clinics are accepted only into Content; they are stored, the spinner is cleared
                // and the list is emitted once.
                when (old) {
                    is Content -> old.copy(clinics = event.clinics, isClinicsLoading = false).also {
                        emit(OneTimeEvent.Value(Items(event.clinics)))
                    }
                    Failed, Loading -> logUnexpectedEvent(old, event)
                }
            }
            is ClinicsLoadFailed -> {
                // The clinic list stays empty after a failure, so the next AppComponent event
                // sends a new request.
                when (old) {
                    is Content -> {
                        old.copy(isClinicsLoading = false).also {
                            emitEffect(Effect.ShowError(event.message))
                        }
                    }
                    Failed, Loading -> logUnexpectedEvent(old, event)
                }
            }
            is ServiceClicked -> {
                // Navigation works in any state and leaves the state as it is.
                navigation.forwardTo(
                    Destinations.ServiceDetails(event.item),
                    sharedElement = event.extras
                )
                old
            }
            // Resets to Loading and reloads the campaign; the result arrives later as
            // CampaignLoaded or CampaignLoadFailed.
            IssuerState -> {
                Loading.also { getCampaignWithFamilyUser(campaignId) }
            }
            AppComponent -> {
                when (old) {
                    is Content -> {
                        val list = old.clinics
                        when {
                            // First request: the list is empty, so loading is flagged and clinics
                            // are fetched; once three clinics are stored, later events re-emit
                            // those three without a request.
                            list.isEmpty() -> {
                                old.copy(isClinicsLoading = true).also {
                                    getClinics(campaignId = campaignId)
                                }
                            }
                            else -> {
                                old.also {
                                    emit(OneTimeEvent.Value(Items(list)))
                                }
                            }
                        }
                    }
                    Failed, Loading -> logUnexpectedEvent(old, event)
                }
            }
            is ClinicClicked -> {
                // Opening a clinic is only valid once content is shown.
                when (old) {
                    Failed, Loading -> logUnexpectedEvent(old, event)
                    is Content -> old.also { emitEffect(Effect.OpenClinic(event.clinic.id)) }
                }
            }
            is ClinicDetailsClicked -> {
                // Navigates to the clinic screen by id, only from Content.
                when (old) {
                    Failed, Loading -> logUnexpectedEvent(old, event)
                    is Content -> old.also {
                        navigation.forwardTo(
                            Destinations.Clinics(Destinations.Clinics.Source.ById(false, event.clinic.id))
                        )
                    }
                }
            }
            is FileClicked -> {
                // Opens the file's URL in any state.
                old.also { emitEffect(Effect.OpenFile(event.file.fileUrl)) }
            }
            BackPressed -> {
                // Goes back without changing the state.
                old.also { navigation.navigateBack() }
            }
        }
    }

    /**
     * Requests the campaign first and asks for the family user only if that succeeds, so both must
     * succeed before content is built.
     */
    private fun getCampaignWithFamilyUser(campaignId: Long) {
        viewModelScope.launch {
            // A failed campaign request is passed on as is; family user errors, thrown or returned, end up in the result.
            val result: Result<Pair<CampaignSession, FamilyUser>> = getCampaignById(sessionId = campaignId).fold(
                onSuccess = { campaign ->
                    try {
                        getFamilyUser().map { familyUser -> campaign to familyUser }
                    } catch (error: Throwable) {
                        Result.failure(error)
                    }
                },
                onFailure = { error -> Result.failure(error) }
            )
            // Both values travel together so the reducer can build prices from the user's access.
            result.onSuccess { (campaign, familyUser) ->
                dispatch(CampaignLoaded(campaign, familyUser))
            }
            // Every failure, whichever call caused it, is logged and shown as a readable message.
            result.onFailure { error ->
                logError(loggerTag, error, "Failed to load campaign by id")
                dispatch(CampaignLoadFailed(error.toReadableMessage()))
            }
        }
    }

    /**
     * Fetches the campaign's clinics and reports back through ClinicsLoaded or ClinicsLoadFailed.
     */
    private fun getClinics(campaignId: Long) {
        viewModelScope.launch {
            // Each clinic is converted to layout content against the base URL before dispatch.
            val result = campaignInteractor.getCampaignClinics(campaignId)
            result.onSuccess { clinics ->
                dispatch(ClinicsLoaded(clinics.map { it.buildClinicLayoutContent(baseUrl, false) }))
            }
            result.onFailure {
                logError(loggerTag, it, "Failed to get clinics by campaign session id")
                dispatch(ClinicsLoadFailed(it.toReadableMessage()))
            }
        }
    }

    /**
     * Wraps the campaign use case so the loading code gets a Result.
     */
    private suspend fun getCampaignById(sessionId: Long): Result<CampaignSession> {
        return campaignInteractor.getCampaignSessionById(sessionId = sessionId)
    }

    /**
     * Reads the family user through the interactor's cache lookup.
     */
    private suspend fun getFamilyUser(): Result<FamilyUser> {
        return familyUserInteractor.getFamilyUserFromCache()
    }
}
