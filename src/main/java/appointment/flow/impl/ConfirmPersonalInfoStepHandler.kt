/*
 * Works out which personal confirmations the patient still owes and routes the flow accordingly. A
 * ConfirmPersonalInfo output from the user is stored, and the flow moves to ConfirmPhone.
 * Otherwise the handler fetches the remaining confirmation steps. If any of them must be done by
 * the profile owner, it shows a NoPermissions screen. If user info is pending, it loads the
 * patient profile and asks for confirmation, noting whether the phone also needs confirming; if
 * only the phone is pending, it asks for that; with nothing pending, it skips to
 * FillQuestionnaireSurvey.
 */
package appointment.flow.impl

import app.appointment.usecases.FetchLeftConfirmationStepsUseCase as FetchLeftConfirmationSteps
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStepWithOutput
import app.appointment.flow.StepState
import app.appointment.flow.advanceToNextStep
import app.parcel.SingletonParcelable
import app.patient.mapping.PatientVerificationInteractor
import appointment.model2.ConfirmationInfo
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ConfirmPersonalInfoStepHandler(
    private val fetchLeftConfirmationSteps: FetchLeftConfirmationSteps,
    private val patientInteractor: PatientVerificationInteractor,
) {

    suspend fun handle(
        flow: MutableSharedFlow<Unit>,
        state: StepState.PendingStep,
        initialStepWithOutput: FlowStepWithOutput<*, *>
    ): StepState {
        if (initialStepWithOutput.step is FlowStep.ConfirmPersonalInfo) {
            // User confirmed personal info
            val registry = state.stepOutputsRegistry.addStepOutput(initialStepWithOutput)
            // Go to the next step
            return flow.advanceToNextStep(FlowStep.ConfirmPhone, registry)
        } else {
            // Check what info needs to be confirmed
            val result = fetchLeftConfirmationSteps.invoke()
            // Left confirmation steps fetching error
            result.exceptionOrNull()?.let {
                // Both fetches here follow the same pattern: the failure case returns an Error
                // early, so the later getOrThrow only unwraps a success.
                return StepState.StepResult.Error(it)
            }

            val leftConfirmationSteps = result.getOrThrow()
            // The profile-owner check runs first, so it wins over any other pending item. For
            // example, a list holding both USER_INFO and PHONE_BY_PROFILE_OWNER yields
            // NoPermissions, not the personal info form.
            if (leftConfirmationSteps.contains(ConfirmationInfo.USER_INFO_BY_PROFILE_OWNER) ||
                leftConfirmationSteps.contains(ConfirmationInfo.PHONE_BY_PROFILE_OWNER)) {
                // Confirmation has to be done by the profile owner
                return StepState.StepResult.UserHandleRequired(
                    FlowStep.ConfirmPersonalInfo,
                    FlowStep.ConfirmPersonalInfo.ConfirmPersonalInfoInput.NoPermissions,
                    state.stepOutputsRegistry,
                )
            }
            val shouldConfirmPersonalInfo = leftConfirmationSteps
                .contains(ConfirmationInfo.USER_INFO)
            val shouldConfirmPhone = leftConfirmationSteps
                .contains(ConfirmationInfo.PHONE)

            // Branch order matters here. With both USER_INFO and PHONE pending, the personal info
            // form is shown with isPhoneConfirmationRequired set to true, and the phone step is
            // not requested directly.
            when {
                shouldConfirmPersonalInfo -> {
                    // Fetch patient's profile
                    val patientProfileResult = patientInteractor.getPatientProfile()
                    // An error occurred while fetching patient's profile
                    patientProfileResult.exceptionOrNull()?.let {
                        return StepState.StepResult.Error(it)
                    }

                    // Make UI input
                    val patient = patientProfileResult.getOrThrow()
                    // Missing name parts become empty strings, while birthday and gender are
                    // passed on as they are.
                    val personalInfo = FlowStep.ConfirmPersonalInfo.ConfirmPersonalInfoInput
                        .PersonalInfo(
                            surname = patient.surname.orEmpty(),
                            name = patient.name.orEmpty(),
                            patronymic = patient.patronymic.orEmpty(),
                            birthday = patient.birthday,
                            gender = patient.gender,
                            isPhoneConfirmationRequired = shouldConfirmPhone,
                        )

                    // Ask user to confirm personal info
                    return StepState.StepResult.UserHandleRequired(
                        FlowStep.ConfirmPersonalInfo,
                        personalInfo,
                        state.stepOutputsRegistry,
                    )
                }
                shouldConfirmPhone -> {
                    // Ask user to confirm phone
                    return StepState.StepResult.UserHandleRequired(
                        FlowStep.ConfirmPhone,
                        SingletonParcelable,
                        state.stepOutputsRegistry,
                    )
                }
                else -> {
                    // There is no info to confirm - go to the next step
                    return flow.advanceToNextStep(
                        FlowStep.FillQuestionnaireSurvey,
                        state.stepOutputsRegistry
                    )
                }
            }
        }
    }
}
