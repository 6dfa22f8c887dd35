/*
 * Builds the initial edit-form state from a referral destination. Add yields a blank consultation
 * form with no delete button. Edit stores the treatment plan in cachedMedicalReferral, then maps
 * each plan field to the matching form state, falling back to an empty or default variant when a
 * field is absent. The public extension only forwards to the private builder, and the base URL and
 * zone are passed through to image, avatar, file and date formatting. Reading
 * cachedMedicalReferral before any Edit destination has been turned into state throws, because it
 * is a notNull delegate.
 */
package app.booking.state2

import app.avatar.avatarSource
import app.booking.state2.ServiceState.ButtonState.ButtonKind
import app.booking.state2.ServiceState.ButtonState.FilledButtonState
import app.booking.state2.ServiceState.ButtonState.ButtonFilledState.ConsultationButtonState
import app.booking.state2.ServiceState.ButtonState.ButtonFilledState.DiagnosticButtonState
import app.booking.state2.ServiceState.InputState.FilledInputState
import app.booking.state2.ServiceState.InputState.InputFilledState.AnalyzesFilledState
import app.booking.state2.ServiceState.InputState.InputFilledState.HospitalizationFilledState
import app.booking.state2.ServiceState.InputState.InputFilledState.RehabilitationFilledState
import app.booking.state2.ServiceState.InputState.InputKind
import app.clinic.thumbUrl
import app.clinic.FileModel2
import app.di2.UrlHolder
import clinics.ClinicRef.Specialized.Doctor
import clinics.ClinicRef.Unspecified
import app.doctor.model.fullName as formatFullName
import app.format.DateFormatters.dateLongYearFormatter
import app.format.DateFormatters.timeFormatter
import app.mapping.mapServices
import app.medical.model.NoteDoctor.CONSULTATION
import app.medical.model.NoteDoctor.DIAGNOSTICS
import app.medical.model.NoteDoctor.HOSPITALIZATION
import app.medical.model.NoteDoctor.REHABILITATION
import app.medical.model.NoteDoctor.TESTING
import app.medical.model.TreatmentPlanModel2
import app.navigation.destinations.Destinations.ZenleNex.EditScreen.ReferralDestination
import app.booking.type.ReferralTypeState.TypeTitle
import app.ui.state.CardStyles
import app.ui.state.CtaButtonState
import app.util.fold
import java.time.ZoneId
import kotlin.properties.Delegates

// Treatment plan opened for editing; set when an edit destination is turned into state.
var cachedMedicalReferral: TreatmentPlanModel2 by Delegates.notNull()

/**
 * Entry point: the receiver destination and both parameters go unchanged to createState.
 */
fun ReferralDestination.createStateFromDestination(baseUrl: UrlHolder, zoneId: ZoneId): EditState {
    return createState(this, baseUrl, zoneId)
}

private fun createState(destination: ReferralDestination, baseUrl: UrlHolder, zoneId: ZoneId): EditState {
    return when (val kind = destination.kind) {
        // Add mode is a consultation type with a doctor target and nothing selected. It has no
        // expiry, an empty file list mapped as editable and removable, and the delete button
        // hidden.
        ReferralDestination.Kind.Add -> EditState.Shown(
            toolbarTitleState = ToolbarTitleState.AddMode,
            typeTitle = TypeTitle(CONSULTATION),
            referralTitleState = ButtonKind.ConsultationButton,
            nameInFreeFormState = SearchTextState.Empty,
            expiredDateState = DateExpiry.UnLimit,
            expiredTimeState = TimeExpiry.UnLimit,
            goalState = Description.Empty,
            recommendationState = NotesTextState.Empty,
            diagnosisState = TitleState.Empty,
            issuerState = IssuerState(
                doctorWithSpecialization = Unspecified,
                clinicWithLogo = CardStyles.Empty
            ),
            targetState = DoctorSelection.EmptySelection,
            whereToGo = CheckState.UncheckedState,
            files = emptyList<FileModel2>().mapServices(isReadOnly = false, baseUrl = baseUrl.url, canRemove = true),
            isBlockingLoading = false,
            deleteState = CtaVisibility.Hidden,
            target = ReferralTarget.Consultation.Type.Doctor
        )
        is ReferralDestination.Kind.Edit -> {
            // Assigned here and nowhere else in this code; the Add branch leaves any earlier value
            // in place.
            cachedMedicalReferral = kind.treatmentPlan
            val template = kind.treatmentPlan
            // The target clinic becomes a card whose thumbnail is resolved against the base URL. A
            // missing address becomes an empty string, and a missing clinic falls back to
            // CardStyles.Empty.
            val address = template.clinic.fold(ifEmpty = { CardStyles.Empty }) {
                CardStyles.CardSpec.CardModel(
                    id = it.id,
                    image = it.image.thumbUrl(baseUrl.url),
                    title = it.name,
                    address = CardStyles.Address.CardAddress(it.address ?: ""),
                )
            }

            // Same mapping for the issuing clinic, kept separate from the target clinic.
            val issuerAddress = template.issuerClinic.fold(ifEmpty = { CardStyles.Empty }) {
                CardStyles.CardSpec.CardModel(
                    id = it.id,
                    image = it.image.thumbUrl(baseUrl.url),
                    title = it.name,
                    address = CardStyles.Address.CardAddress(it.address ?: ""),
                )
            }

            // Maps the target doctor. Specialization names are joined with the default ", "
            // separator, so Cardiology and Therapy become "Cardiology, Therapy". The avatar
            // depends on photo and sex, and a missing doctor falls back to Unspecified.
            val state = template.doctor.fold(ifEmpty = { Unspecified }) {
                Doctor(
                    id = it.id,
                    specialization = it.specializations.joinToString { specialization ->
                        specialization.name
                    },
                    avatar = it.photo.avatarSource(baseUrl, it.sex),
                    name = it.formatFullName()
                )
            }

            // Issuing doctor, mapped the same way as the target doctor.
            val issuerState = template.issuerDoctor.fold(ifEmpty = { Unspecified }) {
                Doctor(
                    id = it.id,
                    specialization = it.specializations.joinToString { specialization ->
                        specialization.name
                    },
                    avatar = it.photo.avatarSource(baseUrl, it.sex),
                    name = it.formatFullName()
                )
            }

            EditState.Shown(
                toolbarTitleState = ToolbarTitleState.EditMode,
                typeTitle = template.type?.let(::TypeTitle) ?: TypeTitle(CONSULTATION),
                referralTitleState = when (template.type) {
                    // Diagnostics and consultation use the chosen medical direction or
                    // specialization as a button title. Hospitalization, rehabilitation and
                    // testing use the plan name as input text. Each type falls back to its
                    // unfilled kind.
                    DIAGNOSTICS -> template
                        .medicalDirection
                        .fold(ifEmpty = { ButtonKind.DiagnosticButton }) { direction ->
                            FilledButtonState(
                                DiagnosticButtonState(
                                    title = direction.name,
                                    medicalDirectionModel = direction
                                )
                            )
                        }
                    HOSPITALIZATION -> template.name.fold(ifEmpty = { InputKind.HospitalizationInput }) { name ->
                        FilledInputState(
                            HospitalizationFilledState(name)
                        )
                    }
                    REHABILITATION -> template.name.fold(ifEmpty = { InputKind.RehabilitationInput }) { name ->
                        FilledInputState(
                            RehabilitationFilledState(name)
                        )
                    }
                    CONSULTATION -> template
                        .specialization
                        .fold(ifEmpty = { ButtonKind.ConsultationButton }) { specialization ->
                            FilledButtonState(
                                ConsultationButtonState(
                                    title = specialization.name,
                                    specializationModel = specialization
                                )
                            )
                        }
                    TESTING -> template.name.fold(ifEmpty = { InputKind.AnalyzesInput }) { name ->
                        FilledInputState(
                            AnalyzesFilledState(name)
                        )
                    }
                    // No type gives the same consultation fallback used for typeTitle and target.
                    null -> ButtonKind.ConsultationButton
                },
                nameInFreeFormState = template.about?.let {
                    SearchTextState.Filled(it)
                } ?: SearchTextState.Empty,
                expiredDateState = template.expiredAt?.let {
                    DateExpiry.Date(
                        date = it.format(dateLongYearFormatter(zoneId))
                    )
                } ?: DateExpiry.UnLimit,
                expiredTimeState = template.expiredAt?.let {
                    TimeExpiry.Time(
                        time = it.format(timeFormatter(zoneId))
                    )
                } ?: TimeExpiry.UnLimit,
                goalState = template.purpose.fold(ifEmpty = { Description.Empty }) {
                    Description.Filled(it)
                },
                recommendationState = template.recommendations.fold(ifEmpty = { NotesTextState.Empty }) {
                    NotesTextState.Filled(it)
                },
                diagnosisState = if (kind.diagnosis != null) {
                    TitleState.TextualTitle.TitleWithCode(kind.diagnosis)
                } else if (!template.diagnosis.isNullOrBlank()) {
                    TitleState.TextualTitle.FreeForm(template.diagnosis)
                } else {
                    TitleState.Empty
                },
                targetState = if (address is CardStyles.Empty && state is Unspecified) DoctorSelection.EmptySelection else DoctorSelection.FilledSelection(
                    doctorWithSpecialization = state,
                    clinicWithLogo = address
                ),
                issuerState = IssuerState(issuerState, issuerAddress),
                files = if (template.files.isNotEmpty()) {
                    template.files.mapServices(isReadOnly = false, baseUrl = baseUrl.url, canRemove = true)
                } else {
                    emptyList<FileModel2>().mapServices(isReadOnly = false, baseUrl = baseUrl.url, canRemove = true)
                },
                isBlockingLoading = false,
                deleteState = CtaVisibility.Visible(CtaButtonState.Enabled),
                target = when (template.type) {
                    TESTING -> ReferralTarget.Diagnostics.Type.Laboratory
                    DIAGNOSTICS -> ReferralTarget.Diagnostics.Type.Instrumental
                    HOSPITALIZATION -> ReferralTarget.Consultation.Type.Hospital
                    REHABILITATION -> ReferralTarget.Consultation.Type.Clinic
                    CONSULTATION, null -> ReferralTarget.Consultation.Type.Doctor
                },
                // Checked only when the issuer is the same clinic and doctor as the target.
                whereToGo = if (template.clinic?.id == template.issuerClinic?.id) {
                    if (template.doctor?.id == template.issuerDoctor?.id) {
                        CheckState.CheckedState
                    } else CheckState.UncheckedState
                } else CheckState.UncheckedState
            )
        }
    }
}
