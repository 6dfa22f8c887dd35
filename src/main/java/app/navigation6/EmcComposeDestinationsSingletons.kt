/*
 * Maps fifteen destination types to screen composables, each held as a function-typed property of
 * one internal object. Every property is a @Composable lambda that takes a destination and a
 * SheetState, calls exactly one screen with that destination, and returns that call's Unit result.
 * Only contentLambda2, 3, 9 and 10 also forward the SheetState. The others discard it with an
 * underscore. Because these are properties of an object, each lambda is created once when the
 * object initializes, and every read returns that same instance.
 */
package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations.Health.Records.Notes as DestinationEight
import app.navigation.destinations.Destinations.Emc.Health.CylaNia as DestinationEleven
import app.navigation.destinations.Destinations.Flow.Step.Screen.DestinationFifteen
import app.navigation.destinations.Destinations.Main.LorriBex.BrateRio as DestinationFive
import app.navigation.destinations.Destinations.Emc.Sections.HealthPlan as DestinationFour
import app.navigation.destinations.Destinations.Nested.Screens.SubScreens.DestinationFourteen
import app.navigation.destinations.Destinations.Nested.Screens.DestinationNine
import app.navigation.destinations.Destinations.DestinationOne
import app.navigation.destinations.Destinations.HealthPlan.Goals.Archived as DestinationSeven
import app.navigation.destinations.Destinations.Main.LorriBex.Anamnesis as DestinationSix
import app.navigation.destinations.Destinations.Medical.Referrals.Details.ArchivedReferralsMainList as DestinationTen
import app.navigation.destinations.Destinations.Documents.Details.Destination.DocumentsDetails as DestinationThirteen
import app.navigation.destinations.Destinations.Emc.Finances.CashFlow as DestinationThree
import app.navigation.destinations.Destinations.Nested.Screens.SubScreens.DestinationTwelve
import app.navigation.destinations.Destinations.Main.Emc.Finances as DestinationTwo
import app.documents.ui.DocumentsScreen
import app.finances.patients.EmcFinancesScreen
import app.monthpicker.EmcHealthPlanReferralsScreen
import app.ui.compose.EmcHealthPlanGoalsScreen
import cashflow.ui.CashFlowScreen
import doctor.onduty.EmcStartScreen
import talnoren.ui.TalnoRenScreen
import healthplan.notes.ui.EmcHealthPlanNotesScreen
import lorribex.LorriBexScreen
import anamnesis.EmcHealthPlanGoalsDetailsScreen
import detailsscreen.DetailsScreen
import referrals.archived.ui.ArchivedReferralsScreen
import cylania.CylaNiaScreen
import goals.archived.ui.EmcHealthPlanArchivedGoalsScreen
import success.SuccessScreen
import androidx.compose.material3.SheetState

/** Composable content for each destination; the second argument is the bottom sheet state. */
internal object EmcComposeDestinationsSingletons {

    /**
     * The SheetState is dropped, so EmcStartScreen gets only the destination. The labeled return
     * just yields the screen call's Unit, so the body behaves the same as a plain expression
     * lambda.
     */
    val contentLambda1:
    @Composable (
        DestinationOne,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda1@{ destination, _ ->
                return@appNavigation6ContentLambda1 EmcStartScreen(
                    destination
                )
            }

    /**
     * Both arguments are passed through in the same order, so EmcFinancesScreen receives the exact
     * SheetState the caller supplies. Replacing bottomSheetState with an underscore here would
     * leave that screen without the sheet.
     */
    val contentLambda2:
    @Composable (
        DestinationTwo,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda2@{ destination, bottomSheetState ->
                return@appNavigation6ContentLambda2 EmcFinancesScreen(
                    destination,
                    bottomSheetState
                )
            }

    /**
     * Like contentLambda2, this is a sheet-aware entry: CashFlowScreen is called with the
     * destination and the caller's SheetState, unchanged.
     */
    val contentLambda3:
    @Composable (
        DestinationThree,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda3@{ destination, bottomSheetState ->
                return@appNavigation6ContentLambda3 CashFlowScreen(destination, bottomSheetState)
            }

    /**
     * Only the destination reaches LorriBexScreen; the second argument is unused.
     */
    val contentLambda4:
    @Composable (
        DestinationFour,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda4@{ destination, _ ->
                return@appNavigation6ContentLambda4 LorriBexScreen(destination)
            }

    /**
     * This entry is destination-only; EmcHealthPlanGoalsScreen never sees the SheetState.
     */
    val contentLambda5:
    @Composable (
        DestinationFive,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda5@{ destination, _ ->
                return@appNavigation6ContentLambda5 EmcHealthPlanGoalsScreen(destination)
            }

    /**
     * EmcHealthPlanGoalsDetailsScreen receives only the destination; the sheet argument is
     * discarded.
     */
    val contentLambda6:
    @Composable (
        DestinationSix,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda6@{ destination, _ ->
                return@appNavigation6ContentLambda6 EmcHealthPlanGoalsDetailsScreen(destination)
            }

    /**
     * EmcHealthPlanArchivedGoalsScreen receives only the destination, with the second parameter
     * unused.
     */
    val contentLambda7:
    @Composable (
        DestinationSeven,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda7@{ destination, _ ->
                return@appNavigation6ContentLambda7 EmcHealthPlanArchivedGoalsScreen(destination)
            }

    /**
     * EmcHealthPlanNotesScreen receives only the destination, and the SheetState is ignored.
     */
    val contentLambda8:
    @Composable (
        DestinationEight,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda8@{ destination, _ ->
                return@appNavigation6ContentLambda8 EmcHealthPlanNotesScreen(destination)
            }

    /**
     * This is the third of the four entries that forward the sheet. EmcHealthPlanReferralsScreen
     * gets the destination first, then the caller's SheetState.
     */
    val contentLambda9:
    @Composable (
        DestinationNine,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda9@{ destination, bottomSheetState ->
                return@appNavigation6ContentLambda9 EmcHealthPlanReferralsScreen(
                    destination,
                    bottomSheetState
                )
            }

    /**
     * This is the last sheet-aware entry. ArchivedReferralsScreen is called with the destination
     * and the same SheetState that was passed in.
     */
    val contentLambda10:
    @Composable (
        DestinationTen,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda10@{ destination, bottomSheetState ->
                return@appNavigation6ContentLambda10 ArchivedReferralsScreen(
                    destination,
                    bottomSheetState
                )
            }

    /**
     * CylaNiaScreen receives only the destination; the sheet argument is unused.
     */
    val contentLambda11:
    @Composable (
        DestinationEleven,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda11@{ destination, _ ->
                return@appNavigation6ContentLambda11 CylaNiaScreen(destination)
            }

    /**
     * DocumentsScreen receives only the destination; the SheetState is discarded.
     */
    val contentLambda12:
    @Composable (
        DestinationTwelve,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda12@{ destination, _ ->
                return@appNavigation6ContentLambda12 DocumentsScreen(destination)
            }

    /**
     * DetailsScreen receives only the destination, and the second parameter is ignored.
     */
    val contentLambda13:
    @Composable (
        DestinationThirteen,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda13@{ destination, _ ->
                return@appNavigation6ContentLambda13 DetailsScreen(destination)
            }

    /**
     * SuccessScreen receives only the destination; the sheet argument is unused.
     */
    val contentLambda14:
    @Composable (
        DestinationFourteen,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda14@{ destination, _ ->
                return@appNavigation6ContentLambda14 SuccessScreen(destination)
            }

    /**
     * TalnoRenScreen receives only the destination. The lambda keeps the same (destination,
     * SheetState) signature as all fifteen properties, even though the sheet goes unused here.
     */
    val contentLambda15:
    @Composable (
        DestinationFifteen,
        SheetState,
    )
    -> Unit =
            appNavigation6ContentLambda15@{ destination, _ ->
                return@appNavigation6ContentLambda15 TalnoRenScreen(destination)
            }

}
