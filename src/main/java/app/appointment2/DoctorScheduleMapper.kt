/*
 * Maps a DoctorSearch result into a found-doctor list item: a profile header plus one clinic item
 * per clinic with tickets. Config flags decide whether the favorite state and schedule group tags
 * are shown. For each clinic, a LaneCoordinates key identifies the item and its time slots. The
 * first ticket decides whether the lane lists slots for the selected date or whether
 * loadAvailableDates is asked to fetch later dates.
 */
package app.appointment2

import app.avatar.avatarSource
import app.di2.UrlHolder
import app.doctor.model.DoctorSpecializationFullModel
import app.schedule.filterAppointments
import appointment.model.AppointmentDate.ResolvedDate
import appointment.model.AppointmentTime
import clinic.SubwayInfo
import doctor.DoctorSearch
import doctor.fullName
import doctorsearch.vm.LaneCoordinates
import doctorsearch.vm.ListItem2
import doctorsearch.vm.SearchListItem
import doctorsearch.vm.SearchListItem.FoundDoctorItem.ClinicItem.CalendarState.CalendarVisible
import doctorsearch.vm.SearchListItem.FoundDoctorItem.ClinicItem.TicketsLaneState
import doctorsearch.vm.resolveWaitingListType
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import me.ondoc.platform.config.JsonConfig
import profile.DoctorDescriptionState
import profile.DoctorDetails
import profile.DoctorProfile
import profile.FavoriteState
import profile.ShareState
import profile.toIssuerState
import profile.toRecommendationsState
import profile.toReviewsState

/**
 * loadAvailableDates is called while the item is being built, once for each clinic whose first
 * ticket is not before the day after the selected date.
 */
fun DoctorSearch.toDoctorScheduleState(
    jsonConfig: JsonConfig,
    baseUrl: UrlHolder,
    currentZoneId: ZoneId,
    appointmentDate: ResolvedDate,
    appointmentTime: AppointmentTime,
    loadAvailableDates: (LaneCoordinates) -> Unit
): SearchListItem.FoundDoctorItem = SearchListItem.FoundDoctorItem(
    doctorProfile = DoctorProfile(
        details = DoctorDetails(
            id = doctor.id,
            avatar = doctor.photo.avatarSource(baseUrl, doctor.sex),
            favoriteState = when (jsonConfig.isDoctorAddToFavoriteEnabled()) {
                // Any isMy value other than true gives Other.
                true -> when (isMy) {
                    true -> FavoriteState.Enabled.Mine
                    else -> FavoriteState.Enabled.Other
                }

                else -> FavoriteState.Disabled
            },
            name = doctor.fullName(),
            specializationsDescription = doctor.specializations.joinToString(transform = DoctorSpecializationFullModel::name),
            experience = doctor.experience,
            issuerState = doctor.patientInfo.toIssuerState(),
            description = DoctorDescriptionState.Absent,
        ),
        reviews = reviewSummary.toReviewsState(jsonConfig),
        recommendations = reviewSummary.toRecommendationsState(jsonConfig),
        isStyleNewDesign = false,
        shareState = ShareState.Hidden
    ),
    clinicItems = clinicDoctorsWithTickets.map { clinicDoctor ->
        val scheduleGroupTag = when (jsonConfig.isShowAppointmentTags()) {
            // Without the tag flag, the lane key carries no tag and the group label falls back to
            // the clinic's city.
            true -> clinicDoctor.scheduleGroupTag
            false -> null
        }

        // The same key is used for the clinic item, for each time slot and for the
        // loadAvailableDates request, so all of them share the doctor, the clinic and the optional
        // tag.
        val laneCoordinates = LaneCoordinates(
            doctorId = doctor.id,
            clinicId = clinicDoctor.clinicDoctor.clinic().id(),
            tag = scheduleGroupTag?.let { tag ->
                LaneCoordinates.ClinicTag(
                    tagId = tag.id(),
                    tagName = tag.name()
                )
            }
        )

        // clinicGroup tries the tag name, then cityName, then the city name from cityInfo, and
        // ends with an empty string when all three are null.
        SearchListItem.FoundDoctorItem.ClinicItem(
            id = laneCoordinates,
            clinicName = clinicDoctor.clinicDoctor.clinic().name,
            clinicGroup = scheduleGroupTag?.name()
                ?: clinicDoctor.clinicDoctor.clinic().cityName
                ?: clinicDoctor.clinicDoctor.clinic().cityInfo?.city?.name
                ?: "",
            subways = clinicDoctor.clinicDoctor.clinic().subways.map(transform = SubwayInfo::name),
            lane = clinicDoctor.tickets.firstOrNull()?.let { nearestTicket ->
                if (nearestTicket.startDate.isBefore(
                        appointmentDate.currentDate(currentZoneId)
                            .plusDays(1).truncatedTo(ChronoUnit.DAYS)
                    )
                ) {
                    // Reached when the first ticket starts before midnight at the start of the day
                    // after the selected date. For a selected day D, a ticket at D 18:00 qualifies
                    // and one at D+1 09:00 does not.
                    TicketsLaneState.TicketsLane(
                        updatedAt = nearestTicket.startDate,
                        items = filterAppointments(
                            ticketList = clinicDoctor.tickets,
                            date = appointmentDate,
                            time = appointmentTime,
                            currentZoneId = currentZoneId
                        ).ifEmpty {
                            // When no ticket matches the chosen time of day, the lane is filled
                            // again with the same date filter but AppointmentTime.Anytime.
                            filterAppointments(
                                ticketList = clinicDoctor.tickets,
                                date = appointmentDate,
                                time = AppointmentTime.Anytime,
                                currentZoneId = currentZoneId
                            )
                        }.map { dutyTicket ->
                            ListItem2.TimeRangeItem(
                                id = laneCoordinates,
                                from = dutyTicket.startDate,
                                to = dutyTicket.endDate
                            )
                        },
                        calendarVisible = CalendarVisible(null),
                        waitingListState = jsonConfig.resolveWaitingListType(
                            date = appointmentDate.currentDate(currentZoneId),
                            currentZoneId = currentZoneId
                        )
                    )
                } else {
                    // WARN: Notice about side effect. This code will load next available dates.
                    loadAvailableDates(laneCoordinates)

                    // The first ticket lies past the selected day, so the lane is ErrorLane; a
                    // clinic with no tickets at all gets UnknownLane.
                    TicketsLaneState.ErrorLane
                }
            } ?: TicketsLaneState.UnknownLane
        )
    }
)
