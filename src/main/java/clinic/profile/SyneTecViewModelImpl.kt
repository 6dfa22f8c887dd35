/*
 * Drives the clinic profile screen as a reducer-based view model. User intents and internal events
 * both pass through one reducer, which returns the next SyneTecState and may start coroutines or
 * navigate as a side effect. Background work (profile, campaigns, affiliates, clinic rights,
 * favorites, edit, delete, city lookup, appointment booking) runs in viewModelScope and reports
 * back by dispatching Event values into the same reducer. Loading starts in init, and most
 * handlers act only once the state is Content. ProfileLoaded creates that Content after storing
 * the clinic in cachedCurrentClinicModel, and other states go to unhandledEvent. Job fields let
 * later requests cancel, skip or wait on work already running.
 */
package clinic.profile

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.appointment.ContactsVisibility
import app.appointment.flow.StartAppointmentBookingFromClinicUseCase
import app.appointment.mapClinicCard
import app.appointment.mapContactsState
import app.appointment.model.CardStyle
import app.campaign.ui.campaignPeriod
import clinic.access.ClinicAccessEvent
import clinic.access.ClinicAccessEventSource as ClinicAccessEventsSource
import app.clinic.access.FetchPatientClinicRelationsUseCase
import app.callback.ClinicEvent
import app.clinic.profile.ClinicActions
import app.clinic.profile.ClinicCampaignsInteractor
import app.clinic.profile.ClinicEditableFields
import app.clinic.profile.DeleteClinicUseCase
import app.clinic.profile.EditClinicUseCase
import app.clinic.profile.FetchClinicAffiliatesUseCase
import app.clinic.profile.FetchClinicUseCase
import app.clinic5.CardAccessTypeDto
import app.clinic5.ClinicRights
import app.clinic.usecase.ClinicStatsInteractor
import app.clinic.usecase.FamilyAccessProvider
import app.clinic.usecase.FirstClinicFetcher
import app.di2.UrlHolder
import app.features.FeatureFlags
import app.locale.LocaleProvider
import app.location.city.FindCityByCoordinatesUseCase
import app.logging.Loggable
import app.logging.logError
import app.logging.loggable
import app.mvi.Effect
import app.mvi.util.unhandledEvent
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.SyneTec
import app.appointment.flow.NextStepMapper.toDestination as appointmentStepDestination
import app.nav.route.routeName
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.result.asSuccess
import permissions.UserPermission as AccessRightsResult
import app.ui.state.AccessRightsState
import app.ui.state.ReviewEligibility
import campaign.model.CampaignSessionModel as CampaignModel
import campaign.model.CampaignStatus
import clinic.profile.SyneTecViewModel.Action
import clinic.profile.SyneTecViewModel.Event
import clinic.profile.SyneTecViewModel.Message
import kotlin.properties.Delegates
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ondoc.data.models.ModerationStatus
import app.clinic.LocationModel2
import app.clinic.ClinicModel2 as ClinicModel
import app.clinic.originalUrl
import app.clinic.thumbUrl
import me.ondoc.platform.config.JsonConfig

/**
 * Receives every collaborator through the constructor and starts in SyneTecState.Initial. mode
 * decides how the clinic id is obtained and, for ById, whether the isOndocMode branches apply. The
 * separate isOndoc flag only changes the activity rule in resolveShareAction.
 */
internal class SyneTecViewModelImpl(
    private val mode: SyneTec.Mode,
    private val isOndoc: Boolean,
    private val jsonConfig: JsonConfig,
    private val activityNavigation: Navigator,
    private val clinicStatsInteractor: ClinicStatsInteractor,
    private val navigation: NavigationCommands<Destinations>,
    private val fetchClinic: FetchClinicUseCase,
    private val fetchFirstClinic: FirstClinicFetcher,
    private val deleteClinic: DeleteClinicUseCase,
    private val findCityByCoordinates: FindCityByCoordinatesUseCase,
    private val editClinic: EditClinicUseCase,
    private val clinicCampaignsInteractor: ClinicCampaignsInteractor,
    private val fetchClinicAffiliates: FetchClinicAffiliatesUseCase,
    private val favoriteClinicInteractor: ClinicActions,
    private val userPermissionsSource: FamilyAccessProvider,
    private val clinicReviewedEventsSource: ReferralFactory,
    private val clinicAccessEventsSource: ClinicAccessEventsSource,
    private val fetchPatientClinicRelations: FetchPatientClinicRelationsUseCase,
    private val startAppointmentBookingFlow: StartAppointmentBookingFromClinicUseCase,
    private val syneTecEventsDispatcher: SyneTecEventsDispatcher,
    private val baseUrl: UrlHolder,
    private val localeProvider: LocaleProvider,
    private val resources: Resources
): SyneTecViewModel(SyneTecState.Initial), Loggable by loggable() {

    // The clinic shown on the screen, set once the profile has been loaded
    private var cachedCurrentClinicModel: ClinicModel by Delegates.notNull()

    /**
     * Relation rights from the last ClinicRightsLoaded. ManageAccessClick requires this to be
     * non-null and throws IllegalArgumentException otherwise.
     */
    private var clinicRights: ClinicRights? = null

    /**
     * Job of the latest loadProfileInfo run. CampaignsRefresh checks it so campaigns are not
     * fetched a second time while the profile is still loading.
     */
    private var fetchClinicJob: Job? = null

    /**
     * Job of the latest stand-alone campaigns refresh. CampaignsRefresh checks it to avoid
     * starting a second refresh while one runs.
     */
    private var marketingJob: Job? = null

    /**
     * Job of the latest rights request. loadClinicRights cancels it before starting a new one, so
     * an older response cannot overwrite a newer one.
     */
    private var rightsJob: Job? = null

    /**
     * Evaluated once at construction. It is true only in isOndocMode when
     * insuranceClinicsShowContacts is false or null. It hides contacts and is passed to every
     * mapClinicCard call.
     */
    private val isInsuranceClinic: Boolean = isOndocMode() && jsonConfig.insuranceClinicsShowContacts != true

    /**
     * Maps the previous state and an incoming intent or event to the next state. Side effects such
     * as launching jobs, sending effects, showing messages and navigating happen inline, and
     * results of async work come back later as Event values through dispatch.
     */
    override val reducer: (SyneTecState, Event) -> SyneTecState = { prev, action ->
        when (action) {
            // Cancels any favorite toggle in flight, starts a fresh load and drops back to
            // Initial. The screen stays in that state until ProfileLoaded or ProfileFailed
            // arrives.
            SyneTecIntent.Refresh -> {
                favoriteJob?.cancel()
                loadProfileInfo()
                SyneTecState.Initial
            }

            // Handled by leaving the screen; the state is returned unchanged.
            SyneTecIntent.Retry -> {
                navigation.back()
                prev
            }

            // Hands the current clinic's editable fields to the UI as an effect. It reads
            // cachedCurrentClinicModel in any state, so it throws IllegalStateException if no
            // profile has loaded yet.
            SyneTecIntent.Favorite -> {
                sendEffect(Effect.Value(Action.FavoriteToggleRequested(ClinicEditableFields.from(cachedCurrentClinicModel))))
                prev
            }

            // Flips the favorite button optimistically. The new value is shown at once, while
            // toggleFavoriteState sends the request with the old value, and FavoriteFailed
            // restores that old value if the request fails. Hidden stays Hidden and starts
            // nothing.
            SyneTecIntent.ContactsAction -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val favoriteState: SyneTecState.FavoriteButtonState =
                            when (val current = prev.info.favoriteButtonState) {
                                SyneTecState.FavoriteButtonState.Hidden -> current
                                is SyneTecState.FavoriteButtonState.Shown.Favorite -> {
                                    toggleFavoriteState(current, cachedCurrentClinicModel.id)
                                    SyneTecState.FavoriteButtonState.Shown.NotFavorite
                                }
                                is SyneTecState.FavoriteButtonState.Shown.NotFavorite -> {
                                    toggleFavoriteState(current, cachedCurrentClinicModel.id)
                                    SyneTecState.FavoriteButtonState.Shown.Favorite
                                }
                            }

                        // Sharing is re-evaluated for the new favorite value. Only a clinic that
                        // just became favorite can get share rights, via resolveShareAction, which
                        // may start a rights load and return Unavailable meanwhile; un-favoriting
                        // clears them.
                        val shareRights = when (favoriteState) {
                            SyneTecState.FavoriteButtonState.Hidden -> null
                            SyneTecState.FavoriteButtonState.Shown.Favorite -> {
                                val clinic = cachedCurrentClinicModel
                                resolveShareAction(
                                    userPermissionsSource(),
                                    ModerationStatus.isAppointmentActionAllowed(clinic.status),
                                    clinic.isWorkWithUs,
                                    favoriteState,
                                    clinic.clinicGroup?.id,
                                    clinic.id
                                )
                            }
                            SyneTecState.FavoriteButtonState.Shown.NotFavorite -> null
                        }

                        prev.copy(
                            info = prev.info.copy(favoriteButtonState = favoriteState),
                            shareRights = shareRights
                        )
                    }
                    SyneTecState.Failure,
                    SyneTecState.Initial -> unhandledEvent(prev, action)
                }
            }

            SyneTecIntent.BookAppointment -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // With the flag on, the new flow starts asynchronously and isLoading stays
                        // true until AppointmentStepReady or AppointmentFailed clears it. With the
                        // flag off, the booking screen opens at once with a fixed source label and
                        // the state is unchanged.
                        if (FeatureFlags.current.isNewAppointmentFlowEnabled) {
                            val newState = prev.copy(isLoading = true)
                            startAppointmentFlowBooking(
                                cachedCurrentClinicModel.id,
                                cachedCurrentClinicModel.name,
                                cachedCurrentClinicModel.image.thumbUrl(baseUrl.url),
                                cachedCurrentClinicModel.location
                            )
                            newState
                        } else {
                            activityNavigation.navigate(
                                Navigator.Screen.AppointmentBooking(
                                    cachedCurrentClinicModel.id,
                                    null,
                                    null,
                                    "\u041a\u043b\u0438\u043d\u0438\u043a\u0430"
                                )
                            )
                            prev
                        }
                    }
                    SyneTecState.Failure,
                    SyneTecState.Initial -> unhandledEvent(prev, action)
                }
            }

            is SyneTecIntent.ContactClick -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // Records the call for statistics before showing the contact value as a
                        // message.
                        clinicStatsInteractor.reportClinicCall(cachedCurrentClinicModel.id)
                        showMessage(Message.Contact(action.contact.value))
                        prev
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            SyneTecIntent.DescriptionClick -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // first() throws NoSuchElementException if sections holds no Description.
                        // ProfileLoaded adds one only for a non-blank descriptionHTML.
                        val description = prev.sections
                            .filterIsInstance<SyneTecState.Section.Description>()
                            .first()
                            .text
                        sendEffect(Effect.Value(Action.ShowDescription(description)))
                        prev
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            SyneTecIntent.AddressClick -> {
                // Runs in any state and reads cachedCurrentClinicModel, so it throws
                // IllegalStateException before the first ProfileLoaded.
                clinicStatsInteractor.trackAddressClick(cachedCurrentClinicModel.id)
                prev
            }

            is SyneTecIntent.CampaignsRefresh -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // Skip while the profile or the campaigns are still being loaded
                        if (fetchClinicJob?.isActive != true && marketingJob?.isActive != true) {
                            updateMarketingInfo(cachedCurrentClinicModel.id)
                        }
                        prev
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> prev
                }
            }

            is SyneTecIntent.CampaignClick -> {
                // Opens the campaign screen regardless of state; like AddressClick, it needs a
                // loaded clinic.
                activityNavigation.navigate(
                    Navigator.Screen.ClinicCampaign(cachedCurrentClinicModel.id, action.campaignId)
                )
                prev
            }

            is SyneTecIntent.AffiliateClick -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // checkNotNull throws IllegalStateException when the Content has no
                        // affiliates section. first throws NoSuchElementException if the clicked
                        // id is not among the stored clinics.
                        val affiliates = checkNotNull(prev.affiliates)
                        val affiliate = affiliates.clinics.first { it.id == action.clinicId }
                        // Opens another instance of this screen in ByGroup mode with the affiliate
                        // model, so loadProfileInfo there uses that model directly instead of
                        // calling fetchClinic.
                        navigation.navigate(SyneTec(SyneTec.Mode.ByGroup(affiliate)))
                        prev
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is SyneTecIntent.ShowAllAffiliates -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val affiliates = checkNotNull(prev.affiliates)
                        // When every affiliate is already held, cards are built from memory.
                        // Otherwise fetchAllClinicAffiliates pages through the rest, and
                        // AffiliatesLoaded sends the same ShowAffiliates effect. Clinics whose
                        // card maps to null are dropped.
                        if (affiliates.allLoaded) {
                            val cards = affiliates.clinics.mapNotNull { affiliate ->
                                mapClinicCard(affiliate, jsonConfig, isInsuranceClinic, CardStyle.Profile)
                            }.toImmutableList()
                            sendEffect(Effect.Value(Action.ShowAffiliates(cards)))
                            prev
                        } else {
                            val newState = prev.copy(isLoading = true)
                            fetchAllClinicAffiliates(cachedCurrentClinicModel.id)
                            newState
                        }
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is SyneTecIntent.AllCampaignsClick -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        activityNavigation.navigate(Navigator.Screen.ClinicCampaigns(cachedCurrentClinicModel.id))
                        prev
                    }
                    SyneTecState.Failure,
                    SyneTecState.Initial -> unhandledEvent(prev, action)
                }
            }

            is SyneTecIntent.ManageAccessClick -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // Both values are required: rights come from ClinicRightsLoaded and the
                        // group id from the clinic, and missing either throws
                        // IllegalArgumentException. Null relation fields are passed as empty
                        // strings, and the location falls back from name to address.
                        val rights = requireNotNull(clinicRights)
                        val clinicGroupId = requireNotNull(cachedCurrentClinicModel.clinicGroup?.id)
                        activityNavigation.navigate(
                            Navigator.Screen.ClinicAccess(
                                Navigator.Screen.ClinicAccess.Args.Relation(
                                    clinicGroupId,
                                    rights.relation?.title ?: "",
                                    rights.relation?.description ?: "",
                                    rights.relation?.location?.name ?: rights.relation?.location?.address ?: ""
                                )
                            )
                        )
                        prev
                    }
                    SyneTecState.Failure,
                    SyneTecState.Initial -> unhandledEvent(prev, action)
                }
            }

            is SyneTecIntent.ShowMessage -> {
                showMessage(Message.Text(action.message))
                prev
            }

            is SyneTecIntent.DeleteClick -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // isLoading stays true until ClinicDeleted or DeleteFailed arrives.
                        val newState = prev.copy(isLoading = true)
                        deleteClinicCreatedByUser(cachedCurrentClinicModel.id)
                        newState
                    }
                    SyneTecState.Failure,
                    SyneTecState.Initial -> unhandledEvent(prev, action)
                }
            }

            is SyneTecIntent.EditClinic -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // requireNotNull throws IllegalArgumentException if the intent carries no
                        // fields. isLoading is cleared by EditFailed, or by the full reload that
                        // follows ClinicEdited.
                        val newState = prev.copy(isLoading = true)
                        val clinicId = cachedCurrentClinicModel.id
                        val fields = requireNotNull(action.fields)
                        editClinicCreatedByUser(clinicId, fields)
                        newState
                    }
                    SyneTecState.Failure,
                    SyneTecState.Initial -> unhandledEvent(prev, action)
                }
            }

            is SyneTecIntent.FindCity -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // The lookup result is written into action.state by CityFound, not into
                        // the screen state.
                        findCityByCoordinatesInternal(action.state, action.latitude, action.longitude)
                        prev
                    }
                    SyneTecState.Failure,
                    SyneTecState.Initial -> unhandledEvent(prev, action)
                }
            }

            is SyneTecIntent.SpecialtyClick -> {
                // Navigates in any state, since it needs only the intent's specialty id.
                activityNavigation.navigate(Navigator.Screen.Specialty(action.specialtyId))
                prev
            }

            is Event.ProfileLoaded -> {
                // Builds the whole Content from scratch. The clinic is cached first because
                // withoutCurrentClinic and later handlers read cachedCurrentClinicModel.
                val clinic = action.clinic
                cachedCurrentClinicModel = clinic
                val appointmentActionAllowed = ModerationStatus.isAppointmentActionAllowed(clinic.status)
                val worksWithUs = clinic.isWorkWithUs
                val userPermissions = userPermissionsSource()
                // The favorite button appears only for clinics that favoriteClinicInteractor
                // reports as editable; a null isFavorite counts as not favorite.
                val favoriteButtonState = if (favoriteClinicInteractor.isEditable(clinic)) {
                    if (clinic.isFavorite == true) {
                        SyneTecState.FavoriteButtonState.Shown.Favorite
                    } else {
                        SyneTecState.FavoriteButtonState.Shown.NotFavorite
                    }
                } else {
                    SyneTecState.FavoriteButtonState.Hidden
                }
                val clinicCard = mapClinicCard(clinic, jsonConfig, isInsuranceClinic, CardStyle.Profile)
                // A null isPatientAllowedEdit counts as not created by the user.
                val isCreatedByUser = clinic.isPatientAllowedEdit ?: false
                val clinicId = cachedCurrentClinicModel.id

                val info = SyneTecState.Info(
                    clinic.backgroundImage.originalUrl(baseUrl.url),
                    clinic.site,
                    favoriteButtonState,
                    isCreatedByUser,
                    clinic.name,
                    clinic.image.thumbUrl(baseUrl.url),
                    mapContactsState(
                        clinic,
                        userPermissions,
                        if (isInsuranceClinic) ContactsVisibility.ContactsHidden else ContactsVisibility.AllVisible
                    )
                )

                // Sections are added in a fixed order: doctors, reviews, prices, specialties,
                // analyzes, description. Doctors, prices and analyzes are left out in isOndocMode,
                // and analyzes also for user-created clinics. Specialties need appointments to be
                // allowed and a non-empty list.
                val sections = buildList {
                    if ((clinic.doctorsCount ?: 0) > 0 && !isOndocMode()) {
                        add(SyneTecState.Section.Doctors)
                    }
                    val reviewsCount = clinic.reviewsCount
                    if (reviewsCount != null && reviewsCount > 0) {
                        add(SyneTecState.Section.Reviews)
                    }
                    if (clinic.isShowPriceList == true && !isOndocMode()) {
                        add(SyneTecState.Section.Prices)
                    }
                    clinic.directions?.let { specialties ->
                        if (appointmentActionAllowed && specialties.isNotEmpty()) {
                            add(SyneTecState.Section.Specialties(specialties.toImmutableList()))
                        }
                    }
                    if (jsonConfig.showAnalyzesShowcaseInClinic == true && !isOndocMode() && !isCreatedByUser) {
                        add(SyneTecState.Section.Analyzes)
                    }
                    clinic.descriptionHTML?.let { description ->
                        if (description.isNotBlank()) {
                            add(
                                SyneTecState.Section.Description(
                                    jsonConfig.isShowCompanyInsteadOfClinic,
                                    description
                                )
                            )
                        }
                    }
                }.toImmutableList()

                // No campaigns section in isOndocMode; otherwise toCampaignsState returns null for
                // an empty list.
                val campaigns = if (isOndocMode()) null else toCampaignsState(action.marketing, action.unreadCount)

                // The booking card is kept when appointments are allowed or the user created the
                // clinic.
                val appointmentClinic = if (!appointmentActionAllowed && !isCreatedByUser) null else clinicCard

                // Affiliates come from the first page of three fetched in loadProfileInfo, minus
                // the current clinic, and at most two are shown. Example: three returned, none the
                // current clinic, gives two items, hasMore true and a final false flag, so
                // ShowAllAffiliates must fetch more. If one of the three is the current clinic,
                // two remain, hasMore is false and the flag true.
                val affiliates = if (isOndocMode()) {
                    null
                } else {
                    val otherClinics = withoutCurrentClinic(action.affiliates)
                    if (jsonConfig.isShowFilials && otherClinics.isNotEmpty()) {
                        val hasMore = otherClinics.size > 2
                        val items = otherClinics.take(2).mapNotNull { affiliate ->
                            val affiliateId = affiliate.id
                            mapClinicCard(affiliate, jsonConfig, isInsuranceClinic, CardStyle.Profile)
                                ?.header
                                ?.let { header -> SyneTecState.Affiliates.Item(affiliateId, header) }
                        }.toImmutableList()
                        // The whole section is null when none of the shown affiliates produced a
                        // card header.
                        if (items.isEmpty()) {
                            null
                        } else {
                            SyneTecState.Affiliates(items, hasMore, otherClinics.toImmutableList(), !hasMore)
                        }
                    } else {
                        null
                    }
                }

                // Reviews are offered only outside isOndocMode, for clinics that allow
                // appointments and work with us, and when reviews are enabled in config. Then
                // isAllowSendReview decides between submit and ineligible, with null counting as
                // ineligible.
                val review = if (isOndocMode() || !appointmentActionAllowed || !worksWithUs || !jsonConfig.isClinicReviewEnabled) {
                    null
                } else if (clinic.isAllowSendReview == true) {
                    ReviewEligibility.CanSubmitReview(jsonConfig.isShowCompanyInsteadOfClinic)
                } else {
                    ReviewEligibility.ReviewIneligible
                }

                // May start loadClinicRights as a side effect; the placeholder it returns is
                // replaced when the rights arrive.
                val shareRights = if (isOndocMode()) {
                    null
                } else {
                    resolveShareAction(
                        userPermissions,
                        appointmentActionAllowed,
                        worksWithUs,
                        favoriteButtonState,
                        clinic.clinicGroup?.id,
                        clinic.id
                    )
                }

                SyneTecState.Content(
                    clinicId = clinicId,
                    isLoading = false,
                    info = info,
                    sections = sections,
                    campaigns = campaigns,
                    appointmentClinic = appointmentClinic,
                    affiliates = affiliates,
                    review = review,
                    shareRights = shareRights
                )
            }

            is Event.ProfileFailed -> SyneTecState.Failure

            is Event.MarketingLoaded -> {
                // Late campaign results are dropped unless Content is showing.
                when (prev) {
                    is SyneTecState.Content ->
                        prev.copy(campaigns = toCampaignsState(action.campaigns, action.unreadCount))
                    SyneTecState.Initial,
                    SyneTecState.Failure -> prev
                }
            }

            is Event.MarketingFailed -> {
                // The message is shown in any state, and the previous campaigns stay.
                showMessage(Message.Text(action.message))
                prev
            }

            is Event.FavoriteToggled -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // buttonState is the value before the toggle, so the result is its
                        // opposite, usually matching what ContactsAction already showed. Removing
                        // a favorite is also reported to syneTecEventsDispatcher.
                        val favoriteState = when (action.buttonState) {
                            SyneTecState.FavoriteButtonState.Shown.Favorite -> {
                                syneTecEventsDispatcher.onEvent(
                                    ClinicEvent.OnClinicUnFavorite(cachedCurrentClinicModel.id)
                                )
                                SyneTecState.FavoriteButtonState.Shown.NotFavorite
                            }
                            SyneTecState.FavoriteButtonState.Shown.NotFavorite ->
                                SyneTecState.FavoriteButtonState.Shown.Favorite
                        }
                        prev.copy(info = prev.info.copy(favoriteButtonState = favoriteState))
                    }
                    SyneTecState.Failure,
                    SyneTecState.Initial -> unhandledEvent(prev, action)
                }
            }

            is Event.FavoriteFailed -> {
                // Restore the button state that was shown before the toggle
                val newState = when (prev) {
                    is SyneTecState.Content ->
                        prev.copy(info = prev.info.copy(favoriteButtonState = action.buttonState))
                    SyneTecState.Failure,
                    SyneTecState.Initial -> unhandledEvent(prev, action)
                }
                // The message is shown even when the state was not Content.
                showMessage(Message.Text(action.message))
                newState
            }

            is Event.AffiliatesLoaded -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val affiliates = checkNotNull(prev.affiliates)
                        // Merges the clinics held so far with the newly fetched pages, minus the
                        // current clinic. distinct, using ClinicModel equality, removes the
                        // overlap: the first page already held index 2, and
                        // fetchAllClinicAffiliates starts at offset 2.
                        val allClinics = (affiliates.clinics + withoutCurrentClinic(action.affiliates))
                            .distinct()
                            .toImmutableList()
                        // Marked fully loaded, so a later ShowAllAffiliates builds cards without
                        // fetching again.
                        val updatedAffiliates = affiliates.copy(clinics = allClinics, allLoaded = true)
                        val cards = allClinics.mapNotNull { affiliate ->
                            mapClinicCard(affiliate, jsonConfig, isInsuranceClinic, CardStyle.Profile)
                        }.toImmutableList()
                        sendEffect(Effect.Value(Action.ShowAffiliates(cards)))
                        prev.copy(isLoading = false, affiliates = updatedAffiliates)
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.AffiliatesFailed -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val newState = prev.copy(isLoading = false)
                        showMessage(Message.Text(action.message))
                        newState
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.ClinicReviewed -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // Only the current clinic's review offer is withdrawn, and only while it
                        // is still submittable; non-Content states ignore the event.
                        if (action.clinicId == cachedCurrentClinicModel.id && prev.review is ReviewEligibility.CanSubmitReview) {
                            prev.copy(review = ReviewEligibility.ReviewIneligible)
                        } else {
                            prev
                        }
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> prev
                }
            }

            is Event.ClinicRightsLoaded -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val rights = action.rights
                        // Share rights need loaded rights and a clinic that is still favorite,
                        // since the button may have been toggled while the request ran. A null
                        // access type gives no sharing, BASIC maps to Company and EXTENDED to
                        // Clinic.
                        val shareRights = if (rights != null &&
                            prev.info.favoriteButtonState == SyneTecState.FavoriteButtonState.Shown.Favorite
                        ) {
                            when (rights.medicalCardAccessType) {
                                null -> null
                                CardAccessTypeDto.BASIC ->
                                    AccessRightsState.Sharing.Company(jsonConfig.isShowCompanyInsteadOfClinic)
                                CardAccessTypeDto.EXTENDED ->
                                    AccessRightsState.Sharing.Clinic(jsonConfig.isShowCompanyInsteadOfClinic)
                            }
                        } else {
                            null
                        }
                        val newState = prev.copy(shareRights = shareRights)
                        // Kept for ManageAccessClick even when no share state results.
                        clinicRights = action.rights
                        newState
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.ClinicRightsFailed -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val newState = prev.copy(shareRights = null)
                        showMessage(Message.Text(action.message))
                        newState
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.RightsAccessChanged -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // Revoked leaves the screen whatever its clinic id. Granted and Updated
                        // change sharing only for the current clinic, and Updated also shows its
                        // message.
                        when (val accessEvent = action.event) {
                            is ClinicAccessEvent.Revoked -> {
                                navigation.back()
                                prev
                            }
                            is ClinicAccessEvent.Granted -> {
                                if (accessEvent.clinicId == cachedCurrentClinicModel.id) {
                                    val shareRights = when (accessEvent.accessType) {
                                        CardAccessTypeDto.BASIC ->
                                            AccessRightsState.Sharing.Company(jsonConfig.isShowCompanyInsteadOfClinic)
                                        CardAccessTypeDto.EXTENDED ->
                                            AccessRightsState.Sharing.Clinic(jsonConfig.isShowCompanyInsteadOfClinic)
                                    }
                                    prev.copy(shareRights = shareRights)
                                } else {
                                    prev
                                }
                            }
                            is ClinicAccessEvent.Updated -> {
                                if (accessEvent.clinicId == cachedCurrentClinicModel.id) {
                                    val shareRights = when (accessEvent.accessType) {
                                        CardAccessTypeDto.BASIC ->
                                            AccessRightsState.Sharing.Company(jsonConfig.isShowCompanyInsteadOfClinic)
                                        CardAccessTypeDto.EXTENDED ->
                                            AccessRightsState.Sharing.Clinic(jsonConfig.isShowCompanyInsteadOfClinic)
                                    }
                                    val newState = prev.copy(shareRights = shareRights)
                                    showMessage(Message.Text(accessEvent.message))
                                    newState
                                } else {
                                    prev
                                }
                            }
                        }
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.ClinicDeleted -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val newState = prev.copy(isLoading = false)
                        // A successful delete closes the screen.
                        navigation.back()
                        newState
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.DeleteFailed -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val newState = prev.copy(isLoading = false)
                        showMessage(Message.Text(action.message))
                        newState
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.ClinicEdited -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // Resets effects and reloads. The old Content, still with isLoading true,
                        // stays until the new ProfileLoaded replaces it.
                        sendEffect(Effect.Reset())
                        loadProfileInfo()
                        prev
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.EditFailed -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val newState = prev.copy(isLoading = false)
                        showMessage(Message.Text(action.message))
                        newState
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.CityFound -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        // Sets the caller's Compose state to the city's id and name; CityFound is
                        // only dispatched for a non-null city.
                        action.callback.value = action.city.id to action.city.name
                        prev
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.CityFailed -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        showMessage(Message.Text(action.message))
                        prev
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.AppointmentStepReady -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val newState = prev.copy(isLoading = false)
                        // Clears loading and navigates to the destination mapped from the booking
                        // step.
                        navigation.navigate(appointmentStepDestination(action.step))
                        newState
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }

            is Event.AppointmentFailed -> {
                when (prev) {
                    is SyneTecState.Content -> {
                        val newState = prev.copy(isLoading = false)
                        showMessage(Message.Text(action.message))
                        newState
                    }
                    SyneTecState.Initial,
                    SyneTecState.Failure -> unhandledEvent(prev, action)
                }
            }
        }
    }

    /**
     * Starts the profile load and subscribes to review and access events for the lifetime of
     * viewModelScope.
     */
    init {
        loadProfileInfo()
        listenClinicReviewedEvents()
        listenClinicRightsAccessEvents()
    }

    /**
     * Converts campaigns into the section: null for an empty list, at most five items, and hasMore
     * when more than five arrived. loadMarketingInfo asks for six, so six results give five items
     * with hasMore true, and five results give hasMore false. An item is unread unless its status
     * is READ, and its period text uses the current locale.
     */
    private fun toCampaignsState(
        clinicCampaigns: List<CampaignModel>,
        unreadCampaignsCount: Int
    ): SyneTecState.Campaigns? {
        if (clinicCampaigns.isEmpty()) return null
        val hasMore = clinicCampaigns.size > 5
        val items = clinicCampaigns.take(5).mapNotNull { campaign ->
            campaign.campaign.let { details ->
                SyneTecState.Campaign(
                    campaign.id,
                    campaign.status != CampaignStatus.READ,
                    details.name,
                    details.image?.originalUrl(baseUrl.url),
                    campaignPeriod(details, localeProvider.locale, resources)
                )
            }
        }.toImmutableList()
        return SyneTecState.Campaigns(unreadCampaignsCount, hasMore, items)
    }

    // Starts loading the clinic rights when sharing is possible for the favorite clinic
    private fun resolveShareAction(
        userPermissions: AccessRightsResult?,
        isActiveClinic: Boolean,
        worksWithUs: Boolean,
        favoriteButtonState: SyneTecState.FavoriteButtonState,
        clinicGroupId: Long?,
        clinicId: Long
    ): AccessRightsState? {

        // Sharing needs the config switch and medicalData equal to "edit" in the user's
        // permissions; null permissions disable it.
        val isOwnAction = jsonConfig.isClinicSharingEnabled && (userPermissions?.medicalData == "edit")
        // With isOndoc set, the clinic must both allow appointments and work with us; otherwise
        // appointment status alone decides.
        val isActiveAction = if (isOndoc) isActiveClinic && worksWithUs else isActiveClinic

        val shareAction = when {
            isActiveAction && isOwnAction -> {

                // Unavailable is a placeholder until ClinicRightsLoaded or ClinicRightsFailed
                // replaces shareRights. A non-favorite clinic, or one without a group, gets no
                // sharing.
                if (favoriteButtonState == SyneTecState.FavoriteButtonState.Shown.Favorite && clinicGroupId != null) {
                    loadClinicRights(clinicGroupId, clinicId)
                    AccessRightsState.Unavailable
                } else {
                    null
                }
            }

            else -> null
        }
        return shareAction
    }

    /**
     * Loads relation rights for the group and clinic. The result, which may be null, goes out as
     * ClinicRightsLoaded, and a failure is logged and sent as ClinicRightsFailed with a readable
     * message.
     */
    private fun loadClinicRights(clinicGroupId: Long, clinicId: Long) {
        rightsJob?.cancel()

        rightsJob = viewModelScope.launch {
            fetchPatientClinicRelations(clinicGroupId, clinicId)
                .onSuccess { rights ->
                    dispatch(Event.ClinicRightsLoaded(rights))
                }
                .onFailure { exception ->
                    logError(loggerTag, exception, "Failed to load clinic rights, clinic id $clinicId, clinic group ID: $clinicGroupId")
                    dispatch(Event.ClinicRightsFailed(exception.toReadableMessage()))
                }
        }
    }

    /**
     * Resolves the clinic id from mode, then fetches clinic, campaigns and affiliates together and
     * dispatches one ProfileLoaded or ProfileFailed. Any part failing fails the whole load, and
     * thrown exceptions are caught as failures.
     */
    private fun loadProfileInfo() {
        fetchClinicJob = viewModelScope.launch {
            // ByGroup already carries the model and ById only the id. Other reports an analytics
            // view and uses the first clinic returned by fetchFirstClinic.
            val identity: Result<Pair<Long, ClinicModel?>> = when (mode) {
                is SyneTec.Mode.ById -> (mode.id to null).asSuccess()
                is SyneTec.Mode.ByGroup -> (mode.clinic.id to mode.clinic).asSuccess()
                SyneTec.Mode.Other -> {
                    Analytics.report("Clinic EMC screen view")
                    fetchFirstClinic().map { it.id to null }
                }
            }
            val profile: Result<Event.ProfileLoaded> = run {
                // A failure to resolve the id ends the block early with that failure.
                val (clinicId, preloadedClinic) = identity.getOrElse { return@run Result.failure(it) }
                try {
                    // Clinic, campaigns and affiliates are requested in parallel
                    val clinicDeferred = viewModelScope.async {
                        preloadedClinic?.let { Result.success(it) } ?: fetchClinic(clinicId)
                    }
                    // loadMarketingInfo itself runs two more requests in parallel.
                    val marketingDeferred = viewModelScope.async { loadMarketingInfo(clinicId) }
                    // First page: offset 0, three clinics, enough for two affiliates after
                    // removing the current clinic.
                    val affiliatesDeferred = viewModelScope.async { fetchClinicAffiliates(clinicId, 0, 3) }
                    // Results are awaited in order, and an early failure returns without awaiting
                    // the rest.
                    val clinic = clinicDeferred.await().getOrElse { return@run Result.failure(it) }
                    val (campaigns, unreadCount) = marketingDeferred.await().getOrElse { return@run Result.failure(it) }
                    affiliatesDeferred.await().map { affiliates ->
                        Event.ProfileLoaded(
                            clinic = clinic,
                            marketing = campaigns,
                            unreadCount = unreadCount,
                            affiliates = affiliates
                        )
                    }
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
            // Exactly one event leaves each load: either the full profile or a logged failure with
            // a readable message.
            profile
                .onSuccess { loaded ->
                    dispatch(loaded)
                }
                .onFailure {
                    logError(loggerTag, it, "Failed to download clinic profile")
                    dispatch(Event.ProfileFailed(it.toReadableMessage()))
                }
        }
    }

    /**
     * Each reviewed-clinic event becomes ClinicReviewed, and the reducer filters it by clinic id.
     */
    private fun listenClinicReviewedEvents() {
        clinicReviewedEventsSource
            .events
            .onEach { event ->
                dispatch(Event.ClinicReviewed(event.clinicId))
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each access event is forwarded as RightsAccessChanged for the reducer to match against the
     * current clinic.
     */
    private fun listenClinicRightsAccessEvents() {
        clinicAccessEventsSource
            .events()
            .onEach { event ->
                dispatch(Event.RightsAccessChanged(event))
            }
            .launchIn(viewModelScope)
    }


    /**
     * Only ById can switch this mode on, through its enabled flag; ByGroup and Other never do.
     */
    private fun isOndocMode(): Boolean {
        return when (mode) {
            is SyneTec.Mode.ById -> mode.enabled
            is SyneTec.Mode.Other -> false
            is SyneTec.Mode.ByGroup -> false
        }
    }

    /**
     * Success leads to ClinicDeleted, which leaves the screen. Failures are logged and shown via
     * DeleteFailed.
     */
    private fun deleteClinicCreatedByUser(id: Long) = viewModelScope.launch {
        deleteClinic.deleteClinic(id)
            .onSuccess {
                dispatch(Event.ClinicDeleted)
            }
            .onFailure { exception ->
                logError(loggerTag, exception, "Failed to delete clinic with ID: $id")
                dispatch(Event.DeleteFailed(exception.toReadableMessage()))
            }
    }

    /**
     * The returned clinic is wrapped in ClinicEdited, whose handler reloads the profile instead of
     * using it.
     */
    private fun editClinicCreatedByUser(id: Long, fields: ClinicEditableFields) = viewModelScope.launch {
        editClinic.editClinic(id, fields)
            .onSuccess { updated ->
                dispatch(Event.ClinicEdited(updated))
            }
            .onFailure { exception ->
                logError(loggerTag, exception, "Failed to edit clinic with ID: $id")
                dispatch(Event.EditFailed(exception.toReadableMessage()))
            }
    }

    /**
     * Compares ids against the cached clinic, so it must run after ProfileLoaded has set it.
     */
    private fun withoutCurrentClinic(clinics: List<ClinicModel>): List<ClinicModel> =
        clinics.filterNot { it.id == cachedCurrentClinicModel.id }

    /**
     * Fetches pages of 20 from offset 2 (2, 22, 42 and so on) until a page comes back empty. Any
     * failing page dispatches AffiliatesFailed and discards the pages gathered so far.
     * ShowAllAffiliates passes the current clinic id as the argument.
     */
    private fun fetchAllClinicAffiliates(clinicGroupId: Long) = viewModelScope.launch {
        val pageOffset = 2
        val pageLimit = 20
        val affiliates = buildList {
            for (offset in pageOffset..Int.MAX_VALUE step pageLimit) {
                val moreAffiliates = fetchClinicAffiliates(clinicGroupId, offset, pageLimit).getOrElse { exception ->
                    logError(loggerTag, exception, "Failed to retrieve clinic affiliates for clinic with ID: $clinicGroupId, offset: $offset")
                    dispatch(Event.AffiliatesFailed(exception.toReadableMessage()))
                    return@launch
                }
                if (moreAffiliates.isEmpty()) break
                addAll(moreAffiliates)
            }
        }
        dispatch(Event.AffiliatesLoaded(affiliates))
    }

    /**
     * A null city ends the coroutine without dispatching anything, so the caller's state keeps its
     * value.
     */
    private fun findCityByCoordinatesInternal(callback: MutableState<Pair<Long, String>>, latitude: Double, longitude: Double) = viewModelScope.launch {
        findCityByCoordinates(latitude, longitude)
            .onSuccess { city ->
                dispatch(Event.CityFound(callback, city ?: return@launch))
            }
            .onFailure { exception ->
                logError(loggerTag, exception, "Failed to find city for coordinates: $latitude, $longitude")
                dispatch(Event.CityFailed(exception.toReadableMessage()))
            }
    }

    /**
     * Refreshes only the campaigns section, dispatching MarketingLoaded or MarketingFailed. Its
     * job is kept so CampaignsRefresh skips while it runs.
     */
    private fun updateMarketingInfo(clinicId: Long) {
        marketingJob = viewModelScope.launch {
            loadMarketingInfo(clinicId)
                .onSuccess { (campaigns, unreadCount) ->
                    dispatch(Event.MarketingLoaded(campaigns = campaigns, unreadCount = unreadCount))
                }
                .onFailure { exception ->
                    logError(loggerTag, exception, "Failed to load markeing details for clinic id $clinicId")
                    dispatch(Event.MarketingFailed(exception.toReadableMessage()))
                }
        }
    }

    /**
     * Requests up to six campaigns and the unread count in parallel. A failed campaign list
     * returns that failure without waiting for the count, and exceptions from awaiting the count
     * become a failure.
     */
    private suspend fun loadMarketingInfo(clinicId: Long): Result<Pair<List<CampaignModel>, Int>> {
        val clinicCampaignsDeferred = viewModelScope.async {
            clinicCampaignsInteractor.getCampaigns(clinicId, offset = 0, limit = 6)
        }
        val unreadClinicCampaignsCountDeferred = viewModelScope.async {
            clinicCampaignsInteractor.getUnreadCount(clinicId)
        }
        val attachedCampaigns = clinicCampaignsDeferred.await().getOrElse { return Result.failure(it) }
        return try {
            unreadClinicCampaignsCountDeferred.await().map { unreadCount -> attachedCampaigns to unreadCount }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Asks the booking use case for the first step, tagged with this screen's route name. The
     * step, or a readable error, returns as an event that clears isLoading.
     */
    private fun startAppointmentFlowBooking(clinicId: Long, cityId: String?, externalRequestId: String?, source: LocationModel2?) = viewModelScope.launch {
        startAppointmentBookingFlow(clinicId, cityId, externalRequestId, source, routeName(SyneTec::class))
            .onSuccess { step ->
                dispatch(Event.AppointmentStepReady(step))
            }.onFailure { error ->
                logError(loggerTag, error, "Failed to acquire first appointment step")
                dispatch(Event.AppointmentFailed(error.toReadableMessage()))
            }
    }

    /**
     * Sends the add or remove request matching the old button state. A call made while another
     * request is running returns at once, so no request is sent for it.
     */
    private fun toggleFavoriteState(buttonState: SyneTecState.FavoriteButtonState.Shown, clinicId: Long) {
        if (favoriteJob != null && favoriteJob?.isActive == true) return
        favoriteJob = viewModelScope.launch {
            when (buttonState) {
                SyneTecState.FavoriteButtonState.Shown.Favorite ->
                    favoriteClinicInteractor.removeFromFavorite(clinicId)

                SyneTecState.FavoriteButtonState.Shown.NotFavorite ->
                    favoriteClinicInteractor.addToFavorite(clinicId)
            }
                .onSuccess {
                    // The old state is reported so the reducer can derive the new one, or restore
                    // it on failure.
                    dispatch(Event.FavoriteToggled(buttonState))
                }
                .onFailure { exception ->
                    dispatch(Event.FavoriteFailed(exception.toReadableMessage(), buttonState))
                }
        }
    }

    /**
     * Job of the running favorite request; toggleFavoriteState checks it and Refresh cancels it.
     */
    private var favoriteJob: Job? = null
}
