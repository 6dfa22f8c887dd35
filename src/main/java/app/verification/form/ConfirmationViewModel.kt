/*
 * Drives the personal-info confirmation screen as a reducer over FormState. Field events copy the
 * editable ConfirmationRequired state and recompute its CTA, navigation events call
 * NavigationCommands, and picker and error requests go out as effects. OnCloseClicked locks the
 * form in Loading; a coroutine then saves the PatientVerification, runs the flow interactor for
 * the next step, and dispatches a success or failure event back into the same reducer. Those
 * result events unlock the form and recompute the CTA, and success also navigates forward. Every
 * branch that needs the editable form hands the Idle state, built from NoPermissions input, to
 * logUnexpectedState.
 */
package app.verification.form

import androidx.lifecycle.viewModelScope
import app.appointment.flow.FlowInteractor
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logw
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.patient.mapping.PatientVerificationInteractor
import app.ui.state.CtaButtonState
import app.verification.form.FormState.ConfirmationRequired
import app.verification.form.FormViewModel.ErrorEffect
import app.verification.form.FormViewModel.FormEvent
import app.verification.form.FormViewModel.FormEvent.OnFailedToPerformVerification
import app.verification.form.FormViewModel.FormEvent.OnVerificationSuccess
import app.verification.form.FormViewModel.FormEvent.UserAction
import app.verification.form.FormViewModel.FormEvent.UserAction.OnBirthdaySelected
import app.verification.form.FormViewModel.FormEvent.UserAction.OnGenderSelected
import app.verification.form.FormViewModel.FormEvent.UserAction.OnNameUpdated
import app.verification.form.FormViewModel.FormEvent.UserAction.OnPatronymicUpdated
import app.verification.form.FormViewModel.FormEvent.UserAction.OnSurnameUpdated
import app.verification.form.FormViewModel.PickerEffect
import mvi.EventEnvelope
import kotlinx.coroutines.launch
import logging.logUnexpectedState
import patient.PatientVerification
import app.appointment.flow.toDestination

/**
 * The starting state is built from destination.input before any event is handled, and logging is
 * delegated to the logger made by LoggerFactory.
 */
class ConfirmationViewModel(
    private val destination: Destinations.Appointment.PersonalInfo,
    private val flowStepInteractor: FlowInteractor,
    private val patientInteractor: PatientVerificationInteractor,
    private val navigation: NavigationCommands<Destinations>,
) : FormViewModel(initialState(destination)), Loggable by LoggerFactory.create() {

    /**
     * Each Update object is a function value that copies one field from its event into the form;
     * recomputing the CTA is left to reduceState.
     */
    private object UpdateSurname : (FormState.ConfirmationRequired, OnSurnameUpdated) -> ConfirmationRequired {
        override fun invoke(form: ConfirmationRequired, event: OnSurnameUpdated): ConfirmationRequired = form.copy(
            surname = event.surname,
        )
    }

    private object UpdateName : (FormState.ConfirmationRequired, OnNameUpdated) -> ConfirmationRequired {
        override fun invoke(form: ConfirmationRequired, event: OnNameUpdated): ConfirmationRequired = form.copy(
            name = event.name,
        )
    }

    private object UpdatePatronymic : (FormState.ConfirmationRequired, OnPatronymicUpdated) -> ConfirmationRequired {
        override fun invoke(form: ConfirmationRequired, event: OnPatronymicUpdated): ConfirmationRequired = form.copy(
            patronymic = event.patronymic,
        )
    }

    private object UpdateBirthday : (FormState.ConfirmationRequired, OnBirthdaySelected) -> ConfirmationRequired {
        override fun invoke(form: ConfirmationRequired, event: OnBirthdaySelected): ConfirmationRequired = form.copy(
            birthday = event.birthday,
        )
    }

    private object UpdateGender : (FormState.ConfirmationRequired, OnGenderSelected) -> ConfirmationRequired {
        override fun invoke(form: ConfirmationRequired, event: OnGenderSelected): ConfirmationRequired = form.copy(
            gender = event.gender,
        )
    }

    /**
     * Returns the next state for each event; navigation calls, emits and the coroutine launch run
     * inside the reducer call, before the new state is returned.
     */
    override val reducer: (FormState, FormEvent) -> FormState = { state, event ->
        when (event) {
            UserAction.OnBackClicked -> {
                navigation.navigateBack()
                state
            }

            // Pops back to the starting screen route stored in the FlowStart output; the !! throws
            // a NullPointerException if that route is null, and the state is returned unchanged.
            UserAction.OnCtaClicked -> {
                navigation.popUpTo(
                    destination.stepOutputs.requireOutput(FlowStep.FlowStart).startingScreenRoute!!,
                )
                state
            }

            is OnSurnameUpdated -> reduceState(
                state = state,
                event = event,
                update = UpdateSurname,
            )

            is OnNameUpdated -> reduceState(
                state = state,
                event = event,
                update = UpdateName,
            )

            is OnPatronymicUpdated -> reduceState(
                state = state,
                event = event,
                update = UpdatePatronymic,
            )

            is OnBirthdaySelected -> reduceState(
                state = state,
                event = event,
                update = UpdateBirthday,
            ).also {
                // After the birthday is copied in and the CTA recomputed, an empty envelope is
                // emitted; the reduced state is still what this branch returns.
                emit(EventEnvelope.Empty())
            }

            is OnGenderSelected -> reduceState(
                state = state,
                event = event,
                update = UpdateGender,
            ).also {
                emit(EventEnvelope.Empty())
            }

            // Only the editable form opens the birthday picker, preset with the current birthday
            // (possibly null); the state is returned unchanged.
            UserAction.OnContinueClicked -> {
                when (state) {
                    is FormState.ConfirmationRequired -> state.also {
                        emit(
                            EventEnvelope.Value(
                                PickerEffect.ShowBirthdayPicker(
                                    currentBirthday = it.birthday,
                                ),
                            ),
                        )
                    }

                    FormState.Idle -> logUnexpectedState(state, event)
                }
            }

            // Opens the gender picker preset with the current gender, possibly null, without
            // changing the state.
            UserAction.OnRetryClicked -> {
                when (state) {
                    is FormState.ConfirmationRequired -> state.also {
                        emit(
                            EventEnvelope.Value(
                                PickerEffect.ShowGenderPicker(
                                    currentGender = it.gender,
                                ),
                            ),
                        )
                    }

                    FormState.Idle -> logUnexpectedState(state, event)
                }
            }

            UserAction.OnCloseClicked -> {
                when (state) {
                    is FormState.ConfirmationRequired -> {
                        // Locks the form and shows the Loading CTA while the request runs; this
                        // state is returned at once, before the launched coroutine finishes.
                        val newState = state.copy(
                            ctaButtonState = CtaButtonState.Loading,
                            isReadOnlyForm = true,
                        )

                        // A blank patronymic such as "" or " " is sent as null rather than as an
                        // empty string.
                        val patronymic = state.patronymic.ifBlank { null }

                        val patientVerification = PatientVerification(
                            name = state.name,
                            surname = state.surname,
                            patronymic = patronymic,
                            patientGender = state.gender,
                            birthday = state.birthday,
                        )

                        // The phone-confirmation flag is read from the input only in the
                        // PersonalInfo case.
                        val isPhoneConfirmationRequired = when (val input = destination.input) {
                            is FlowStep.ConfirmPersonalInfo.ConfirmPersonalInfoInput.PersonalInfo -> {
                                input.isPhoneConfirmationRequired
                            }

                            FlowStep.ConfirmPersonalInfo.ConfirmPersonalInfoInput.NoPermissions -> {
                                // For NoPermissions input, logUnexpectedState is called with
                                // false, and its result serves as the flag.
                                logUnexpectedState(false, event)
                            }
                        }

                        // Launches without waiting; the outcome arrives later through dispatch as
                        // OnVerificationSuccess or OnFailedToPerformVerification.
                        confirmUserInfoAndGetNextScreen(patientVerification, isPhoneConfirmationRequired)

                        newState
                    }

                    FormState.Idle -> logUnexpectedState(state, event)
                }
            }

            is OnVerificationSuccess -> {
                when (state) {
                    is FormState.ConfirmationRequired -> {
                        // Unlocks the form; toState then recomputes the CTA from the fields, which
                        // replaces Loading with Enabled or Disabled.
                        val newState = state.copy(
                            isReadOnlyForm = false,
                        )

                        newState.toState().also {
                            // The forward navigation runs after the unlocked state has been built,
                            // using the next flow step mapped to its destination.
                            navigation.forwardTo(event.nextFlowStep.toDestination())
                        }
                    }

                    FormState.Idle -> logUnexpectedState(state, event)
                }
            }

            is OnFailedToPerformVerification -> {
                when (state) {
                    is FormState.ConfirmationRequired -> {
                        // On failure the form becomes editable again, and the CTA is recomputed
                        // the same way as on success.
                        val newState = state.copy(
                            isReadOnlyForm = false,
                        )

                        val cause = event.cause

                        newState.toState().also {
                            // The readable message made from the failure is carried in the general
                            // error effect.
                            emitEffect(ErrorEffect.ShowGeneralError(cause))
                        }
                    }

                    FormState.Idle -> logUnexpectedState(state, event)
                }
            }
        }
    }

    /**
     * Runs after OnCloseClicked. The patient update must succeed before the flow step executes,
     * and mapCatching turns an exception from getOrThrow into a failure. Either outcome becomes a
     * FormEvent that is dispatched back into the reducer, and failures are also logged as
     * warnings.
     */
    private fun confirmUserInfoAndGetNextScreen(
        patientVerification: PatientVerification,
        isPhoneConfirmationRequired: Boolean,
    ) = viewModelScope.launch {
        patientInteractor.updatePatientVerification(patientVerification)
            .mapCatching {
                flowStepInteractor.execute(
                    stepOutputsRegistry = destination.stepOutputs,
                    currentStepWithOutput = FlowStepWithOutput(
                        step = FlowStep.ConfirmPersonalInfo,
                        output = FlowStep.ConfirmPersonalInfo.ConfirmPersonalInfoOutput(
                            isPhoneConfirmationRequired = isPhoneConfirmationRequired,
                        ),
                    ),
                ).getOrThrow()
            }.fold(
                onSuccess = {
                    OnVerificationSuccess(it)
                },
                onFailure = {
                    logw(it) { "Failed to continue personal info verification" }
                    OnFailedToPerformVerification(it.toReadableMessage())
                },
            ).let { dispatch(it) }
    }

    // Applies a form update and recomputes the CTA state; only the editable form can be updated.
    private fun <T : UserAction> reduceState(
        state: FormState,
        event: T,
        update: (FormState.ConfirmationRequired, T) -> FormState.ConfirmationRequired,
    ): FormState = when (state) {
        is FormState.ConfirmationRequired -> update(state, event).toState()
        FormState.Idle -> logUnexpectedState(state, event)
    }
}

/**
 * Maps the destination input to the first state. NoPermissions gives Idle, which the event
 * handlers only pass to logUnexpectedState, while PersonalInfo prefills the editable form.
 */
private fun initialState(destination: Destinations.Appointment.PersonalInfo): FormState {
    // The Disabled CTA is overwritten by toState. For example, prefilled surname "A", name "B", a
    // birthday and a gender yield Enabled, while a null gender keeps the CTA Disabled.
    return when (val input = destination.input) {
        FlowStep.ConfirmPersonalInfo.ConfirmPersonalInfoInput.NoPermissions -> return FormState.Idle

        is FlowStep.ConfirmPersonalInfo.ConfirmPersonalInfoInput.PersonalInfo -> FormState.ConfirmationRequired(
            surname = input.surname,
            name = input.name,
            patronymic = input.patronymic,
            birthday = input.birthday,
            gender = input.gender,
            ctaButtonState = CtaButtonState.Disabled,
            isReadOnlyForm = false,
        ).toState()
    }
}
