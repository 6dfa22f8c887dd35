/*
 * Builds the health plan screen state from the plan model, the first clinic and the goals, and
 * turns data events into states for the view model. buildScreenState returns Loaded when a plan
 * model exists and Empty otherwise; Empty offers only clinic-based chat and call options.
 * handleEvent sends Success results through buildScreenState and then logs a screen view, and
 * turns Failure into an error effect plus the Error state. Dates are formatted in the given zone,
 * and name parts are lowercased and then capitalized in the given locale.
 */
package app.healthplan

import app.analytics.Analytics
import app.appointment.getFormattedPhone
import app.avatar.resolveAvatarSource
import clinicstate.CallState
import clinicstate.ChatButtonState
import clinicstate.ChatState3 as ChatState
import app.clinic.ClinicModel2 as ClinicModel
import app.common.model.ConnectionState as CommunicationState
import app.common.model.CuratorState
import app.common.model.GoalsState
import app.common.model.HealthPlanState
import app.common.model.LorriBexState
import app.common.model.LorriBexViewModel
import app.common.model.LorriBexViewModelImpl
import app.common.model.Indicator
import app.common.model.ManagerState
import app.common.model.ProgressState
import app.connection.ConnectionData
import app.di2.UrlHolder
import app.format.DateFormatters.dotDateFormatter as dateFormatter
import app.medical.ConnectionStatusRootModel
import app.medical.GoalsModel
import app.extensions.capitalize
import java.time.ZoneId
import java.util.Locale

/**
 * A null receiver means there is no plan model and yields Empty; a non-null receiver always yields
 * Loaded.
 */
fun ConnectionStatusRootModel?.buildScreenState(
    firstClinic: ClinicModel,
    goals: GoalsModel?,
    currentLocale: Locale,
    baseUrl: UrlHolder,
    zoneId: ZoneId
): LorriBexState {
    return if (this != null) {
        val startDate = this.startDate
        val endDate = this.endDate
        // Both the raw LocalDate values and the strings formatted in zoneId are kept in
        // ProgressState.
        val startDateFormatted = this.startDate.format(dateFormatter(zoneId))
        val endDateFormatted = this.endDate.format(dateFormatter(zoneId))
        val progressState = ProgressState(
            startDateValue = startDate.toLocalDate(),
            endDateValue = endDate.toLocalDate(),
            startDate = startDateFormatted,
            endDate = endDateFormatted
        )

        val managerId = personalManager.id
        // Manager parts are ordered first, last, middle, and each part is lowercased and then
        // capitalized, so "SMITH" becomes "Smith"; listOfNotNull drops a missing middle name, so
        // no trailing space is added.
        val managerFIO = listOfNotNull(
            personalManager.firstName.lowercase(currentLocale).capitalize(currentLocale),
            personalManager.lastName.lowercase(currentLocale).capitalize(currentLocale),
            personalManager.middleName?.lowercase(currentLocale)?.capitalize(currentLocale)
        ).joinToString(" ").replaceFirstChar { it.uppercase() }
        val managerAvatar = personalManager.avatar.resolveAvatarSource(baseUrl.url, personalManager.gender)
        val managerPhone = personalManager.phone
        val managerState = ManagerState(
            id = managerId,
            fullName = managerFIO,
            avatar = managerAvatar,
            phone = managerPhone
        )

        // Curator parts are ordered last, first, middle. For "SMITH-JONES" the whole surname first
        // becomes "Smith-jones", and then replaceAfter swaps the tail for "Jones", giving
        // "Smith-Jones". Without a hyphen, replaceAfter returns the string unchanged.
        val curatorName = listOfNotNull(
            // Capitalizes the part after the hyphen of a double-barrelled surname too
            curator.lastName.lowercase(currentLocale)
                .capitalize(currentLocale).replaceAfter(
                    "-",
                    curator.lastName.substringAfter("-").lowercase(currentLocale).capitalize(currentLocale)
                ),
            curator.firstName.lowercase(currentLocale).capitalize(currentLocale),
            curator.middleName?.lowercase(currentLocale)?.capitalize(currentLocale)
        ).joinToString(" ").capitalize(currentLocale)
        val curatorAvatar = curator.avatar.resolveAvatarSource(baseUrl.url, curator.gender)
        // Categories are lowercased, joined with the default ", " separator, and only the first
        // character is capitalized, so "Cardiology" and "THERAPY" give "Cardiology, therapy".
        val curatorSpecialty = curator.categories.joinToString(transform = { it.name.lowercase(currentLocale) })
            .capitalize(currentLocale)
        val curatorNotesState = when {
            // A badge appears only for a positive count; zero or a negative count shows the plain
            // icon.
            this.unreadNotesCount > 0 -> Indicator.Badge(count = this.unreadNotesCount)
            else -> Indicator.Icon
        }
        val curatorState = CuratorState(
            id = curator.id,
            fullName = curatorName,
            avatar = curatorAvatar,
            categories = curatorSpecialty,
            notesState = curatorNotesState
        )
        // With a manager phone, both chat (by phone) and call go to the manager. Without one, chat
        // goes to the first clinic and the call uses the clinic's formatted phone, or is hidden
        // when that phone is null.
        val connectionState = managerPhone
            ?.let { phone ->
                CommunicationState(
                    chatState = ChatState.MessageAvailable.ByPhone(
                        chatButtonState = ChatButtonState.ChatButtonWide(includeHorizontalPaddings = true)
                    ),
                    callState = CallState.CallAvailable(phone)
                )
            }
            ?: CommunicationState(
                chatState = ChatState.MessageAvailable.ByClinic(
                    id = firstClinic.id,
                    false,
                    chatButtonState = ChatButtonState.ChatButtonWide(includeHorizontalPaddings = true)
                ),
                callState = firstClinic.getFormattedPhone()
                    ?.let { CallState.CallAvailable(it) }
                    ?: CallState.CallHidden
            )

        // Missing goals give Hidden. The lists in GoalsModel decide whether anything is shown,
        // while updatedAt and isRead come from the plan model's own goals.
        val goalsState = goals
            ?.let { goals ->
                val isGoalsEmpty = goals.diagnoses.isEmpty() &&
                    goals.riskFactors.isEmpty() &&
                    goals.targetIndicators.isEmpty()
                val updatedAtTime = this.goals?.updatedAt

                val goalsStateFromModel = if (updatedAtTime != null) {
                    val updatedAt = updatedAtTime.format(dateFormatter(zoneId))
                    // A missing read flag is treated as unread.
                    val isRead: Boolean = this.goals?.isRead ?: false
                    GoalsState.Visible(updatedAt = updatedAt, isRead = isRead)
                } else GoalsState.Hidden

                // Empty lists win over the model: updatedAt may be present, but if all three lists
                // are empty the result is still Hidden.
                val updatedGoalsState = if (isGoalsEmpty) GoalsState.Hidden else null
                updatedGoalsState ?: goalsStateFromModel
            }
            ?: GoalsState.Hidden

        val healthPlanState = HealthPlanState(
            isRead = this.unreadActiveReferralsCount <= 0,
            hasArchivedReferrals = hasArchivedReferrals,
            hasUnreadArchivedReferrals = hasUnreadArchivedReferrals
        )
        // The reducer forwards this data unchanged to the HealthPlan destination.
        val connectionData = ConnectionData(
            clinicId = firstClinic.id,
            clinicPhone = firstClinic.getFormattedPhone(),
            managerPhone = managerPhone
        )
        LorriBexState.Loaded(
            progressState = progressState,
            managerState = managerState,
            curatorState = curatorState,
            connectionState = connectionState,
            goalsState = goalsState,
            healthPlanState = healthPlanState,
            connectionData = connectionData
        )
    } else {
        // Without a plan, chat always goes to the first clinic with no horizontal paddings, and
        // the call is offered only when the clinic has a formatted phone.
        val connectionState = CommunicationState(
            chatState = ChatState.MessageAvailable.ByClinic(
                id = firstClinic.id,
                false,
                chatButtonState = ChatButtonState.ChatButtonWide(includeHorizontalPaddings = false)
            ),
            callState = firstClinic.getFormattedPhone()
                ?.let { CallState.CallAvailable(it) }
                ?: CallState.CallHidden
        )
        LorriBexState.Empty(connectionState = connectionState)
    }
}

fun LorriBexViewModelImpl.handleEvent(
    event: LorriBexViewModel.Event.DataEvent,
    zoneId: ZoneId,
    baseUrl: UrlHolder,
    currentLocale: Locale
): LorriBexState {
    return when (event) {
        is LorriBexViewModel.Event.DataEvent.Failure -> {
            // A failure shows a general error through an effect and drops any previous content by
            // returning Error.
            sendEffect(LorriBexViewModel.Effect.ShowGeneralError(event.cause))
            LorriBexState.Error
        }
        is LorriBexViewModel.Event.DataEvent.Success -> event.lorriBex
            .buildScreenState(
                firstClinic = event.firstClinic,
                goals = event.goals,
                baseUrl = baseUrl,
                zoneId = zoneId,
                currentLocale = currentLocale
            )
            .also {
                // The screen view is logged only after a successful load, including the Empty case
                // where lorriBex is null.
                logScreenView(event.lorriBex)
            }
    }
}

fun LorriBexViewModelImpl.logScreenView(model: ConnectionStatusRootModel?) {
    // With a model, the event carries the plan dates and the manager and doctor ids; without one,
    // it carries only the source. The plan status is a fixed string in each branch.
    model?.let {
        Analytics.reportEvent(
            name = "Main health plan screen view",
            params = mapOf(
                "source" to destination.source,
                "plan start date" to model.startDate,
                "plan finish date" to model.endDate,
                "plan status" to "\u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0451\u043d",
                "manager id" to model.personalManager.id,
                "doctor id" to model.curator.id
            )
        )
    } ?: Analytics.reportEvent(
        name = "Main health plan screen view",
        params = mapOf(
            "source" to destination.source,
            "plan status" to "\u043d\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d"
        )
    )
}
