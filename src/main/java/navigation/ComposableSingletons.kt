/*
 * Maps each navigation destination type to the screen composable that draws it, with one nested
 * object per destination holding a single render function. Every render takes a concrete
 * Destinations subtype plus the shared SheetState, so a caller uses the object matching the
 * destination being shown and calls render during composition. Screens that work with the bottom
 * sheet receive the state; the rest get only the destination, and the soft update screen gets
 * neither. Nothing is stored here; each object only forwards its arguments.
 */
package navigation

import app.clinics.filter2.CityFilterSearchScreen
import app.navigation.destinations.Destinations
import app.profile.loading.SyneTecScreen
import doctor.profile.ui.DoctorProfileScreen as doctorProfileScreen
import doctor.review.ui.DoctorReviewScreen
import invoices.ui.list.InvoiceListScreen
import zenlenex.ui.ZenleNexScreen
import phoneconfirmation.ui.PhoneConfirmationScreen
import app.update.ui.SoftAppUpdateScreen
import app.navigation.scaffold.MedicalReferralEditScreen as medicalReferralEditScreen
import belreria.DiagnosesSearchScreen
import renlario.RenlaRioScreen as DiagnosticSearchScreen
import app.questionnaire2.FillQuestionnaireScreen
import referrals.details.ui.ZenleNexDetailsScreen
import reviews.ui.ReviewsScreen
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable

// Content of each navigation destination; every entry receives the destination and the bottom sheet state.
internal object ComposableSingletons {
    object DestinationTopBarContent {
        @Composable
        fun render(destination: Destinations.CityFilterSearch, bottomSheetState: SheetState) {
            // The sheet state is accepted to keep the signature uniform but is not passed on, so
            // the city filter screen sees only the destination.
            CityFilterSearchScreen(destination)
        }
    }
    object DestinationContent {
        @Composable
        fun render(destination: Destinations.Appointment.ConfirmationStep, bottomSheetState: SheetState) {
            PhoneConfirmationScreen(destination)
        }
    }
    object DestinationBannerContent {
        @Composable
        fun render(destination: Destinations.Referrals.DiagnosesSearch, bottomSheetState: SheetState) {
            DiagnosesSearchScreen(destination)
        }
    }
    object DestinationHeaderContent {
        @Composable
        fun render(destination: Destinations.Appointment.Questionnaire, bottomSheetState: SheetState) {
            FillQuestionnaireScreen(destination)
        }
    }
    object DestinationFooterContent {
        @Composable
        fun render(destination: Destinations.Referrals.RenlaRio, bottomSheetState: SheetState) {
            // DiagnosticSearchScreen is the import alias of RenlaRioScreen, so this call renders
            // that screen for the RenlaRio referral destination.
            DiagnosticSearchScreen(destination)
        }
    }
    object DestinationScreenContent {
        @Composable
        fun render(destination: Destinations.Referrals.ZenleNex, bottomSheetState: SheetState) {
            ZenleNexScreen(destination)
        }
    }
    object DestinationCardContent {
        @Composable
        fun render(destination: Destinations.Referrals.Referral.MedicalReferralDetails, bottomSheetState: SheetState) {
            ZenleNexDetailsScreen(destination)
        }
    }
    object BottomSheetDestinationPanel {
        @Composable
        fun render(destination: Destinations.ReviewsDestination, bottomSheetState: SheetState) {
            // The reviews screen gets the sheet state as well, so it can act on the bottom sheet
            // it is shown in.
            ReviewsScreen(destination, bottomSheetState)
        }
    }
    object BottomSheetDestinationDialog {
        @Composable
        fun render(destination: Destinations.ZenleNex.EditScreen.ReferralDestination, bottomSheetState: SheetState) {
            // This is the lower-case alias of MedicalReferralEditScreen from the scaffold package,
            // called with the edit destination and the sheet state.
            medicalReferralEditScreen(destination, bottomSheetState)
        }
    }
    object DestinationItemContent {
        @Composable
        fun render(destination: Destinations.Payment.Invoices, bottomSheetState: SheetState) {
            InvoiceListScreen(destination)
        }
    }
    object BottomSheetDestinationContent {
        @Composable
        fun render(destination: Destinations.SyneTec, bottomSheetState: SheetState) {
            SyneTecScreen(destination, bottomSheetState)
        }
    }
    object PlaceholderDestinationContent {
        @Composable
        fun render(destination: Destinations.Updates.SoftAppUpdate, bottomSheetState: SheetState) {
            // Neither argument reaches this screen, so it renders the same way for every
            // SoftAppUpdate destination.
            SoftAppUpdateScreen()
        }
    }
    object BottomSheetDestinationPreview {
        @Composable
        fun render(destination: Destinations.DoctorProfile, bottomSheetState: SheetState) {
            // This is the lower-case alias of DoctorProfileScreen, which receives the sheet state
            // as well as the destination.
            doctorProfileScreen(destination, bottomSheetState)
        }
    }
    object BottomSheetDestinationSheet {
        @Composable
        fun render(destination: Destinations.DoctorReview, bottomSheetState: SheetState) {
            DoctorReviewScreen(destination, bottomSheetState)
        }
    }
}
