/*
 * Maps a NextAppointmentStep to the Destinations screen that runs it, with an exhaustive when over
 * the FlowStep objects. Each branch casts the step's input to the input class that step declares,
 * and passes the outputs registry along so the screen can continue the flow. Steps without a
 * screen here fail at once. The extension at the end only delegates to the object.
 */
package app.appointment.flow

import app.navigation.destinations.Destinations
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType

/**
 * Turns the next booking step into the screen that runs it; each screen reads the step's input
 * and the outputs gathered so far from its destination.
 */
object NextStepMapper {

    fun toDestination(step: NextAppointmentStep<SingletonParcelType, FlagParcelType>): Destinations {
        // The input is typed only as SingletonParcelType, so each branch casts it. An input of the
        // wrong class throws ClassCastException before any destination is built.
        val input = step.nextStepInput
        val outputs = step.stepOutputsRegistry
        // As an expression over a sealed class, this when must cover every FlowStep, so adding a
        // step will not compile until it is handled here.
        return when (step.nextStep) {
            FlowStep.SelectAppointmentType -> Destinations.AppointmentTypeSelection(
                (input as FlowStep.SelectAppointmentType.SelectAppointmentTypeInput).possibleAppointmentTypes,
                outputs,
            )
            FlowStep.ConfirmPersonalInfo -> Destinations.Appointment.PersonalInfo(
                input as FlowStep.ConfirmPersonalInfo.ConfirmPersonalInfoInput,
                outputs,
            )
            // These two screens take only the outputs; whatever input the step carries is ignored.
            FlowStep.ConfirmPhone -> Destinations.Appointment.ConfirmationStep(outputs)
            FlowStep.FillQuestionnaireSurvey -> Destinations.Appointment.Questionnaire(outputs)
            FlowStep.SelectSpecialization -> Destinations.Booking.SelectSpecializationDestination(
                input as FlowStep.SelectSpecialization.SelectSpecializationInput,
                outputs,
            )
            FlowStep.SelectService -> Destinations.SelectServiceDestination(input as FlowStep.SelectService.SelectServiceInput, outputs)
            // with exposes the input's fields directly. Note the renames: the alias becomes
            // searchText, and timeZone becomes clinicZone.
            FlowStep.SelectAppointmentTime -> with(input as FlowStep.SelectAppointmentTime.SelectAppointmentTimeInput) {
                Destinations.Booking.DoctorSelectTime(
                    Destinations.Booking.DoctorSelectTime.Params(
                        specializationName = selectedSpecializationName,
                        searchText = selectedSpecializationAlias,
                        serviceName = selectedServiceName,
                        services = selectedServiceIds,
                        price = selectedServicePriceState,
                        appointmentType = consultationType,
                        specializationFilter = specializationClinicsFilter,
                        clinicZone = timeZone,
                    ),
                    outputs,
                )
            }
            FlowStep.IxbeDex -> Destinations.Screen.IxbeDex(input as FlowStep.IxbeDex.IxbeDexInput, outputs)
            // Verification gets the outputs wrapped in Next.Step, so the auth flow can hand them
            // back to booking.
            FlowStep.PassEsiaVerification -> Destinations.Flow.EsiaAuth(Destinations.Flow.EsiaAuth.Next.Step(outputs))
            FlowStep.AcceptTerms -> Destinations.Appointment.AcceptTerms(
                input as FlowStep.AcceptTerms.AcceptTermsInput,
                outputs,
            )
            FlowStep.ConfirmAppointment -> Destinations.Appointment.Confirm(
                input as FlowStep.ConfirmAppointment.ConfirmAppointmentInput,
                outputs,
            )
            // Throws IllegalStateException. A data object's toString is its name, so
            // AppointmentPayment gives "No booking screen for step AppointmentPayment".
            FlowStep.FlowStart,
            FlowStep.SelectPrimaryCard,
            FlowStep.AppointmentPayment,
            FlowStep.AppointmentBookingSuccess,
            FlowStep.StopAsUserBanned -> error("No booking screen for step ${step.nextStep}")
        }
    }
}

/**
 * A shorthand, so a caller can write step.toDestination().
 */
fun NextAppointmentStep<SingletonParcelType, FlagParcelType>.toDestination(): Destinations =
    NextStepMapper.toDestination(this)
