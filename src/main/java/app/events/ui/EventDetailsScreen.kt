/*
 * Shows one event's details. A Koin view model built with the navigation destination holds the
 * state and takes user actions as events through onEvent; this composable renders that state and
 * forwards taps. The state picks a crossfaded loading placeholder, an error layout with retry, or
 * the loaded content, whose callbacks become view model actions or local work such as opening a
 * map or downloading a file. View model effects come back through onEffect as snackbars, calendar
 * entries or navigation, and screens opened that way report back to an activity-result launcher
 * that reloads the event. The system back and the toolbar back both send Back to the view model.
 */
package app.events.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.analytics.Analytics
import attachment.ui.ActivityFileDelegate
import ui.details.state.DetailsShownLayout as EventDetailsContent
import ui.details.state.Loading as EventDetailsLoading
import app.booking.state.DiscountState.Visible.DiscountDetail.Visible as PriceState
import app.booking.state.Event
import app.booking.state.Event.EventDetailsEvent
import app.booking.state.EventDetailsState as EventDetailsContentState
import app.booking.state.EventDetailsViewModelImpl
import app.events.resources.R as EventsR
import app.media.picker.FileDownloader
import app.navigation7.Navigator
import app.navigation.destinations.Destinations
import screen.navigation.vmUiScaffoldWithEffects
import app.resources.R
import app.ui.compose2.ErrorStateLayout
import app.ui.util2.CalendarData
import app.ui.util2.addToCalendar
import app.ui.util2.MapIntents
import app.navigation4.NavigationBar
import app.navigation4.backButton as rememberBackIcon
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Event details screen with bottom sheet scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailsScreen(
    destination: Destinations.Events.Details.Destination,
    bottomSheetState: SheetState
) {
    val context = LocalContext.current
    // The screen must sit directly in an Activity context, because this cast throws otherwise, and
    // the file delegate and downloader below both need that Activity.
    val eventsAppCtl = context as Activity
    val snackbarHostState = remember { SnackbarHostState() }
    // The destination goes to the view model as a Koin parameter, so the view model already knows
    // which event to load without a separate call from this screen.
    val eventsAppConfig: EventDetailsViewModelImpl = koinViewModel(parameters = { parametersOf(destination) })

    val eventsAppNav: Navigator = koinInject()

    // Keyed on destination, this logs the view once when the screen enters composition and again
    // only when the destination changes, not on every recomposition.
    LaunchedEffect(destination) {
        Analytics.log("Event screen view", mapOf("source" to destination.source))
    }

    // Unkeyed remember builds the delegate once per composition, so it stays tied to the Activity
    // captured on first composition.
    val eventsAppBridge = remember { ActivityFileDelegate(eventsAppCtl) }
    // The content's download callback returns early for a file with no URI, so startDownload only
    // ever gets a non-null URI.
    val eventsAppCfg = remember { FileDownloader(R.string.app_name, eventsAppCtl, eventsAppBridge) }
    // Open and Confirm effects both pass this launcher to the next screen, so that screen's result
    // arrives here.
    val eventsAppCb = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // A non-OK result, or an OK result without an intent, is ignored and the current state
            // stays as it is.
            val eventsAppData = activityResult.data
            if (eventsAppData != null) {
                // A missing extra yields the default 0L, so an OK result without "extra::event_id"
                // still sends Load(0).
                val eventsAppId = eventsAppData.getLongExtra("extra::event_id", 0L)
                eventsAppConfig.onEvent(EventDetailsEvent.Action.Load(eventsAppId))
            }
        }
    }

    // Keyed on the view model, this keeps one lambda instance across recompositions, so
    // BackHandler gets a stable callback.
    val eventsAppAdapter = remember (eventsAppConfig) { { eventsAppConfig.onEvent(EventDetailsEvent.Action.Back) } }

    // The system back press is sent to the view model as Back instead of popping the screen
    // directly, so the view model decides what happens on back.
    BackHandler(
        onBack = eventsAppAdapter
    )

    // The price sheet is the screen's own: the view model holds no sheet, so the shown price
    // detail is kept here while the sheet is open.
    val priceSheet = remember { mutableStateOf<PriceState?>(null) }

    // The scaffold gets the view model, the snackbar host, an effect handler and two slots that
    // both receive the current content state. The effect when is a statement, so an effect of any
    // other type falls through with no action.
    vmUiScaffoldWithEffects(
        viewModel = eventsAppConfig,
        snackbarHostState = snackbarHostState,
        onEffect = { action, _, _ ->
            when (action) {
                // The reducers emit a failed request's readable message as it is.
                is String -> snackbarHostState.showSnackbar(action)
                is Event.Effect.Issuer -> context.addToCalendar(action.data as CalendarData)
                is Event.Effect.Open -> eventsAppNav.navigate(
                    Navigator.Screen.EventScreenWithLauncher(eventsAppCb, action.id, destination.source)
                )
                is Event.Effect.Confirm -> eventsAppNav.navigate(
                    Navigator.Screen.EventPayment(eventsAppCb, action.eventId, action.cancelled)
                )
            }
        },
        topBar = { contentState, _ ->
            NavigationBar(
                title = stringResource(EventsR.string.event_title),
                navigationButton = rememberBackIcon { eventsAppConfig.onEvent(EventDetailsEvent.Action.Back) },
                actions = {
                    when (contentState) {
                        // The edit action appears only once content has loaded; the view model
                        // opens the editor only then.
                        is EventDetailsContentState.Loaded ->
                            IconButton(onClick = { eventsAppConfig.onEvent(EventDetailsEvent.Action.OpenEvent) }) {
                                Icon(Icons.Default.Edit, contentDescription = null)
                            }
                        // The other states show no toolbar actions.
                        else -> Unit
                    }
                }
            )
        }
    ) { contentState, _ ->
        // Crossfade only when the kind of state changes, not on every data update.
        updateTransition(contentState, label = null).Crossfade(contentKey = { it::class }) { state ->
            when (state) {
                is EventDetailsContentState.Loaded -> EventDetailsContent(
                    state,
                    { addToCalendarState ->
                        eventsAppConfig.onEvent(EventDetailsEvent.Action.SaveIssuer(addToCalendarState.toIssuer()))
                    },
                    { priceState -> priceSheet.value = priceState },
                    { clinicWithLogo -> eventsAppConfig.onEvent(EventDetailsEvent.Action.OpenClinic(clinicWithLogo)) },
                    { doctorWithSpecialization ->
                        eventsAppConfig.onEvent(EventDetailsEvent.Action.OpenDoctor(doctorWithSpecialization.id))
                    },
                    { lat, lng -> MapIntents.open(context, lat, lng) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Action.OpenClinicAffiliates) },
                    { uploadedFileItem ->
                        eventsAppCfg.startDownload(
                            uploadedFileItem.fileName,
                            uploadedFileItem.fileUri ?: return@EventDetailsContent,
                            "События"
                        )
                    },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Action.Modify.Archive) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Action.Modify.Pay) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Action.Modify.CancelPayment) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Action.Modify.Cancel) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.PanelEvent.Toggle(Event.Panel(isExpanded = false))) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.PanelEvent.Toggle(Event.Panel(isExpanded = true))) }
                )
                // Hidden renders the error layout, and its retry sends Reload to the view model.
                EventDetailsContentState.Hidden -> ErrorStateLayout {
                    eventsAppConfig.onEvent(EventDetailsEvent.Action.Reload)
                }
                // Initial, Idle and Loading all render the same loading placeholder.
                EventDetailsContentState.Initial,
                EventDetailsContentState.Idle,
                EventDetailsContentState.Loading -> EventDetailsLoading()
            }
        }
    }
    // The sheet is in composition only while priceSheet holds a value; dismissing it sets the
    // value to null, which removes the sheet. Its SheetState comes from the caller.
    priceSheet.value?.let { priceState ->
        ModalBottomSheet(onDismissRequest = { priceSheet.value = null }, sheetState = bottomSheetState) {
            // Only the price sheet has content here.
            PriceBottomSheet(priceState)
        }
    }
}

/**
 * The calendar entry of the add-to-calendar button: the event's start and end, its type as the
 * title, the clinic's address as the place, and the clinic, phone and doctor beside it.
 */
private fun app.booking.state.AddToCalendarState.toIssuer() = Event.Issuer(
    id = startDate,
    updatedAt = endDate,
    status = eventTypeState,
    title = clinicAddress,
    firstArtist = clinicName,
    secondArtist = clinicPhone,
    thirdArtist = doctorFullName,
)
