/*
 * Runs the screen for adding or editing a medical referral. The first state is built from the
 * navigation destination, the base URL and the current time zone. Every UI and internal event goes
 * through one reducer that returns the next EditState; some branches also navigate or post an
 * effect and then return the state unchanged. Selections from other screens and file-upload
 * progress come back as events through send. Create, update and delete run as coroutines in
 * viewModelScope, and their outcome is sent back as an event for the reducer to apply.
 */
package app.booking.state2

import androidx.lifecycle.viewModelScope
import app.booking.state2.MedicalReferralEditViewModel.Effect
import app.booking.state2.MedicalReferralEditViewModel.Event
import app.di2.UrlHolder
import app.diagnostics.DiagnosticItem
import app.diagnostic.domain.DiagnosticEvent
import app.diagnostic.domain.DiagnosticEventSource
import app.logging.Loggable
import app.logging.createLoggable
import app.logging.logError
import app.medical.model.TreatmentPlanBodyModel
import app.medical.referrals.CreateMedicalReferralUseCase
import app.medical.referrals.DeleteMedicalReferralUseCase
import app.medical.referrals.ReferralAnalytics
import app.medical.referrals.UpdateDiagnosisMedicalReferralUseCase
import app.medical.referrals.UpdateMedicalReferralUseCase
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.ZenleNex.EditScreen.ReferralDestination
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.referrals.diagnoses.DiagnosesSearchUseCase
import app.referrals.diagnoses.DiagnosesEvent
import app.status.EventListener
import app.ui.util2.TimeZoneProvider
import files.state.AttachedFilesStateReducer
import files.state.AttachedFilesStateReducerImpl
import files.upload.UploadFileUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.logUnexpectedState as unexpectedState

/**
 * The first state comes from destination.createStateFromDestination, and ResetRequested rebuilds
 * it the same way. uploadFile and tzProvider are plain constructor parameters, not properties:
 * uploadFile is handed to the file reducer, and tzProvider is captured by the reducer lambda,
 * which asks it for a zone id on each event that needs one.
 */
class MedicalReferralEditViewModelImpl(
    private val destination: ReferralDestination,
    private val deleteMedicalReferral: DeleteMedicalReferralUseCase,
    private val updateMedicalReferralUseCase: UpdateMedicalReferralUseCase,
    private val updateDiagnosisMedicalReferralUseCase: UpdateDiagnosisMedicalReferralUseCase,
    private val createMedicalReferralUseCase: CreateMedicalReferralUseCase,
    private val medicalReferralDispatcher: EventListener,
    private val diagnosisEventSource: DiagnosesSearchUseCase,
    private val diagnosticEventSource: DiagnosticEventSource,
    private val navigation: NavigationCommands<Destinations>,
    private val baseUrl: UrlHolder,
    uploadFile: UploadFileUseCase,
    tzProvider: TimeZoneProvider
) : MedicalReferralEditViewModel(destination.createStateFromDestination(baseUrl, tzProvider.getZoneId())),
    Loggable by createLoggable() {

    /**
     * File state has one path: changes raised inside the controller come back as FileChanged and
     * go through the reducer like any UI event. Upload failures do not touch state; they become a
     * ShowError effect with a readable message. Because uploads run in viewModelScope, they are
     * cancelled when the view model is cleared.
     */
    private val fileUploadController: AttachedFilesStateReducer = AttachedFilesStateReducerImpl(
        onInternalEvent = { inner -> send(Event.Ui.FileChanged(inner)) },
        onUploadFailure = { throwable -> postEffect(Effect.ShowError(throwable.toReadableMessage())) },
        scope = viewModelScope,
        uploadFile = uploadFile,
        baseUrl = baseUrl
    )

    /**
     * The file controller above is initialised before this block, because Kotlin runs property
     * initialisers and init blocks in declaration order.
     */
    init {
        // Both subscriptions start here, so events from the diagnosis and diagnostic flows can
        // reach the reducer for the whole life of the view model.
        listenForChanges()
    }

    /**
     * Most branches hand work to reduce helpers. The branches that only navigate or post an effect
     * return the same state object, so nothing in the state changes for them.
     */
    override val reducer: (EditState, Event) -> EditState = { state, event ->
        when (event) {
            // Create and delete also send this event on success, so a finished create or delete
            // leaves the screen through this branch.
            Event.Ui.BackClicked -> {
                navigation.navigateBack()
                state
            }

            is Event.Failed -> reduceFailed(state, event)
            // Any edits are thrown away. The zone id is read again at this moment, not reused from
            // construction.
            Event.Ui.ResetRequested -> destination.createStateFromDestination(baseUrl, tzProvider.getZoneId())
            Event.Ui.NavigateEvent -> reduceNavigate(state, event)
            is Event.Ui.CategorySelected -> reduceCategorySelected(state, event)
            is Event.Ui.StatusChanged -> reduceStatusChange(state, event)
            Event.Ui.ConfirmRequested -> reduceConfirm(state, event)
            Event.Ui.TreatmentPlanRequested -> reduceTreatmentPlan(state, event)
            Event.Ui.CloseRequested -> reduceClose(state, event)
            Event.Ui.ServiceRequested -> reduce(state, event)
            Event.Ui.DiagnosisRequested -> reduceDiagnosisRequested(state, event)
            Event.Ui.FormRequested -> reduceNextStep(state, event)
            Event.Ui.DoctorRequested -> resetSpecialization(state, event)
            Event.Ui.CacheRequested -> reduceDelete(state, event, cachedMedicalReferral)
            is Event.Ui.ClinicSelected -> reduceClinicSelected(state, event)
            is Event.Ui.DescriptionChanged -> reduce(state, event)
            is Event.Ui.RecommendationEvent -> reduceRecommendation(state, event)
            is Event.Ui.TargetIssuerEvent -> reduceTargetIssuer(state, event)
            is Event.Ui.DiagnosisSearchRequested -> {
                // The search opens on the value carried by the event. DiagnosisRequested instead
                // takes the value from the state.
                navigation.navigate(Destinations.Referrals.DiagnosesSearch(event.value))
                state
            }

            Event.ExitRequested -> reduce(state, event, navigation)
            is Event.DeleteFailed -> reduceDeleteFailed(state, event)
            is Event.Ui.TitleSelected -> reduce(state, event)
            is Event.Ui.OptionSelected -> reduceOptionSelected(state, event)
            is Event.Ui.ClinicChanged -> reduce(state, event)
            is Event.Ui.DoctorChanged -> reduce(state, event)
            is Event.Ui.TargetStartEvent -> reduceTargetStart(state, event)
            // These date and time branches get the provider itself rather than a zone id read
            // ahead of time.
            Event.Ui.DateInputRequested -> reduceDateInput(state, event, tzProvider)
            Event.Ui.TimeInputRequested -> reduceTimeInput(state, event, tzProvider)
            is Event.Ui.TimeFormatEvent -> reduceFormattedDate(state, event, tzProvider)
            is Event.Ui.FormattedDateEvent -> reduceFormattedDay(state, event, tzProvider)
            is Event.Ui.RenlaRioRequested -> {
                navigation.navigate(Destinations.Referrals.RenlaRio(event.value))
                state
            }

            is Event.Ui.ToggleEvent -> reduceSelectionToggle(state, event)
            // Saving depends on whether the screen creates a new referral or edits an existing one
            Event.Ui.SaveClicked -> when (destination.kind) {
                // Add is matched as a single object, while Edit is matched with is, so Edit is a
                // class carrying data. The edit path also gets cachedMedicalReferral.
                ReferralDestination.Kind.Add -> reduceCreateSave(state, event, tzProvider.getZoneId())
                is ReferralDestination.Kind.Edit -> reduce(
                    state,
                    event,
                    cachedMedicalReferral,
                    tzProvider.getZoneId()
                )
            }

            is Event.Ui.DiagnosisSelected -> reduceDiagnosis(state, event)
            is Event.Updated -> reduce(state, event, medicalReferralDispatcher)
            is Event.Ui.DiagnosisChanged -> when (state) {
                is EditState.Shown -> state.copy(
                    diagnosisState = TitleState.TextualTitle.TitleWithCode(event.diagnosis)
                )

                // A diagnosis change applies only to the Shown state; in Loading or Error it goes
                // to the logging helper imported as unexpectedState.
                EditState.Loading, EditState.Error -> unexpectedState(state, event)
            }

            is Event.Ui.FileEvent -> when (state) {
                is EditState.Shown -> state.copy(files = fileUploadController.reduce(state.files, event.value))
                // FileEvent comes from the UI; FileChanged comes from the controller's
                // onInternalEvent. Both are reduced by the same controller.
                EditState.Loading, EditState.Error -> unexpectedState(state, event)
            }

            is Event.Ui.FileChanged -> when (state) {
                is EditState.Shown -> state.copy(files = fileUploadController.reduce(state.files, event.value))
                EditState.Loading, EditState.Error -> unexpectedState(state, event)
            }

            Event.Ui.AttachFileClicked -> when (state) {
                is EditState.Shown -> {
                    // Opening the picker is a one-off effect, so the state is returned as it was.
                    postEffect(Effect.OpenFilePicker)
                    state
                }

                EditState.Loading, EditState.Error -> unexpectedState(state, event)
            }

            is Event.Ui.DiagnosticChanged -> when (state) {
                is EditState.Shown -> state.copy(
                    target = ReferralTarget.Diagnostics.Selected(
                        ReferralTarget.Diagnostics.Selected.Selection.Instrumental(
                            event.diagnostic.title,
                            DiagnosticItem(event.diagnostic.id, event.diagnostic.title, event.diagnostic.category)
                        )
                    )
                )

                // In Shown, a picked diagnostic replaces the target with an Instrumental
                // selection. The diagnostic's title is used both as the typed text and inside the
                // DiagnosticItem, with its id and category.
                EditState.Loading, EditState.Error -> unexpectedState(state, event)
            }

            is Event.Ui.TargetTextChanged -> when (state) {
                is EditState.Shown -> {
                    // Only a selected target carries the typed text; unselected types stay as they are
                    val target = when (val current = state.target) {
                        // This when produces a value, so it must cover every ReferralTarget kind;
                        // a new subtype will not compile until it is handled here. Example: a
                        // Laboratory selection keeps its value, and only its text becomes
                        // event.text.
                        ReferralTarget.Diagnostics.Type.Laboratory,
                        ReferralTarget.Diagnostics.Type.Instrumental -> state.target

                        is ReferralTarget.Diagnostics.Selected -> when (current.selection) {
                            is ReferralTarget.Diagnostics.Selected.Selection.Laboratory -> ReferralTarget.Diagnostics.Selected(
                                ReferralTarget.Diagnostics.Selected.Selection.Laboratory(
                                    event.text,
                                    current.selection.value
                                )
                            )

                            is ReferralTarget.Diagnostics.Selected.Selection.Instrumental -> ReferralTarget.Diagnostics.Selected(
                                ReferralTarget.Diagnostics.Selected.Selection.Instrumental(
                                    event.text,
                                    current.selection.diagnostic
                                )
                            )
                        }

                        // Consultation selections hold only text, so typing rebuilds them from the
                        // text alone. For example, Clinic("A") with text "AB" becomes
                        // Clinic("AB").
                        ReferralTarget.Consultation.Type.Doctor,
                        ReferralTarget.Consultation.Type.Clinic,
                        ReferralTarget.Consultation.Type.Hospital -> state.target

                        is ReferralTarget.Consultation.Selected -> when (current.selection) {
                            is ReferralTarget.Consultation.Selected.Selection.Doctor -> ReferralTarget.Consultation.Selected(
                                ReferralTarget.Consultation.Selected.Selection.Doctor(event.text)
                            )

                            is ReferralTarget.Consultation.Selected.Selection.Clinic -> ReferralTarget.Consultation.Selected(
                                ReferralTarget.Consultation.Selected.Selection.Clinic(event.text)
                            )

                            is ReferralTarget.Consultation.Selected.Selection.Hospital -> ReferralTarget.Consultation.Selected(
                                ReferralTarget.Consultation.Selected.Selection.Hospital(event.text)
                            )
                        }
                    }
                    // Only the target is replaced; the diagnosis, files and every other field are
                    // kept.
                    state.copy(target = target)
                }

                EditState.Loading, EditState.Error -> unexpectedState(state, event)
            }
        }
    }

    /** Opens the diagnosis search on the diagnosis picked now (null for none or a free-form one). */
    private fun reduceDiagnosisRequested(state: EditState, event: Event) = when (state) {
        is EditState.Shown -> {
            // A free-form or empty diagnosis gives null because the safe cast fails.
            val picked = (state.diagnosisState as? TitleState.TextualTitle.TitleWithCode)?.model
            navigation.navigate(Destinations.Referrals.DiagnosesSearch(picked))
            state
        }

        EditState.Loading, EditState.Error -> unexpectedState(state, event)
    }

    /**
     * Each flow is mapped to one reducer event; every other event kind from these sources is
     * dropped.
     */
    private fun listenForChanges() {
        diagnosisEventSource.provide()
            .onEach {
                // A DiagnosisSelected becomes DiagnosisChanged, which stores the model as a coded
                // diagnosis (TitleWithCode).
                when (it) {
                    is DiagnosesEvent.DiagnosisSelected -> send(Event.Ui.DiagnosisChanged(it.model))
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)

        diagnosticEventSource.provide()
            .onEach {
                // A Changed event becomes DiagnosticChanged, which sets an Instrumental diagnostic
                // target.
                when (it) {
                    is DiagnosticEvent.Changed -> send(Event.Ui.DiagnosticChanged(it.value))
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returns the launched Job. The diagnosis link runs only after the main update succeeds, and
     * it uses the same modelId.
     */
    fun updateMedicalReferral(
        modelId: Long,
        treatmentPlanBodyModel: TreatmentPlanBodyModel,
        diagnosisState: TitleState
    ) = viewModelScope.launch {
        // A failed diagnosis update fails the whole update
        val res: Result<*> = updateMedicalReferralUseCase.update(modelId, treatmentPlanBodyModel)
            .mapCatching {
                // Only a coded diagnosis triggers the second call. For Empty or FreeForm the
                // result stays the success of the main update.
                when (diagnosisState) {
                    TitleState.Empty, is TitleState.TextualTitle.FreeForm -> Unit
                    is TitleState.TextualTitle.TitleWithCode -> {
                        // getOrThrow makes a failed link throw inside mapCatching, so the combined
                        // Result fails even though the main update succeeded.
                        updateDiagnosisMedicalReferralUseCase.update(
                            id = modelId,
                            codeId = diagnosisState.model.id
                        ).getOrThrow()
                    }
                }
            }
        // A failure of the update or of its diagnosis link is logged and becomes a Failed event
        // with a readable message.
        val event: Event = res
            .fold(
                onSuccess = { Event.Updated },
                onFailure = { throwable ->
                    logError(loggerTag, throwable, "Failed to update medical referral edit")
                    Event.Failed(throwable.toReadableMessage())
                }
            )
        // Updated is applied by the reducer together with medicalReferralDispatcher. Failed goes
        // through reduceFailed.
        send(event)
    }

    /**
     * Returns the launched Job. The diagnosis is linked to the new referral, so it can only be
     * sent after creation returns an id.
     */
    fun createMedicalReferral(
        treatmentPlanBodyModel: TreatmentPlanBodyModel,
        diagnosisState: TitleState,
    ) = viewModelScope.launch {
        // As in update, a failed diagnosis call fails the creation.
        val res: Result<*> = createMedicalReferralUseCase.create(treatmentPlanBodyModel)
            .mapCatching { call ->
                when (diagnosisState) {
                    TitleState.Empty, is TitleState.TextualTitle.FreeForm -> Unit
                    is TitleState.TextualTitle.TitleWithCode -> {
                        // call.id is the id of the referral just created.
                        updateDiagnosisMedicalReferralUseCase.update(
                            id = call.id,
                            codeId = diagnosisState.model.id
                        ).getOrThrow()
                    }
                }
            }
        // Success yields BackClicked, so the reducer closes the screen. If creation succeeds but
        // the diagnosis link fails, the result is Failed and the screen stays open, although the
        // referral was already created.
        val event: Event = res
            .fold(
                onSuccess = { Event.Ui.BackClicked },
                onFailure = { throwable ->
                    logError(loggerTag, throwable, "Failed to create medical referral details")
                    Event.Failed(throwable.toReadableMessage())
                }
            )
        // The event is sent before the analytics dispatch below.
        send(event)
        // Dispatched after send, on the success path only.
        if (res.isSuccess) medicalReferralDispatcher.onEvent(ReferralAnalytics.CreatedEvent)
    }

    /**
     * A delete failure becomes DeleteFailed, which is kept apart from the Failed event used by
     * create and update. Unlike create, the analytics event is dispatched inside onSuccess, before
     * the event is sent.
     */
    fun deleteMedicalReferral(id: Long) = viewModelScope.launch {
        // This name refers to the constructor's use-case property; a function name is not a value
        // in Kotlin, so there is no recursion here.
        deleteMedicalReferral.delete(id)
            .fold(
                onSuccess = {
                    medicalReferralDispatcher.onEvent(ReferralAnalytics.DeletedEvent)
                    Event.Ui.BackClicked
                },
                onFailure = { throwable ->
                    logError(loggerTag, throwable, "Failed to delete medical referral details")
                    Event.DeleteFailed(throwable.toReadableMessage())
                }
            )
            .also { event -> send(event) }
    }
}
