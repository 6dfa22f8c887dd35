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
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.analytics.Analytics
import attachment.ui.ActivityFileDelegate
import app.events.ui.EventDetailsContent
import ui.details.state.Loading as EventDetailsLoading
import app.events.details.Event
import app.events.details.Event.Intent.EventDetailsEvent
import app.events.details.EventDetailsContentState
import app.events.resources.R as EventsR
import app.media.picker.FileDownloader
import app.navigation7.Navigator
import app.navigation.destinations.Destinations
import screen.navigation.vmUiScaffoldWithBottomSheet
import app.resources.R
import app.ui.compose2.ErrorStateLayout
import app.ui.util2.CalendarIntents
import app.ui.util2.MapIntents
import app.navigation4.NavigationBar
import app.ui.navigationbar.rememberBackIcon
import app.ui.theme.AppColor
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Event details screen with bottom sheet scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailsScreen(
    destination: Destinations.Main.Events.EventDetails,
    bottomSheetState: SheetState
) {
    val context = LocalContext.current
    // The screen must be hosted with an Activity as its context, because the cast throws
    // otherwise; the file delegate and downloader need that Activity.
    val eventsAppCtl = context as Activity
    val snackbarHostState = remember { SnackbarHostState() }
    // The view model is created with this destination as its parameter, and koinViewModel returns
    // the same instance across recompositions.
    val eventsAppConfig: Event = koinViewModel(parameters = { parametersOf(destination) })

    val eventsAppNav: Navigator = koinInject()

    Analytics.log("Event screen view", mapOf("source" to destination.source))

    // Remembered so the delegate and downloader keep one instance for the life of this
    // composition.
    val eventsAppBridge = remember { ActivityFileDelegate(eventsAppCtl) }
    val eventsAppCfg = remember { FileDownloader(R.string.app_name, eventsAppCtl, eventsAppBridge) }
    // Only a RESULT_OK result carrying data reports a created event; a cancelled editor leaves the
    // view model untouched.
    val eventsAppCb = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val eventsAppData = activityResult.data
            if (eventsAppData != null) {
                // If the extra is missing, the id sent is 0.
                val eventsAppId = eventsAppData.getLongExtra("extra::event_id", 0L)
                eventsAppConfig.onEvent(EventDetailsEvent.EventCreated(eventsAppId))
            }
        }
    }

    // Keyed on the view model so BackHandler gets the same lambda across recompositions and only
    // rebinds if the view model instance changes.
    val eventsAppAdapter = remember (eventsAppConfig) { { eventsAppConfig.onEvent(EventDetailsEvent.BackClick) } }

    // System back goes to the view model as BackClick, like the toolbar back icon, instead of
    // popping the screen directly.
    BackHandler(
        onBack = eventsAppAdapter
    )

    // onAction calls showSnackbar, a suspend function, so the scaffold must run it inside a
    // coroutine.
    vmUiScaffoldWithBottomSheet(
        viewModel = eventsAppConfig,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        onEffect = { action ->
            when (action) {
                is Event.Effect.ShowMessage -> snackbarHostState.showSnackbar(action.message)
                is Event.Effect.AddToCalendar -> CalendarIntents.addToCalendar(context, action.calendarEvent)
                is Event.Effect.OpenEditor -> eventsAppNav.navigate(
                    Navigator.Route.EventEditor(eventsAppCb, action.event, action.mode)
                )
            }
        },
        topBar = { contentState ->
            AppColor.Primary.NavigationBar(
                title = stringResource(EventsR.string.event_title),
                navigationIcon = rememberBackIcon { eventsAppConfig.onEvent(EventDetailsEvent.BackClick) },
                actions = {
                    when (contentState) {
                        is EventDetailsContentState.Content -> if (contentState.isEditable) {
                            // The edit action appears only once content has loaded and is marked
                            // editable.
                            IconButton(onClick = { eventsAppConfig.onEvent(EventDetailsEvent.EditClick) }) {
                                Icon(Icons.Default.Edit, contentDescription = null)
                            }
                        }
                        // Error and Loading show no toolbar actions.
                        EventDetailsContentState.Error -> Unit
                        EventDetailsContentState.Loading -> Unit
                    }
                }
            )
        },
        sheetContent = { sheet ->
            if (sheet is Event.Sheet.Price) {
                // Only the price sheet has content here; any other sheet value renders an empty
                // sheet.
                PriceBottomSheet(sheet.priceState)
            }
        }
    ) { contentState ->
        // Crossfade only when the kind of state changes, not on every data update.
        updateTransition(contentState, label = null).Crossfade(contentKey = { it::class }) { state ->
            when (state) {
                is EventDetailsContentState.Content -> EventDetailsContent(
                    state,
                    { addToCalendarState ->
                        eventsAppConfig.onEvent(EventDetailsEvent.AddToCalendarClick(addToCalendarState))
                    },
                    { priceState -> eventsAppConfig.onEvent(EventDetailsEvent.PriceClick(priceState)) },
                    { clinicWithLogo -> eventsAppConfig.onEvent(EventDetailsEvent.ClinicClick(clinicWithLogo)) },
                    { doctorWithSpecialization ->
                        eventsAppConfig.onEvent(EventDetailsEvent.DoctorClick(doctorWithSpecialization))
                    },
                    { lat, lng -> MapIntents.open(context, lat, lng) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.PhoneClick) },
                    { uploadedFileItem ->
                        eventsAppCfg.startDownload(
                            uploadedFileItem.name,
                            uploadedFileItem.url ?: return@EventDetailsContent,
                            "События"
                        )
                    },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Dialog.DeleteClick) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Dialog.DeleteConfirm) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Dialog.DeleteDismiss) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Dialog.CancelClick) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Dialog.CancelConfirm) },
                    { eventsAppConfig.onEvent(EventDetailsEvent.Dialog.CancelDismiss) }
                )
                // Retry goes through the view model, which decides how to reload.
                EventDetailsContentState.Error -> ErrorStateLayout {
                    eventsAppConfig.onEvent(EventDetailsEvent.RetryClick)
                }
                EventDetailsContentState.Loading -> EventDetailsLoading()
            }
        }
    }
}
