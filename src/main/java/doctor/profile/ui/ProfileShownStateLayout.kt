/*
 * Builds the scrollable doctor profile for the shown state, with a header of basic doctor info
 * followed by the details sections in one vertically scrolling column. The caller owns and shares
 * the scroll state and the MutableFloatState for the doctor name's bottom position. The favourite
 * and share callbacks go to the header, and all others go to the details part.
 */
package doctor.profile.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.AppColors
import designsystem.plainColor
import java.util.Locale
import ui.singletons.DoctorProfileLayout
import profiledomain.ShareState as ShareTarget
import app.clinic.mapper.AppointmentPlaces.AppointmentPlace
import app.clinic.mapper.AppointmentPlaces.DoctorInfo
import app.clinic.mapper.AppointmentPlaces.ShownState
import app.review.ReviewUiState as ReviewModel
import androidx.compose.runtime.MutableFloatState

@Composable
public fun ProfileShownStateLayout(
    state: ShownState,
    scrollState: ScrollState,
    currentLocale: Locale,
    doctorNameBottomPosition: MutableFloatState,
    onFavoriteDoctorItemClickListener: () -> Unit,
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
    onShareClicked: (ShareTarget.Available) -> Unit,
    onShowAllReviewsClicked: () -> Unit,
    onReviewClicked: (ReviewModel.Review) -> Unit,
) {
    // verticalScroll uses the caller's ScrollState, so the caller can read or restore the offset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
    ) {
        // The nested with blocks bring basicInfo and detailsState into scope, and inside
        // with(basicInfo) `this` is the object passed as doctorProfile.
        with(state) {
            with(basicInfo) {
                DoctorProfileLayout(
                    currentLocale = currentLocale,
                    doctorProfile = this,
                    isCompact = false,
                    backgroundColor = AppColors.Background.Secondary.plainColor(),
                    doctorNameBottomPosition = doctorNameBottomPosition,
                    onFavoriteDoctorItemClickListener = onFavoriteDoctorItemClickListener,
                    onShareClicked = onShareClicked,
                )
            }
            // ProfileDetailsLayout extends ColumnScope, so calling it here places its sections in
            // this same scrolling column below the header instead of nesting a new one.
            ProfileDetailsLayout(
                state = detailsState,
                onRetryLoad = onRetryLoad,
                onAppointmentClicked = onAppointmentClicked,
                onChatClicked = onChatClicked,
                onDoctorLecturesClicked = onDoctorLecturesClicked,
                onAboutDoctorClicked = onAboutDoctorClicked,
                onShowAllClinicsClicked = onShowAllClinicsClicked,
                onMapClicked = onMapClicked,
                onClinicClicked = onClinicClicked,
                onSubmitReview = onSubmitReview,
                onAdjustClinicRightsClicked = onAdjustClinicRightsClicked,
                onShowAllReviewsClicked = onShowAllReviewsClicked,
                onReviewClicked = onReviewClicked,
            )
        }
    }
}
