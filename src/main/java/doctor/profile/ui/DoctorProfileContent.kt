/*
 * Renders the doctor profile screen from its state and shows the messages and bottom sheets the
 * view model emits. DoctorProfileContent picks the loading, error or loaded layout. In the loaded
 * layout, some taps become view-model events and others navigate directly through navigator using
 * viewModel.doctorId. DoctorProfileSheet maps each sheet event to its layout. The edit sheet asks
 * for deletion only by setting the caller's showDeleteDialog flag, which leaves showing the dialog
 * to the caller. The message handler is a suspend function, so it has to run inside a coroutine,
 * such as one collecting the view model's messages.
 */
package doctor.profile.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.clinic.mapper.AppointmentPlaces
import app.clinic.mapper.DoctorProfileViewModel
import app.clinic.mapper.OnDoctorLecturesClicked
import app.clinic.mapper.OnMapClinicClicked
import app.clinic.mapper.OnReviewDetailClicked
import app.clinic.mapper.OnShowAllReviewsClicked
import app.clinic.mapper.OnUserCoordinatesRetrieved
import app.clinic.mapper.ProfileEventSink
import app.navigation7.Navigator
import core.common.R
import kotlinx.collections.immutable.toPersistentList
import ui.kit.input.AppTheme
import ui.kit.input.body
import java.util.Locale

/** Shows a view model message: a snackbar on the screen's host, a toast otherwise. */
internal suspend fun ProfileEventSink.Message.handle(context: Context, snackbarHostState: SnackbarHostState) {
    // showSnackbar suspends until the snackbar is dismissed or its action is taken, so a caller
    // handling messages in sequence reaches the next one only after that. A toast returns at once.
    when (this) {
        is ProfileEventSink.Message.Snackbar ->
            snackbarHostState.showSnackbar(message = message, duration = SnackbarDuration.Long)
        is ProfileEventSink.Message.Toast ->
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

/**
 * The profile body: the loading placeholders, the error, or the first commit's shown-state layout
 * (the header card, then the prices, lectures, about, reviews, places and the doctor's access).
 */
@Composable
internal fun DoctorProfileContent(
    state: AppointmentPlaces,
    viewModel: DoctorProfileViewModel,
    navigator: Navigator,
    locale: Locale,
    titleOffset: MutableFloatState,
) {
    when (state) {
        // Each branch remembers its own scroll state at its own position in the composition, so
        // moving from loading to loaded starts the loaded layout at the top.
        AppointmentPlaces.LoadingState -> LoadingStateLayout(rememberScrollState())
        // The error state offers no retry here. It only centres a general error text in the full
        // area.
        AppointmentPlaces.ErrorState -> Box(modifier = Modifier.fillMaxSize()) {
            Text(
                text = stringResource(R.string.error_general),
                style = AppTheme.Typography.body(),
                modifier = Modifier.align(Alignment.Center),
            )
        }
        is AppointmentPlaces.LoadedState -> ProfileShownStateLayout(
            state = state.shownState,
            scrollState = rememberScrollState(),
            currentLocale = locale,
            doctorNameBottomPosition = titleOffset,
            onFavoriteDoctorItemClickListener = { viewModel.onEvent(DoctorProfileViewModel.OnFavoriteClicked) },
            onRetryLoad = {},
            onAppointmentClicked = { navigator.navigate(Navigator.Screen.DoctorAppointment(viewModel.doctorId, null, null, false)) },
            onChatClicked = {},
            onDoctorLecturesClicked = { viewModel.onEvent(OnDoctorLecturesClicked(it.lectures)) },
            onAboutDoctorClicked = { viewModel.onEvent(DoctorProfileViewModel.OnAboutDoctorClicked(it.about)) },
            onShowAllClinicsClicked = { viewModel.onEvent(DoctorProfileViewModel.OnShowAllClinicsClicked) },
            onMapClicked = { viewModel.onEvent(OnMapClinicClicked(it)) },
            onClinicClicked = {},
            onSubmitReview = {},
            onAdjustClinicRightsClicked = { navigator.navigate(Navigator.Screen.SharingSettings(viewModel.doctorId)) },
            onShareClicked = {},
            onShowAllReviewsClicked = { viewModel.onEvent(OnShowAllReviewsClicked) },
            onReviewClicked = { viewModel.onEvent(OnReviewDetailClicked(it)) },
        )
    }
}

/**
 * The bottom sheet the profile opens: the doctor's lectures, about the doctor, every place, or the
 * edit form of a doctor the patient added.
 */
@Composable
internal fun DoctorProfileSheet(
    doctorId: Long,
    event: ProfileEventSink.Event,
    viewModel: DoctorProfileViewModel,
    navigator: Navigator,
    locale: Locale,
    snackbarHostState: SnackbarHostState,
    showDeleteDialog: MutableState<Boolean>,
) {
    // The lectures and about sheets read nested fields of the event. The places list is converted
    // to a persistent list for its layout. The edit sheet receives navigator through a lambda that
    // returns it, and forwards the picked city and coordinates to the view model as a single
    // event.
    when (event) {
        is AppointmentPlaces.LecturesSheet -> LecturesBottomSheet(doctorId, event.lectures.lectures)
        is AppointmentPlaces.AboutSheet -> AboutDoctorBottomSheetLayout(locale, event.about) { navigator }
        is AppointmentPlaces.PlacesSheet -> AppointmentPlacesBottomSheetLayout(
            clinics = event.places.toPersistentList(),
            onMapClicked = { viewModel.onEvent(OnMapClinicClicked(it)) },
            onClinicClicked = {},
        )
        is AppointmentPlaces.EditSheet -> EditDoctorBottomSheetLayout(
            snackbarHostState,
            event.fields,
            { navigator },
            { viewModel.onEvent(DoctorProfileViewModel.OnSaveClicked(it)) },
            { showDeleteDialog.value = true },
            { citySelectionState, latitude, longitude ->
                viewModel.onEvent(OnUserCoordinatesRetrieved(citySelectionState, latitude, longitude))
            },
        )
    }
}
