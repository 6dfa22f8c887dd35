/*
 * Turns a loaded medical referral into the state for its details screen. timeStatus derives the
 * date badge from the referral's expiry and completion dates. reduce calls it while mapping the
 * other fields of the referral and the event into a ReferralState.DetailsShown. From Loading or
 * DetailsShown the whole details state is rebuilt from the event, so nothing from an earlier
 * DetailsShown is kept. From Error the event is only logged. Most optional texts treat null and
 * blank alike and map to a hidden variant.
 */
package app.referral.state

import app.avatar.avatarSource
import app.di2.UrlHolder
import app.doctor.model.fullName as formatFullName
import app.format.DateFormatters
import app.mapping.mapServices
import app.medical.model.TreatmentPlanModel2
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.MedicalRoute.ReferralRoute.ReferralDestination
import app.status.Limit
import app.status.TitleState as TreatmentTitle
import app.ui.state.CardStyles
import app.user.UserIdSource
import clinics.ClinicRef
import logging.logUnexpectedState
import app.clinic.thumbUrl
import me.ondoc.platform.config.JsonConfig
import patient.CardListMode
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

// Without an expiry date, the plan's own completion date decides the status.
fun TreatmentPlanModel2.timeStatus(
    zoneId: ZoneId,
    destination: Destinations.MedicalReferralDetails,
    markCompleted: Boolean,
    completedAt: ZonedDateTime? = null,
): Limit = expiredAt?.let {
    // The expiry is moved into the given zone and cut to midnight, so the comparison below works
    // on calendar days and ignores clock time.
    val time = it.withZoneSameInstant(zoneId).toLocalDateTime().truncatedTo(ChronoUnit.DAYS)
    // This short-year expiry date is only a last fallback. Both modes overwrite it with a
    // completion date when one exists, and it is shown only in the Completed case.
    var appointmentStatus = it.format(DateFormatters.dateShortYearFormatter(zoneId))
    // Today is also cut to the day in the same zone, so an expiry later today still counts as not
    // yet passed.
    val now = LocalDateTime.now(zoneId).truncatedTo(ChronoUnit.DAYS)

    // The Secondary branch computes exactly what the Primary branch does, so the mode does not
    // change the result here.
    when (destination.mode) {
        ReferralDestination.Mode.Primary -> {
            // The completedAt argument wins over the model's own completedAt, and both are
            // formatted with the long-year date format.
            appointmentStatus = completedAt?.run { format(DateFormatters.dateLongYearFormatter(zoneId)) }
                ?: this.completedAt?.run { format(DateFormatters.dateLongYearFormatter(zoneId)) } ?: appointmentStatus

            val appointmentTime = it.format(DateFormatters.timeDateLongFormatter(zoneId))

            // The checks run in order, so a completed referral shows Completed even if its expiry
            // day has passed.
            when {
                markCompleted -> {
                    Limit.DateStatus.Completed(appointmentStatus)
                }
                // For example, an expiry yesterday gives Expired. An expiry today at 23:00,
                // checked at 09:00, gives CompleteBefore, because both sides are the same day.
                time.isBefore(now) -> {
                    Limit.DateStatus.Expired(appointmentTime)
                }
                else -> {
                    Limit.DateStatus.CompleteBefore(appointmentTime)
                }
            }
        }
        ReferralDestination.Mode.Secondary -> {
            appointmentStatus = completedAt?.run { format(DateFormatters.dateLongYearFormatter(zoneId)) }
                ?: this.completedAt?.run { format(DateFormatters.dateLongYearFormatter(zoneId)) } ?: appointmentStatus

            val appointmentTime = it.format(DateFormatters.timeDateLongFormatter(zoneId))

            when {
                markCompleted -> {
                    Limit.DateStatus.Completed(appointmentStatus)
                }
                time.isBefore(now) -> {
                    Limit.DateStatus.Expired(appointmentTime)
                }
                else -> {
                    Limit.DateStatus.CompleteBefore(appointmentTime)
                }
            }
        }
    }
} ?: this.completedAt?.run {
    Limit.DateStatus.Completed(
        format(DateFormatters.dateLongYearFormatter(zoneId))
    )
} ?: Limit.Unlimited

fun ZenleNexDetailsViewModelImpl.reduce(
    state: ReferralState,
    event: ReferralViewModel.Action.OnMedicalReferralDetailsLoaded,
    jsonConfig: JsonConfig,
    userLoggedIdProvider: UserIdSource,
    zoneId: ZoneId,
    baseUrl: UrlHolder,
    destination: Destinations.MedicalReferralDetails,
) = when (state) {
    // No new state is built here. The result is whatever logUnexpectedState returns.
    ReferralState.Error -> {
        logUnexpectedState(state, event)
    }
    is ReferralState.DetailsShown,
    ReferralState.Loading -> {
        val appointment = event.medicalReferral
        // No completedAt override is passed, so any completion date comes from the referral model
        // itself.
        val appointmentStatus = appointment.timeStatus(zoneId, destination, appointment.isCompleted)
        ReferralState.DetailsShown(
            titleState = appointment.type?.let(TreatmentTitle::TypeTitle) ?: TreatmentTitle.DefaultTitle,
            dateState = appointmentStatus,
            referralTitleState = when {
                // Resulting variants: a non-blank name with a non-blank about gives
                // TitleWithReferralAndName. A non-blank name with a null or blank about gives
                // TitleWithReferral. A null or blank name falls back to TitleWithName(about) when
                // about is non-blank, and otherwise to HiddenReferralName.
                appointment.name != null -> {
                    when {
                        // A blank name is handled like a missing one and falls through to the
                        // about text alone.
                        appointment.name.isBlank() -> when {
                            appointment.about != null && !appointment.about.isBlank() -> {
                                ReferralNameState.ReferralNameVariant.TitleWithName(appointment.about)
                            }
                            else -> {
                                ReferralNameState.HiddenReferralName
                            }
                        }
                        appointment.about != null -> {
                            when {
                                // A blank about is dropped, so only the name is shown, for example
                                // name "MRI" with about " " gives TitleWithReferral("MRI").
                                appointment.about.isBlank() -> {
                                    ReferralNameState.ReferralNameVariant.TitleWithReferral(appointment.name)
                                }
                                else -> {
                                    ReferralNameState.ReferralNameVariant.TitleWithReferralAndName(appointment.name, appointment.about)
                                }
                            }
                        }
                        else -> {
                            ReferralNameState.ReferralNameVariant.TitleWithReferral(appointment.name)
                        }
                    }
                }
                appointment.about != null && !appointment.about.isBlank() -> {
                    ReferralNameState.ReferralNameVariant.TitleWithName(appointment.about)
                }
                else -> {
                    ReferralNameState.HiddenReferralName
                }
            },
            isEditBtnVisible = when (destination.mode) {
                // Primary mode never offers editing. Secondary mode offers it only when the
                // logged-in user's id equals the owner's id, and a missing owner compares as null.
                ReferralDestination.Mode.Primary -> false
                ReferralDestination.Mode.Secondary ->
                    userLoggedIdProvider.userId == appointment.owner?.id
            },
            goalState = when {
                // The purpose text is hidden when it is null or blank.
                appointment.purpose != null -> {
                    when {
                        appointment.purpose.isBlank() -> TextState.HiddenText
                        else -> TextState.VisibleText(appointment.purpose)
                    }
                }
                else -> TextState.HiddenText
            },
            recommendationState = when {
                // The recommendations text is hidden when it is null or blank, in the same way as
                // the goal.
                appointment.recommendations != null -> {
                    when {
                        appointment.recommendations.isBlank() -> MaskedText.Hidden
                        else -> MaskedText.Visible(appointment.recommendations)
                    }
                }
                else -> MaskedText.Hidden
            },
            diagnosisState = event.diagnosis?.run {
                // The event's diagnosis is formatted as code and title joined by a colon and a
                // space, for example "J06" and "Acute infection" become "J06: Acute infection".
                val code = buildString {
                    append("$code: $title")
                }

                // Only null is checked here, so a blank diagnosis text from the referral is still
                // attached next to the code.
                when (appointment.diagnosis) {
                    null -> TitleState.TitleVariant.TitleWithCode(code)
                    else -> TitleState.TitleVariant.TitleWithCodeAndDiagnosis(code, appointment.diagnosis)
                }
            } ?: when {
                // This branch is reached only when the event carries no diagnosis. Then the
                // referral's own diagnosis text is used, and it is hidden if null or blank.
                appointment.diagnosis != null -> {
                    when {
                        appointment.diagnosis.isBlank() -> TitleState.HiddenTitle
                        else -> TitleState.TitleVariant.TitleWithDiagnosis(appointment.diagnosis)
                    }
                }
                else -> TitleState.HiddenTitle
            },
            referralIssuerState = ReferralIssuerState(
                doctorWithSpecialization = when {
                    // The issuer doctor's specializations are joined with the default ", "
                    // separator, for example "Therapist, Cardiologist". A missing issuer becomes
                    // ClinicRef.Unspecified.
                    appointment.issuerDoctor != null -> {
                        ClinicRef.Specialized.Doctor(
                            id = appointment.issuerDoctor.id,
                            avatar = appointment.issuerDoctor.photo.avatarSource(baseUrl, appointment.issuerDoctor.sex),
                            name = appointment.issuerDoctor.formatFullName(),
                            specialization = appointment.issuerDoctor.specializations.joinToString(transform = { it.name }),
                        )
                    }
                    else -> ClinicRef.Unspecified
                },
                clinicWithLogo = when {
                    // A missing clinic address is passed on as an empty string, and a missing
                    // issuer clinic becomes CardStyles.Empty.
                    appointment.issuerClinic != null -> {
                        CardStyles.CardSpec.CardModel(
                            id = appointment.issuerClinic.id,
                            image = appointment.issuerClinic.image.thumbUrl(baseUrl.url),
                            title = appointment.issuerClinic.name,
                            address = CardStyles.Address.CardAddress(appointment.issuerClinic.address.orEmpty()),
                        )
                    }
                    else -> CardStyles.Empty
                },
                createdBy = CreatedByState(
                    createdAtDdMmYy = appointment.createdAt.format(DateFormatters.dateLongYearFormatter(zoneId)),
                    time = appointment.createdAt.format(DateFormatters.timeFormatter(zoneId)),
                    source = appointment.source,
                ),
            ),
            files = when {
                // An empty file list skips mapServices and yields an empty list directly.
                appointment.files.isNotEmpty() -> {
                    appointment.files.mapServices(true, baseUrl.url, false)
                }
                else -> emptyList()
            },
            appointmentTargetState = when {
                // The card is shown when either a clinic or a doctor is present, and the missing
                // side becomes Unspecified or Empty. Booking is offered only if four conditions
                // all hold. The family user must be in EDIT mode. A clinic must be present. That
                // clinic must allow appointments. The config flag must enable appointments in the
                // garnezo.
                appointment.clinic != null || appointment.doctor != null -> {
                    DoctorCardState.VisibleDoctorCard(
                        doctorWithSpecialization = when {
                            // This card uses the referral's target doctor and clinic, which are
                            // separate from the issuer fields above. The same mapping rules apply.
                            appointment.doctor != null -> {
                                val request = ClinicRef.Specialized.Doctor(
                                    id = appointment.doctor.id,
                                    avatar = appointment.doctor.photo.avatarSource(baseUrl, appointment.doctor.sex),
                                    name = appointment.doctor.formatFullName(),
                                    specialization = appointment.doctor.specializations.joinToString(transform = { it.name }),
                                )
                                request
                            }
                            else -> ClinicRef.Unspecified
                        },
                        clinicWithLogo = when {
                            appointment.clinic != null -> {
                                CardStyles.CardSpec.CardModel(
                                    id = appointment.clinic.id,
                                    image = appointment.clinic.image.thumbUrl(baseUrl.url),
                                    title = appointment.clinic.name,
                                    address = CardStyles.Address.CardAddress(appointment.clinic.address.orEmpty()),
                                )
                            }
                            else -> CardStyles.Empty
                        },
                        isNeedToShowAppointmentBtn = event.familyUser.financesAccess == CardListMode.EDIT && appointment.clinic != null && appointment.clinic.isAllowAppointment && jsonConfig.isShowAppointmentInGarnezo,
                    )
                }
                else -> DoctorCardState.HiddenDoctorCard
            },
        )
    }
}
