package navigation.effects

import app.booking.state3.BookingState
import app.booking.state3.FeedBlockState
import app.logging.Loggable
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import app.navigation8.NavigationCommands
import config.RemoteConfig
import logging.logUnexpectedState

/**
 * Maps a feed action to a screen; state and event are used only to log actions that have no
 * destination.
 */
internal fun <S, E> FeedBlockState.Feed.Action.handle(
    activityNavigation: Navigator,
    navigation: NavigationCommands<Destinations>,
    state: S,
    event: E,
    loggable: Loggable,
) {
    when (this) {
        is FeedBlockState.Feed.Action.BookingClicked -> {
            // Only a doctor booking has sharing settings; clinic and hidden bookings are logged,
            // not navigated.
            when (bookingState) {
                is BookingState.DoctorState -> activityNavigation.navigate(
                    Screen.SharingSettings(doctorId = bookingState.doctorWithSpecializationsState.doctorId)
                )

                // A hidden booking has no target screen to open.
                BookingState.HiddenState -> logUnexpectedState(loggable, state, event)

                is BookingState.ClinicState -> logUnexpectedState(loggable, state, event)
            }
        }

        is FeedBlockState.Feed.Action.EventClicked -> {
            // Both branches get the same title.
            val title = "Здоровье"
            // The remote flag picks the destinations graph or the legacy activity screen for the
            // same event.
            if (RemoteConfig.current.isNewDestinationsEnabled()) {
                val section = Destinations.MainTabs.Health.Tab.Section.Default
                navigation.forwardTo(Destinations.MainTabs.Health.Tab(eventId, section, title))
            } else {
                activityNavigation.navigate(Screen.EventScreen(eventId, title))
            }
        }

        is FeedBlockState.Feed.Action.MedicalSurveyClicked -> {
            activityNavigation.navigate(Screen.MedicalSurvey(surveyId))
        }

        is FeedBlockState.Feed.Action.MedicineDetailsClicked -> {
            // With no medicalDataId nothing opens and nothing is logged.
            medicalDataId?.let {
                activityNavigation.navigate(Screen.MedicineDetails(it.toLong()))
            }
        }

        is FeedBlockState.Feed.Action.Refresh -> logUnexpectedState(loggable, state, event)
        is FeedBlockState.Feed.Action.SupportClicked -> {
            activityNavigation.navigate(Screen.Support)
        }

        is FeedBlockState.Feed.Action.DoctorOrClinicClicked -> {
            // A hidden booking has no doctor or clinic to open, so it is only logged.
            when (bookingState) {
                is BookingState.DoctorState -> activityNavigation.navigate(
                    Screen.DoctorScreen(
                        doctorId = bookingState.doctorWithSpecializationsState.doctorId,
                    )
                )

                is BookingState.ClinicState -> activityNavigation.navigate(Screen.ClinicScreen(bookingState.clinicWithLogo.clinicId))
                BookingState.HiddenState -> logUnexpectedState(loggable, state, event)
            }
        }

        is FeedBlockState.Feed.Action.SurveyClicked -> {
            activityNavigation.navigate(Screen.Survey(surveyId = surveyId))
        }

        is FeedBlockState.Feed.Action.VideoSessionClicked -> {
            activityNavigation.navigate(Screen.VideoSessionAwait(eventId))
        }
    }
}
