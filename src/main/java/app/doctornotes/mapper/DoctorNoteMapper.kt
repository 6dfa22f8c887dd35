/*
 * Turns the edit screen's Shown state into the TreatmentPlanBodyModel request body for a doctor
 * note. Every field comes from an exhaustive when over a sealed state: filled variants give their
 * id or text, and empty or placeholder variants give null. The referral title state feeds three
 * fields. The name comes only from a filled input state. The specialization comes only from a
 * filled consultation button, and the medical direction only from a filled diagnostic button.
 * Expiry is built by formatDateTime, which joins the separate date and time states into one zoned
 * timestamp string.
 */
package app.doctornotes.mapper

import app.booking.state2.DateExpiry
import app.booking.state2.DoctorSelection
import app.booking.state2.Description
import app.booking.state2.EditState.Shown
import app.booking.state2.NotesTextState
import app.booking.state2.SearchTextState
import app.booking.state2.ServiceState
import app.booking.state2.TimeExpiry
import app.booking.state2.TitleState
import app.format.DateFormatters
import app.medical.model.TreatmentPlanBodyModel
import app.ui.state.CardStyles
import clinics.ClinicRef
import files.state2.asUploadedFilesIds
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

fun Shown.toNoteDetails(
    zoneId: ZoneId,
): TreatmentPlanBodyModel =
    TreatmentPlanBodyModel(
        clinic = (targetState as? DoctorSelection.FilledSelection)?.clinicWithLogo?.let {
            // The target clinic is read only when the target selection is a FilledSelection. Any
            // other selection, or a card that is not a CardModel, leaves clinic null.
            when (it) {
                is CardStyles.CardSpec.CardModel -> it.id
                CardStyles.Empty -> null
                CardStyles.CardSpec.Empty -> null
            }
        },
        doctor = (targetState as? DoctorSelection.FilledSelection)?.doctorWithSpecialization?.let {
            when (it) {
                is ClinicRef.Specialized.Doctor -> it.id
                ClinicRef.Unspecified -> null
                ClinicRef.Specialized.Unknown -> null
            }
        },
        issuerClinic = issuerState.clinicWithLogo.let {
            when (it) {
                is CardStyles.CardSpec.CardModel -> it.id
                CardStyles.Empty -> null
                CardStyles.CardSpec.Empty -> null
            }
        },
        issuerDoctor = issuerState.doctorWithSpecialization.let {
            when (it) {
                is ClinicRef.Specialized.Doctor -> it.id
                ClinicRef.Unspecified -> null
                ClinicRef.Specialized.Unknown -> null
            }
        },
        about = when (nameInFreeFormState) {
            is SearchTextState.Filled -> nameInFreeFormState.text
            SearchTextState.Empty -> null
        },
        name = when (referralTitleState) {
            ServiceState.ButtonState.ButtonKind.ConsultationButton,
            ServiceState.ButtonState.ButtonKind.DiagnosticButton,
            is ServiceState.ButtonState.FilledButtonState,
            ServiceState.InputState.InputKind.AnalyzesInput,
            ServiceState.InputState.InputKind.HospitalizationInput,
            ServiceState.InputState.InputKind.RehabilitationInput -> null
            is ServiceState.InputState.FilledInputState -> {
                // All three filled input variants expose a title. The when only picks the variant
                // so that title can be read, and each branch yields the same property.
                when (val filledInputState = referralTitleState.inputFilledState) {
                    is ServiceState.InputState.InputFilledState.AnalyzesFilledState ->
                        filledInputState

                    is ServiceState.InputState.InputFilledState.HospitalizationFilledState ->
                        filledInputState

                    is ServiceState.InputState.InputFilledState.RehabilitationFilledState ->
                        filledInputState
                }.title
            }
        },
        userTitle = null,
        purpose = when (goalState) {
            Description.Empty -> null
            is Description.Filled -> {
                goalState.text
            }
        },
        recommendations = when (recommendationState) {
            NotesTextState.Empty -> null
            is NotesTextState.Filled -> recommendationState.text
        },
        expiredAt = formatDateTime(zoneId),
        clinicDoctorServicePrice = null,
        clinicDoctorServiceType = null,
        clinicCabinetServicePrice = null,
        type = typeTitle.treatmentPlanType,
        diagnosis = when (diagnosisState) {
            // Only free-form text is sent as the diagnosis. A TitleWithCode variant yields null,
            // so its text is not copied into this field.
            TitleState.Empty -> null
            is TitleState.TextualTitle.FreeForm -> diagnosisState.text
            is TitleState.TextualTitle.TitleWithCode -> null
        },
        specialization = when (referralTitleState) {
            // The specialization and medicalDirection mappings below are mirror images. A
            // consultation button fills only specialization, and a diagnostic button fills only
            // medicalDirection, so at most one of them is non-null.
            ServiceState.ButtonState.ButtonKind.ConsultationButton,
            ServiceState.ButtonState.ButtonKind.DiagnosticButton,
            ServiceState.InputState.InputKind.AnalyzesInput,
            ServiceState.InputState.InputKind.HospitalizationInput,
            is ServiceState.InputState.FilledInputState,
            ServiceState.InputState.InputKind.RehabilitationInput -> null
            is ServiceState.ButtonState.FilledButtonState -> {
                when (val filledButtonState = referralTitleState.buttonFilledState) {
                    is ServiceState.ButtonState.ButtonFilledState.ConsultationButtonState -> {
                        filledButtonState.specializationModel.id
                    }
                    is ServiceState.ButtonState.ButtonFilledState.DiagnosticButtonState -> {
                        null
                    }
                }
            }
        },
        files = files.asUploadedFilesIds(),
        medicalDirection = when (referralTitleState) {
            ServiceState.ButtonState.ButtonKind.ConsultationButton,
            ServiceState.ButtonState.ButtonKind.DiagnosticButton,
            ServiceState.InputState.InputKind.AnalyzesInput,
            ServiceState.InputState.InputKind.HospitalizationInput,
            is ServiceState.InputState.FilledInputState,
            ServiceState.InputState.InputKind.RehabilitationInput -> null
            is ServiceState.ButtonState.FilledButtonState -> {
                when (val filledButtonState = referralTitleState.buttonFilledState) {
                    is ServiceState.ButtonState.ButtonFilledState.ConsultationButtonState -> {
                        null
                    }

                    is ServiceState.ButtonState.ButtonFilledState.DiagnosticButtonState -> {
                        filledButtonState.medicalDirectionModel.id
                    }
                }
            }
        },
    )

/**
 * Returns the expiry as an ISO-style string with an offset, or null when both date and time are
 * UnLimit. Malformed date or time text makes the parse call throw, and nothing here catches it.
 */
private fun Shown.formatDateTime(zoneId: ZoneId): String? {
    val localDate = when (expiredDateState) {
        DateExpiry.UnLimit -> null
        is DateExpiry.Date -> {
            // The date text must match dateLongYearFormatter for the same zone that is later used
            // to build the ZonedDateTime.
            LocalDate.parse(
                expiredDateState.date,
                DateFormatters.dateLongYearFormatter(zoneId)
            )
        }
    }

    val localTime = when (expiredTimeState) {
        TimeExpiry.UnLimit -> null
        is TimeExpiry.Time -> {
            LocalTime.parse(
                expiredTimeState.time,
                DateFormatters.timeFormatter(zoneId)
            )
        }
    }

    // The pattern's ZZZZZ prints the offset with a colon, or Z at offset zero. For example, a date
    // with a time of 14:30 in a +03:00 zone gives T14:30:00+03:00 after the date.
    return if (localDate != null && localTime != null) {
        val time = localDate.atTime(localTime)
        ZonedDateTime.of(time, zoneId).format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        )
    } else {
        if (localDate != null) {
            // With a date but no time, the expiry falls at the start of that day. LocalTime.MIN
            // gives T00:00:00 followed by the zone's offset.
            val time = localDate.atTime(LocalTime.MIN)
            ZonedDateTime.of(time, zoneId).format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            )
        } else {
            if (localTime != null) {
                // A time with no date is placed on today's date. LocalDate.now(zoneId) takes that
                // date in the given zone, the same zone that is applied afterward.
                val time = localTime.atDate(LocalDate.now(zoneId))
                ZonedDateTime.of(time, zoneId).format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                )
            } else {
                null
            }
        }
    }
}
