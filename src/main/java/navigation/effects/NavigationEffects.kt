/*
 * Turns a tapped feed card into a feed action and then opens the screen that action points at.
 * Most actions go through the activity Navigator. An event tap can use destination commands
 * instead when a remote flag is on. Cards or actions with nothing to open are passed to
 * logUnexpectedState along with the caller's state and event. Two kinds of card skip the action
 * step: one navigates directly and the other is only logged.
 */
package navigation.effects

import app.booking.state3.BookingState
import app.booking.state3.FeedBlockState
import app.logging.Loggable
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import app.navigation8.NavigationCommands
import app.bootstrap.FeatureFlags as RemoteConfig
import logging.logUnexpectedState

/**
 * Navigates for one feed action. The state and event values are used only when logUnexpectedState
 * is called for a case that has no target.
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
            // A doctor booking opens that doctor's sharing settings by doctor id. Hidden and
            // clinic bookings have no target here, so they are logged.
            when (bookingState) {
                is BookingState.DoctorState -> activityNavigation.navigate(
                    Screen.SharingSettings(doctorId = bookingState.doctorWithSpecializationsState.id)
                )

                BookingState.HiddenState -> loggable.logUnexpectedState(state, event)

                is BookingState.ClinicState -> loggable.logUnexpectedState(state, event)
            }
        }

        is FeedBlockState.Feed.Action.EventClicked -> {
            // The same fixed title goes to both the Health tab destination and the older event
            // screen.
            val title = "Здоровье"
            // The remote flag chooses destination-based navigation or the activity Navigator. This
            // is the only action that reads the flag or uses the navigation parameter.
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
            // A null medicalDataId navigates nowhere and logs nothing.
            medicalDataId?.let {
                activityNavigation.navigate(Screen.MedicineDetails(it))
            }
        }

        is FeedBlockState.Feed.Action.Refresh -> loggable.logUnexpectedState(state, event)
        is FeedBlockState.Feed.Action.SupportClicked -> {
            activityNavigation.navigate(Screen.Support)
        }

        is FeedBlockState.Feed.Action.DoctorOrClinicClicked -> {
            // A doctor opens the doctor screen and a clinic opens the clinic screen, each by its
            // own id. A hidden booking is logged.
            when (bookingState) {
                is BookingState.DoctorState -> activityNavigation.navigate(
                    Screen.DoctorScreen(
                        doctorId = bookingState.doctorWithSpecializationsState.id,
                    )
                )

                is BookingState.ClinicState -> activityNavigation.navigate(Screen.ClinicScreen(bookingState.clinicWithLogo.id))
                BookingState.HiddenState -> loggable.logUnexpectedState(state, event)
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

/** Opens what a tapped feed card points at; a card with nothing to open is only logged. */
object NavigationEffects {
    /**
     * Converts the card to an action and runs that action's handle. Cards with no matching action
     * navigate or log directly and return before the dispatch.
     */
    fun <S, E> handle(
        feedCard: FeedBlockState.Item.Card,
        activityNavigation: Navigator,
        navigation: NavigationCommands<Destinations>,
        state: S,
        event: E,
        vm: Loggable,
    ) {
        // Used as an expression, this when must cover every card type; each branch either yields
        // an action or returns.
        val action = when (feedCard) {
            is FeedBlockState.Item.Card.Video -> FeedBlockState.Feed.Action.VideoSessionClicked(feedCard.eventId)
            is FeedBlockState.Item.Content.Event -> FeedBlockState.Feed.Action.EventClicked(feedCard.eventId)
            is FeedBlockState.Item.Content.Survey -> if (feedCard.isMedical) {
                FeedBlockState.Feed.Action.MedicalSurveyClicked(feedCard.sessionId)
            } else {
                FeedBlockState.Feed.Action.SurveyClicked(feedCard.sessionId)
            }
            is FeedBlockState.Item.Content.Recipe -> FeedBlockState.Feed.Action.MedicineDetailsClicked(feedCard.medicalDataId)
            is FeedBlockState.Item.Content.Review -> FeedBlockState.Feed.Action.DoctorOrClinicClicked(feedCard.clinic)
            // A doctor was given access to the medical card: open that doctor's sharing settings.
            is FeedBlockState.Item.Content.ClinicOrDoctorInfo -> FeedBlockState.Feed.Action.BookingClicked(feedCard.clinic)
            is FeedBlockState.Item.Content.ClinicOrDoctor -> {
                // Profile cards go straight to PatientProfile by profileId with no action type, so
                // the return skips the dispatch below.
                activityNavigation.navigate(Screen.PatientProfile(feedCard.profileId))
                return
            }
            is FeedBlockState.Item.Content.News, is FeedBlockState.Item.Content.SimpleSurvey -> {
                // News and simple survey cards open nothing. Logging and returning keeps them out
                // of the dispatch.
                vm.logUnexpectedState(state, event)
                return
            }
        }
        action.handle(activityNavigation, navigation, state, event, vm)
    }
}
