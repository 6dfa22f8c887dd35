package doctor.profile.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clinic.mapper.AppointmentPlaces
import app.clinic.mapper.DoctorProfileViewModel
import app.clinic.mapper.OnDoctorLecturesClicked
import app.clinic.mapper.OnMapClinicClicked
import app.clinic.mapper.OnReviewDetailClicked
import app.clinic.mapper.OnShowAllReviewsClicked
import app.clinic.mapper.ProfileEventSink
import app.locale.LocaleProvider
import app.clinic.ui2.renderClinicWithLogo
import app.navigation7.Navigator
import app.ui.compose2.HtmlText
import app.ui.state.CardStyles.Address.CardAddress
import app.ui.state.CardStyles.CardSpec.CardModel
import core.common.R
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.textSecondary
import ui.kit.input.title1
import java.util.Locale

/** Shows a view model message: a snackbar on the screen's host, a toast otherwise. */
internal suspend fun ProfileEventSink.Message.handle(context: Context, snackbarHostState: SnackbarHostState) {
    when (this) {
        is ProfileEventSink.Message.Snackbar ->
            snackbarHostState.showSnackbar(message = message, duration = SnackbarDuration.Long)
        is ProfileEventSink.Message.Toast ->
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

/**
 * The profile body: the doctor's name (its position drives the app bar title), specializations, the
 * prices, the places where the doctor sees patients, the lectures, education, publications, languages
 * and the reviews row. The loading state draws nothing (the scaffold shows the progress).
 */
@Composable
internal fun DoctorProfileContent(
    state: AppointmentPlaces,
    viewModel: DoctorProfileViewModel,
    navigator: Navigator,
    locale: Locale,
    titleOffset: MutableState<Float>,
    snackbarHostState: SnackbarHostState,
    showDeleteDialog: MutableState<Boolean>,
) {
    when (state) {
        AppointmentPlaces.LoadingState -> Unit
        AppointmentPlaces.ErrorState -> Box(modifier = Modifier.fillMaxSize()) {
            Text(
                text = stringResource(R.string.error_general),
                style = AppTheme.Typography.body(),
                modifier = Modifier.align(Alignment.Center),
            )
        }
        is AppointmentPlaces.LoadedState -> Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            Text(
                text = state.doctor.fullName,
                style = AppTheme.Typography.title1(),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .onGloballyPositioned { titleOffset.value = it.boundsInRoot().bottom },
            )
            Text(
                text = state.doctor.specializations.joinToString { it.name },
                style = AppTheme.Typography.body(AppTheme.Colors.textSecondary()),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            )
            state.appointmentInfo?.let {
                AppointmentInfoLayout(appointmentInfo = it, onAppointmentClicked = {}, onChatClicked = {})
            }
            state.places.firstOrNull()?.let { place ->
                AppointmentPlacesLayout(
                    doctorAppointmentPlacesState = AppointmentPlaces.AppointmentPlacesState(place, state.places.size > 1),
                    onShowAllClinicsClicked = {},
                    onMapClicked = { viewModel.onEvent(OnMapClinicClicked(it)) },
                    onClinicClicked = {},
                )
            }
            // The other places, one card each.
            state.places.drop(1).forEach { place ->
                renderClinicWithLogo(
                    clinicWithLogo = CardModel(place.id, place.title, place.subtitle, CardAddress(place.address)),
                    onClick = {},
                )
            }
            state.lectures?.let { lectures ->
                ProfileSectionTitle(R.string.doctors_lectures)
                Text(
                    text = lectures.lectures.joinToString("\n") { it.title },
                    style = AppTheme.Typography.body(),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable { viewModel.onEvent(OnDoctorLecturesClicked(lectures)) },
                )
            }
            state.doctor.educationHtml?.takeIf { it.isNotBlank() }?.let { education ->
                ProfileSectionTitle(R.string.education)
                HtmlText(htmlText = education, modifier = Modifier.padding(horizontal = 16.dp))
            }
            if (state.publications.isNotEmpty()) {
                ProfileSectionTitle(R.string.publications)
                state.publications.forEach {
                    Text(
                        text = listOf(it.title, it.address).filter { part -> part.isNotBlank() }.joinToString("\n"),
                        style = AppTheme.Typography.body(),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    )
                }
            }
            if (state.speakingLanguages.isNotEmpty()) {
                ProfileSectionTitle(R.string.language)
                Text(
                    text = state.speakingLanguages.joinToString(),
                    style = AppTheme.Typography.body(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
            ReviewsLayout(
                state = state.reviews,
                onShowAllReviewsClicked = { viewModel.onEvent(OnShowAllReviewsClicked) },
                onReviewClicked = { viewModel.onEvent(OnReviewDetailClicked(it)) },
            )
        }
    }
}

@Composable
private fun ProfileSectionTitle(title: Int) {
    Text(
        text = stringResource(title),
        style = AppTheme.Typography.title1(),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp, bottom = 8.dp),
    )
}

/** The bottom sheet the profile opens: the doctor's lectures. */
@Composable
internal fun DoctorProfileSheet(doctorId: Long, event: ProfileEventSink.Event) {
    when (event) {
        is AppointmentPlaces.LecturesSheet -> LecturesBottomSheet(doctorId, event.lectures.lectures)
    }
}
