/*
 * Maps each navigation destination type to a composable that draws it, as function values taking
 * the destination and a SheetState. Callers look up the entry that matches the destination and
 * invoke it inside composition. Most explicitly typed entries pass both arguments on to a render
 * call, while the invoice details and select clinics entries drop the sheet state. The remaining
 * entries take their value straight from a DestinationLambdaN declaration or its render member, so
 * their types are inferred. Kotlin creates the object on first access, and its properties are then
 * set in declaration order.
 */
package app.navigation6

import androidx.compose.runtime.Composable
import app.clinics.filter2.SelectClinicsScreen
import app.navigation.destinations.Destinations
import invoices.InvoiceDetailsScreen
import me.ondoc.patient.features.root.navigation.ui.AppRootScreen
import navigation.ComposableSingletons.BottomSheetDestinationContent
import navigation.ComposableSingletons.BottomSheetDestinationDialog
import navigation.ComposableSingletons.BottomSheetDestinationPanel
import navigation.ComposableSingletons.BottomSheetDestinationPreview
import navigation.ComposableSingletons.BottomSheetDestinationSheet
import navigation.ComposableSingletons.DestinationBannerContent
import navigation.ComposableSingletons.DestinationCardContent
import navigation.ComposableSingletons.DestinationContent
import navigation.ComposableSingletons.DestinationFooterContent
import navigation.ComposableSingletons.DestinationHeaderContent
import navigation.ComposableSingletons.DestinationItemContent
import navigation.ComposableSingletons.DestinationScreenContent
import navigation.ComposableSingletons.DestinationTopBarContent
import navigation.ComposableSingletons.PlaceholderDestinationContent
import androidx.compose.material3.SheetState

// Composable content shown for each navigation destination.
internal object ComposableSingletons {
    /**
     * Held as a val on an object, so every caller gets the same lambda instance across
     * recompositions instead of a new one each time. Only this entry passes the SheetState argument on;
     * AppRootScreen receives both.
     */
    val lambda1: @Composable (Destinations.Root, SheetState) -> Unit = { destination, bottomSheetState ->
        AppRootScreen(destination, bottomSheetState)
    }
    /**
     * This stores DestinationLambda2 itself rather than a render member, so the property has
     * whatever type that declaration has, not the two-argument function type used by the explicit
     * entries.
     */
    val destinationLambda2 = DestinationLambda2
    /**
     * The soft app update destination is drawn through PlaceholderDestinationContent, with the
     * sheet state passed through unchanged.
     */
    val lambda2: @Composable (Destinations.Updates.SoftAppUpdate, SheetState) -> Unit = { destination, bottomSheetState ->
        PlaceholderDestinationContent.render(destination, bottomSheetState)
    }
    /**
     * Only the render member is stored and its type is inferred, so changing that member's
     * signature silently changes this property's type for every caller.
     */
    val destinationLambda4 = DestinationLambda4.render
    /**
     * The explicit function type makes the compiler check that the render call accepts a SyneTec
     * destination together with a SheetState.
     */
    val bottomSheetDestinationContent: @Composable (Destinations.SyneTec, SheetState) -> Unit = { destination, bottomSheetState ->
        BottomSheetDestinationContent.render(destination, bottomSheetState)
    }
    /**
     * The doctor profile, doctor review and reviews entries below follow the same forwarding
     * pattern, each bound to its own destination type.
     */
    val bottomSheetDestinationPreview: @Composable (Destinations.DoctorProfile, SheetState) -> Unit = { destination, bottomSheetState ->
        BottomSheetDestinationPreview.render(destination, bottomSheetState)
    }
    val bottomSheetDestinationSheet: @Composable (Destinations.DoctorReview, SheetState) -> Unit = { destination, bottomSheetState ->
        BottomSheetDestinationSheet.render(destination, bottomSheetState)
    }
    val bottomSheetDestinationPanel: @Composable (Destinations.ReviewsDestination, SheetState) -> Unit = { destination, bottomSheetState ->
        BottomSheetDestinationPanel.render(destination, bottomSheetState)
    }
    /**
     * The invoices list keeps the sheet state, unlike the invoice details entry that follows it.
     */
    val destinationItemContent: @Composable (Destinations.Payment.Invoices, SheetState) -> Unit = { destination, bottomSheetState ->
        DestinationItemContent.render(destination, bottomSheetState)
    }
    /**
     * The SheetState argument is ignored, so InvoiceDetailsScreen depends only on the destination.
     */
    val lambda10: @Composable (Destinations.Invoices.Destination, SheetState) -> Unit = { destination, _ ->
        InvoiceDetailsScreen(destination)
    }
    /**
     * From 11 to 17, each entry holds a render member with an inferred type, as with
     * destinationLambda4.
     */
    val destinationLambda11 = DestinationLambda11.render
    val destinationLambda12 = DestinationLambda12.render
    val destinationLambda13 = DestinationLambda13.render
    val destinationLambda14 = DestinationLambda14.render
    val destinationLambda15 = DestinationLambda15.render
    val destinationLambda16 = DestinationLambda16.render
    val destinationLambda17 = DestinationLambda17.render
    /**
     * From 18 to 24, each entry holds the declaration itself, as with destinationLambda2, so these
     * types may differ from the render-based neighbours.
     */
    val destinationLambda18 = DestinationLambda18
    val destinationLambda19 = DestinationLambda19
    val destinationLambda20 = DestinationLambda20
    val destinationLambda21 = DestinationLambda21
    val destinationLambda22 = DestinationLambda22
    val destinationLambda23 = DestinationLambda23
    val destinationLambda24 = DestinationLambda24
    /**
     * Appointment confirmation is forwarded with the sheet state, so DestinationContent can act on
     * the enclosing sheet.
     */
    val destinationContent: @Composable (Destinations.Appointment.ConfirmationStep, SheetState) -> Unit = { destination, bottomSheetState ->
        DestinationContent.render(destination, bottomSheetState)
    }
    /**
     * The ZenleNex referral and its edit screen are bound to separate content objects, so each can
     * change independently.
     */
    val destinationScreenContent: @Composable (Destinations.Referrals.ZenleNex, SheetState) -> Unit = { destination, bottomSheetState ->
        DestinationScreenContent.render(destination, bottomSheetState)
    }
    val bottomSheetDestinationDialog: @Composable (Destinations.ZenleNex.EditScreen.ReferralDestination, SheetState) -> Unit = { destination, bottomSheetState ->
        BottomSheetDestinationDialog.render(destination, bottomSheetState)
    }
    /**
     * The medical referral details, diagnoses search and RenlaRio entries are the three Referrals
     * sub-destinations here, all forwarding both arguments.
     */
    val destinationCardContent: @Composable (Destinations.Referrals.Referral.MedicalReferralDetails, SheetState) -> Unit = { destination, bottomSheetState ->
        DestinationCardContent.render(destination, bottomSheetState)
    }
    val destinationBannerContent: @Composable (Destinations.Referrals.DiagnosesSearch, SheetState) -> Unit = { destination, bottomSheetState ->
        DestinationBannerContent.render(destination, bottomSheetState)
    }
    val destinationFooterContent: @Composable (Destinations.Referrals.RenlaRio, SheetState) -> Unit = { destination, bottomSheetState ->
        DestinationFooterContent.render(destination, bottomSheetState)
    }
    /**
     * The questionnaire is the second Appointment destination, drawn by DestinationHeaderContent
     * rather than DestinationContent.
     */
    val destinationHeaderContent: @Composable (Destinations.Appointment.Questionnaire, SheetState) -> Unit = { destination, bottomSheetState ->
        DestinationHeaderContent.render(destination, bottomSheetState)
    }
    /**
     * City filter search passes the sheet state on, while the select clinics entry just below does
     * not.
     */
    val destinationTopBarContent: @Composable (Destinations.CityFilterSearch, SheetState) -> Unit = { destination, bottomSheetState ->
        DestinationTopBarContent.render(destination, bottomSheetState)
    }
    /**
     * As with the invoice details entry, SheetState is dropped and SelectClinicsScreen gets only the
     * destination.
     */
    val lambda33: @Composable (Destinations.SelectClinics, SheetState) -> Unit = { destination, _ ->
        SelectClinicsScreen(destination)
    }
    /**
     * From 34 to 40, render members are stored with inferred types, as in the block from 11 to 17.
     */
    val destinationLambda34 = DestinationLambda34.render
    val destinationLambda35 = DestinationLambda35.render
    val destinationLambda36 = DestinationLambda36.render
    val destinationLambda37 = DestinationLambda37.render
    val destinationLambda38 = DestinationLambda38.render
    val destinationLambda39 = DestinationLambda39.render
    val destinationLambda40 = DestinationLambda40.render
    /**
     * From 41 to 47, the declarations themselves are stored. These are the last properties, so
     * they are initialized after every entry above once the object is first accessed.
     */
    val destinationLambda41 = DestinationLambda41
    val destinationLambda42 = DestinationLambda42
    val destinationLambda43 = DestinationLambda43
    val destinationLambda44 = DestinationLambda44
    val destinationLambda45 = DestinationLambda45
    val destinationLambda46 = DestinationLambda46
    val destinationLambda47 = DestinationLambda47
}
