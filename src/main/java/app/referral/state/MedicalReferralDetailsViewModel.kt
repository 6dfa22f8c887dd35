package app.referral.state

import androidx.lifecycle.viewModelScope
import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.create
import app.logging.loge
import app.medical.model.DiagnosisModel
import app.medical.model.TreatmentPlanModel
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.network2.toReadableMessage
import app.patient.mapping.FamilyUserInteractor
import app.referral.domain.CompleteReferralInteractor
import app.referral.domain.FetchMedicalReferralDetailInteractor
import app.referral.domain.FetchMedicalReferralDiagnosisInteractor
import app.referral.domain.MedicalReferralEventsSource
import app.referral.domain.ReferralAnalytics
import app.status.EventListener
import app.status.Limit
import app.ui.util2.TimeZoneProvider
import app.user.UserIdSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ondoc.platform.config.JsonConfig
import kotlin.properties.Delegates

class ZenleNexDetailsViewModelImpl(
    private val destination: Destinations.MedicalReferralDetails,
    private val fetchMedicalReferralDetail: FetchMedicalReferralDetailInteractor,
    private val fetchMedicalReferralDiagnosis: FetchMedicalReferralDiagnosisInteractor,
    private val completeReferral: CompleteReferralInteractor,
    private val navigation: NavigationCommands<Destinations>,
    private val activityNavigation: Navigator,
    private val baseUrl: UrlHolder,
    private val jsonConfig: JsonConfig,
    private val medicalReferralEventsSource: MedicalReferralEventsSource,
    private val userLoggedIdProvider: UserIdSource,
    private val familyUserInteractor: FamilyUserInteractor,
    private val medicalReferralDispatcher: EventListener,
    tzProvider: TimeZoneProvider
) : ReferralViewModel(ReferralState.Loading), Loggable by create() {

    /**
     * Reading this before the first OnMedicalReferralDetailsLoaded has been reduced throws
     * IllegalStateException. OnCompleteClicked and OnEditClicked read it, so they must only arrive
     * once details are shown.
     */
    private var cachedMedicalReferral by Delegates.notNull<TreatmentPlanModel>()
    private var diagnosis: DiagnosisModel? = null
    private var toggleJob: Job? = null

    init {
        // The event subscription starts before the first load, but an Updated event that arrives
        // while Loading is dropped by the reducer.
        listenForChanges()
        loadDetails(destination.id)
    }

    private fun listenForChanges() {
        medicalReferralEventsSource.events().onEach {
            when (it) {
                ReferralAnalytics.Back -> Unit
                ReferralAnalytics.Unknown -> Unit
                ReferralAnalytics.Updated -> dispatch(Action.OnSuccessUpdateMedicalReferralDetails)
                // BackPressed goes through OnBackClicked, so the Back analytics event is sent
                // before navigating back.
                ReferralAnalytics.BackPressed -> dispatch(OnBackClicked)
            }
        }.launchIn(viewModelScope)
    }

    override val reducer: (ReferralState, Action) -> ReferralState = { prevState, action ->
        when (action) {
            is Action.OnFailedToLoad -> prevState.reduce(action)
            is Action.OnMedicalReferralDetailsLoaded -> {
                // The reducer keeps the loaded referral and diagnosis so later complete and edit
                // actions can use them without another fetch.
                cachedMedicalReferral = action.medicalReferral
                diagnosis = action.diagnosis
                DetailsLoadedReducer.reduce(
                    prevState,
                    action,
                    jsonConfig,
                    userLoggedIdProvider,
                    tzProvider.zoneId(),
                    baseUrl,
                    destination,
                )
            }
            OnBackClicked -> {
                medicalReferralDispatcher.onEvent(ReferralAnalytics.Back)
                navigation.navigateBack()
                prevState
            }
            OnRetryClicked -> {
                // Retry starts a new load and switches to Loading straight away; the result
                // arrives later as its own action.
                loadDetails(destination.id)
                ReferralState.Loading
            }
            OnAppointmentClicked -> prevState.reduce(action, activityNavigation)
            OnCompleteClicked -> prevState.reduce(
                action,
                cachedMedicalReferral,
                onToggleComplete = {
                    toggleCompleteState(it, cachedMedicalReferral.id)
                },
                tzProvider,
                destination = destination,
            )
            OnTargetClinicClicked -> AppointmentReducer.reduce(
                prevState,
                action,
                navigation,
            )
            OnTargetDoctorClicked -> DoctorProfileReducer.reduce(
                prevState,
                action,
                navigation,
            )
            OnIssuerClinicClicked -> prevState.reduce(action, navigation)
            OnIssuerDoctorClicked -> prevState.reduce(action, navigation)
            is Action.OnFailedToMarkComplete -> prevState.reduce(action)
            is Action.OnMarkCompleteSuccess -> prevState.reduce(
                action,
                tzProvider,
                destination,
                medicalReferralDispatcher,
            )
            OnEditClicked -> prevState.reduce(
                action,
                cachedMedicalReferral,
                diagnosis,
                navigation,
            )
            // A reload starts only from DetailsShown. In Loading a load is already running, and in
            // Error the user retries, so those states ignore the update.
            Action.OnSuccessUpdateMedicalReferralDetails -> when (prevState) {
                ReferralState.Loading,
                ReferralState.Error -> prevState
                is ReferralState.DetailsShown -> ReferralState.Loading.also {
                    loadDetails(destination.id)
                }
            }
        }
    }

    private fun loadDetails(id: Long) = viewModelScope.launch {
        // The family user lookup runs alongside the two fetches. It is awaited only after both
        // fetches succeed, and any failure among the three becomes OnFailedToLoad.
        val familyUserDeferred = async { familyUserInteractor.getFamilyUserFromCache() }

        val event: Action = runCatching {
            val medicalReferral = fetchMedicalReferralDetail.fetch(id).getOrThrow()
            val diagnosis = fetchMedicalReferralDiagnosis.fetch(id).getOrThrow()
            val familyUser = familyUserDeferred.await().getOrThrow()

            Action.OnMedicalReferralDetailsLoaded(
                medicalReferral = medicalReferral,
                diagnosis = diagnosis,
                familyUser = familyUser,
            )
        }.fold(
            onSuccess = { it },
            onFailure = {
                loge(it) { "Failed to load medical referral details" }
                Action.OnFailedToLoad(it.toReadableMessage())
            },
        )

        dispatch(event)
    }

    private fun toggleCompleteState(dateState: Limit, id: Long) {
        // Ignore repeated toggles while a request is still running
        if (toggleJob?.isActive == true) return

        toggleJob = viewModelScope.launch {
            // A completed referral is toggled back to incomplete. Every other limit state,
            // including expired, is marked complete.
            val result = when (dateState) {
                is Limit.DateStatus.Completed -> completeReferral.markIncomplete(id)
                is Limit.DateStatus.Expired,
                is Limit.DateStatus.Today,
                Limit.Unlimited,
                is Limit.DateStatus.CompleteBefore -> completeReferral.markComplete(id)
            }

            val event = result.fold(
                onSuccess = {
                    Action.OnMarkCompleteSuccess(it)
                },
                onFailure = {
                    Action.OnFailedToMarkComplete(dateState)
                },
            )

            dispatch(event)
        }
    }
}
