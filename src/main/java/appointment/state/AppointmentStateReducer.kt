/*
 * Turns a loaded page of items into appointment rows and appends them to the current list. An Idle
 * state is handed to logUnexpectedState, and Empty stays Empty in the same mode. From Loaded, each
 * response item is mapped to an AppointmentItem.Appointment by deciding its date limit,
 * visibility, title, text, clinic source, balance state and unread flag. Earlier Appointment rows
 * are kept and the new ones follow. If both are empty, the state becomes Empty for the current
 * mode.
 */
package appointment.state

import app.doctor.model.fullName as formatFullName
import app.format.DateFormatters
import app.status.Limit
import app.status.TitleState
import logging.logUnexpectedState
import me.ondoc.platform.config.JsonConfig
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

fun ZenleNexViewModel.reduce(
    state: AppointmentState,
    event: ZenleNexStore.Event.Loaded,
    jsonConfig: JsonConfig,
    zoneId: ZoneId
): AppointmentState {
    return when (state) {
        // The result of logUnexpectedState is returned as the new state.
        AppointmentState.Idle -> logUnexpectedState(state, event)
        is AppointmentState.Empty -> AppointmentState.Empty(state.mode)
        is AppointmentState.Loaded -> {
            val newItems = event.response.items.map { item ->
                val limit = when {
                    // completedAt takes priority over expiredAt and is shown with the long-year
                    // date format.
                    item.completedAt != null -> Limit.DateStatus.Completed(
                        item.completedAt.format(DateFormatters.dateLongYearFormatter(zoneId))
                    )
                    item.expiredAt != null -> {
                        // Both dates are truncated to days in zoneId, so the time of day is
                        // ignored. For example, 23:30 UTC in zone UTC+3 falls on the next local
                        // day.
                        val expiredDate = item.expiredAt.withZoneSameInstant(zoneId).toLocalDateTime().truncatedTo(ChronoUnit.DAYS)
                        val formattedDate = item.expiredAt.format(
                            DateFormatters.timeDateLongFormatter(zoneId)
                        )
                        val currentDate = LocalDateTime.now(zoneId).truncatedTo(ChronoUnit.DAYS)

                        // In Actual mode, an expiry on the current day gives Today, an earlier one
                        // Expired and a later one CompleteBefore. Archive shows the expiry date as
                        // Completed.
                        when (state.mode) {
                            is ListMode.Actual -> {
                                when {
                                    expiredDate.isEqual(currentDate) -> Limit.DateStatus.Today(
                                        formattedDate
                                    )
                                    expiredDate.isBefore(currentDate) -> Limit.DateStatus.Expired(
                                        formattedDate
                                    )
                                    else -> Limit.DateStatus.CompleteBefore(formattedDate)
                                }
                            }
                            ListMode.Archive -> {
                                Limit.DateStatus.Completed(formattedDate)
                            }
                        }
                    }
                    else -> Limit.Unlimited
                }

                val readiness = if (item.isNeedPreparation) Visibility.Visible else Visibility.Hidden

                // The name is preferred, then the type, then the default title.
                val titleState = when {
                    item.name != null -> TitleState.Title(
                        title = item.name
                    )
                    item.type != null -> TitleState.TypeTitle(
                        type = item.type
                    )
                    else -> TitleState.DefaultTitle
                }

                val appointmentTitle = when {
                    // A null or blank text such as "  " gives Empty.
                    item.about != null && !item.about.isBlank() -> AppointmentTitle.Text(item.about)
                    else -> AppointmentTitle.Empty
                }

                // The doctor's full name is preferred over the clinic name; with neither, the row
                // counts as created by the user.
                val clinicSource = when {
                    item.doctor != null -> ClinicSource.Doctor(
                        item.doctor.formatFullName()
                    )
                    item.clinic != null -> ClinicSource.Clinic(
                        item.clinic.name
                    )
                    else -> {
                        ClinicSource.CreatedByUser
                    }
                }

                val balanceBlockState = if (item.files.isNotEmpty()) {
                    BalanceBlockState.Error
                } else {
                    BalanceBlockState.Loaded
                }

                val itemSource = item.type
                    ?.let { type ->
                        ItemSource.Typed(type)
                    }
                    ?: ItemSource.Untyped

                // isUnread is the negation of the item's isRead flag.
                AppointmentItem.Appointment(
                    id = item.id,
                    limit = limit,
                    visibility = readiness,
                    itemSource = itemSource,
                    title = titleState,
                    appointmentText = appointmentTitle,
                    clinicSource = clinicSource,
                    balanceBlockState = balanceBlockState,
                    isUnread = item.isRead.not()
                )
            }

            // Only Appointment rows survive, so a trailing Loading or Error row from the previous
            // page is dropped before the new rows are appended.
            val oldItems = state.items.filterIsInstance<AppointmentItem.Appointment>()
            val resultItems = oldItems + newItems

            if (resultItems.isEmpty()) {
                // The Actual mode's add button follows the config flag, as on first load.
                when (state.mode) {
                    is ListMode.Actual -> AppointmentState.Empty(
                        ListMode.Actual(
                            isAddShown = jsonConfig.isTreatmentPlanAddingEnabled
                        )
                    )
                    ListMode.Archive -> AppointmentState.Empty(ListMode.Archive)
                }
            } else {
                state.copy(items = resultItems)
            }
        }
    }
}
