/*
 * Renders the lower part of a doctor profile by switching on the details state: a loading
 * placeholder, a retry row, a not-connected notice, or the full set of content sections. Because
 * the function extends ColumnScope, every element it emits is stacked directly in the caller's
 * column rather than in a column of its own. All user actions come in as callbacks and are
 * forwarded unchanged to the section that raises them. The function holds no state and decides
 * only which sections to show.
 */
package doctor.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coreresources.R
import designsystem.AppColors
import ui.kit.input.PaginationErrorListItem
import designsystem.color
import designsystem.textStyle
import app.ui.compose2.SectionLayout
import app.ui.compose2.AccessRightsSectionLayout as accessRightsSectionLayout
import app.ui.compose2.ReviewSectionLayout as reviewSectionLayout
import app.clinic.mapper.AppointmentPlaces.AppointmentPlace
import app.clinic.mapper.AppointmentPlaces.DetailsState
import app.clinic.mapper.AppointmentPlaces.DoctorInfo
import app.review.ReviewUiState as ReviewModel
import profileresources.R as ProfileR

@Composable
public fun ColumnScope.ProfileDetailsLayout(
    state: DetailsState,
    onRetryLoad: () -> Unit,
    onAppointmentClicked: () -> Unit,
    onChatClicked: () -> Unit,
    onDoctorLecturesClicked: (DoctorInfo.Lectures) -> Unit,
    onAboutDoctorClicked: (DoctorInfo.About) -> Unit,
    onShowAllClinicsClicked: () -> Unit,
    onMapClicked: (AppointmentPlace) -> Unit,
    onClinicClicked: (Long) -> Unit,
    onSubmitReview: () -> Unit,
    onAdjustClinicRightsClicked: () -> Unit,
    onShowAllReviewsClicked: () -> Unit,
    onReviewClicked: (ReviewModel.Review) -> Unit,
) {
    when (state) {
        DetailsState.Loading -> {
            ShimDoctorDetails()
        }
        DetailsState.Error -> {
            PaginationErrorListItem(onRetryClicked = onRetryLoad)
        }
        DetailsState.NotConnected -> {
            // The first padding is an outer margin outside the rounded background, and the second
            // is an inset between that background and the text. Changing the order of padding,
            // clip and background would change which area is tinted.
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.Background.Secondary.color())
                    .padding(16.dp),
                text = stringResource(R.string.doctor_not_connected_text),
                style = AppColors.Content.Secondary.textStyle(),
            )
        }
        is DetailsState.Content -> {
            // Inside with(state), the bare names appointmentInfo, doctorInfo, reviews and the
            // three nullable sections are read from the Content value.
            with(state) {
                AppointmentInfoLayout(
                    appointmentInfo = appointmentInfo,
                    onAppointmentClicked = onAppointmentClicked,
                    onChatClicked = onChatClicked,
                )
                // doctorInfo is filtered by type, so only the first Lectures entry gets a row and
                // any later ones are ignored; with none, the row is left out. The clicked entry
                // itself is passed to the callback.
                doctorInfo.filterIsInstance<DoctorInfo.Lectures>().firstOrNull()?.let {
                    SectionLayout(
                        text = stringResource(R.string.doctors_lectures),
                        iconId = ProfileR.drawable.ic_video,
                        onClick = { onDoctorLecturesClicked(it) },
                    )
                }
                // The same rule applies to About: there is at most one row, built from the first
                // About entry found.
                doctorInfo.filterIsInstance<DoctorInfo.About>().firstOrNull()?.let {
                    SectionLayout(
                        text = stringResource(R.string.doctor_description),
                        iconId = R.drawable.ic_doc,
                        onClick = { onAboutDoctorClicked(it) },
                    )
                }
                ReviewsLayout(
                    state = reviews,
                    onShowAllReviewsClicked = onShowAllReviewsClicked,
                    onReviewClicked = onReviewClicked,
                )
                // Appointment info and reviews are always drawn for Content, but each of these
                // three sections is omitted whenever its value is null.
                appointmentPlaces?.let { appointmentPlaces ->
                    AppointmentPlacesLayout(
                        doctorAppointmentPlacesState = appointmentPlaces,
                        onShowAllClinicsClicked = onShowAllClinicsClicked,
                        onMapClicked = onMapClicked,
                        onClinicClicked = onClinicClicked,
                    )
                }
                reviewEligibility?.let { reviewEligibility ->
                    reviewSectionLayout(
                        reviewSectionState = reviewEligibility,
                        onSubmitReview = onSubmitReview,
                    )
                }
                accessRights?.let { accessRightsState ->
                    accessRightsSectionLayout(
                        accessRightsSectionState = accessRightsState,
                        onAdjustClinicRightsClicked = onAdjustClinicRightsClicked,
                    )
                }
            }
            // This 16 dp spacer follows only the Content case, so the loading, error and
            // not-connected states end without it.
            Spacer(
                modifier = Modifier
                    .height(16.dp),
            )
        }
    }
}
