package app.navigation6

import androidx.compose.runtime.Composable
import app.clinics.filter2.SelectClinicsScreen
import app.navigation.destinations.Destinations
import invoices.InvoiceDetailsScreen
import me.ondoc.patient.features.root.navigation.ui.AppRootScreen
import androidx.compose.material3.SheetState as m3_2

// Composable content shown for each navigation destination.
internal object ComposableSingletons {
    /**
     * Held as a val on an object, so every caller gets the same lambda instance across
     * recompositions instead of a new one each time. Only this entry passes the m3_2 argument on;
     * AppRootScreen receives both.
     */
    val lambda1: @Composable (Destinations.Root, m3_2) -> Unit = { destination, bottomSheetState ->
        AppRootScreen(destination, bottomSheetState)
    }
    /**
     * Each field is read once, in declaration order, when ComposableSingletons is first accessed,
     * and then holds that instance for the life of the process.
     */
    val destinationLambda2 = DestinationLambda2.instance
    val lambda2 = PlaceholderDestinationContent.instance
    val destinationLambda4 = DestinationLambda4.instance
    val bottomSheetDestinationContent = BottomSheetDestinationContent.instance
    val bottomSheetDestinationPreview = BottomSheetDestinationPreview.instance
    val bottomSheetDestinationSheet = BottomSheetDestinationSheet.instance
    val bottomSheetDestinationPanel = BottomSheetDestinationPanel.instance
    val destinationItemContent = DestinationItemContent.instance
    /**
     * The m3_2 argument is ignored, so InvoiceDetailsScreen depends only on the destination.
     */
    val lambda10: @Composable (Destinations.Invoices.Destination, m3_2) -> Unit = { destination, _ ->
        InvoiceDetailsScreen(destination)
    }
    val destinationLambda11 = DestinationLambda11.instance
    val destinationLambda12 = DestinationLambda12.instance
    val destinationLambda13 = DestinationLambda13.instance
    val destinationLambda14 = DestinationLambda14.instance
    val destinationLambda15 = DestinationLambda15.instance
    val destinationLambda16 = DestinationLambda16.instance
    val destinationLambda17 = DestinationLambda17.instance
    val destinationLambda18 = DestinationLambda18.instance
    val destinationLambda19 = DestinationLambda19.instance
    val destinationLambda20 = DestinationLambda20.instance
    val destinationLambda21 = DestinationLambda21.instance
    val destinationLambda22 = DestinationLambda22.instance
    val destinationLambda23 = DestinationLambda23.instance
    val destinationLambda24 = DestinationLambda24.instance
    val destinationContent = DestinationContent.instance
    val destinationScreenContent = DestinationScreenContent.instance
    val bottomSheetDestinationDialog = BottomSheetDestinationDialog.instance
    val destinationCardContent = DestinationCardContent.instance
    val destinationBannerContent = DestinationBannerContent.instance
    val destinationFooterContent = DestinationFooterContent.instance
    val destinationHeaderContent = DestinationHeaderContent.instance
    val destinationTopBarContent = DestinationTopBarContent.instance
    /**
     * As with the invoice details entry, m3_2 is dropped and SelectClinicsScreen gets only the
     * destination.
     */
    val lambda33: @Composable (Destinations.SelectClinics, m3_2) -> Unit = { destination, _ ->
        SelectClinicsScreen(destination)
    }
    val destinationLambda34 = DestinationLambda34.instance
    val destinationLambda35 = DestinationLambda35.instance
    val destinationLambda36 = DestinationLambda36.instance
    val destinationLambda37 = DestinationLambda37.instance
    val destinationLambda38 = DestinationLambda38.instance
    val destinationLambda39 = DestinationLambda39.instance
    val destinationLambda40 = DestinationLambda40.instance
    val destinationLambda41 = DestinationLambda41.instance
    val destinationLambda42 = DestinationLambda42.instance
    val destinationLambda43 = DestinationLambda43.instance
    val destinationLambda44 = DestinationLambda44.instance
    val destinationLambda45 = DestinationLambda45.instance
    val destinationLambda46 = DestinationLambda46.instance
    val destinationLambda47 = DestinationLambda47.instance
}
