/*
 * Supplies a fixed list of destination renderers. Each one pairs a destination class with a
 * prebuilt lambda from EmcComposeDestinationsSingletons, and the lambdas are numbered one to
 * fifteen in list order. The class implements the provider interface whose matchesList
 * ComposeDestinationsProviderImpl appends after its own entries. When it is the provider bound for
 * injection, these destinations are offered alongside the shared ones. Several adapter entries in
 * ComposeDestinationsProviderImpl build destinations of classes listed here and call the same
 * numbered lambdas directly.
 */
package app.navigation6

import app.navigation.destinations.Destinations
import app.nav.ComposeDestinationMatch as DestinationRenderer
import app.nav.DestinationMatchSource as DestinationsProvider

/**
 * Holds no state of its own; the renderer list is its only member.
 */
class NestedDestinationsProvider : DestinationsProvider<Destinations> {
    /**
     * This is a getter with no backing field, so every read builds a new list.
     */
    override val matchesList: List<DestinationRenderer<out Destinations>> get() {
        // HealthPlan, BrateRio, Archived, Notes, DestinationNine, ArchivedReferralsMainList,
        // CylaNia and DestinationFourteen are among the destinations that adapters elsewhere
        // construct before calling the matching lambdas. Changing the lambda paired with one of
        // them here would not change those adapters.
        return listOf(
            DestinationRenderer(
                Destinations.DestinationOne::class,
                EmcComposeDestinationsSingletons.contentLambda1
            ),
            DestinationRenderer(
                Destinations.Main.Emc.Finances::class,
                EmcComposeDestinationsSingletons.contentLambda2
            ),
            DestinationRenderer(
                Destinations.Emc.Finances.CashFlow::class,
                EmcComposeDestinationsSingletons.contentLambda3
            ),
            DestinationRenderer(
                Destinations.Emc.Sections.HealthPlan::class,
                EmcComposeDestinationsSingletons.contentLambda4
            ),
            DestinationRenderer(
                Destinations.Main.LorriBex.BrateRio::class,
                EmcComposeDestinationsSingletons.contentLambda5
            ),
            DestinationRenderer(
                Destinations.Main.LorriBex.Anamnesis::class,
                EmcComposeDestinationsSingletons.contentLambda6
            ),
            DestinationRenderer(
                Destinations.HealthPlan.Goals.Archived::class,
                EmcComposeDestinationsSingletons.contentLambda7
            ),
            DestinationRenderer(
                Destinations.Health.Records.Notes::class,
                EmcComposeDestinationsSingletons.contentLambda8
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.DestinationNine::class,
                EmcComposeDestinationsSingletons.contentLambda9
            ),
            DestinationRenderer(
                Destinations.Medical.Referrals.Details.ArchivedReferralsMainList::class,
                EmcComposeDestinationsSingletons.contentLambda10
            ),
            DestinationRenderer(
                Destinations.Emc.Health.CylaNia::class,
                EmcComposeDestinationsSingletons.contentLambda11
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.SubScreens.DestinationTwelve::class,
                EmcComposeDestinationsSingletons.contentLambda12
            ),
            DestinationRenderer(
                Destinations.Documents.Details.Destination.DocumentsDetails::class,
                EmcComposeDestinationsSingletons.contentLambda13
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.SubScreens.DestinationFourteen::class,
                EmcComposeDestinationsSingletons.contentLambda14
            ),
            DestinationRenderer(
                Destinations.Flow.Step.Screen.DestinationFifteen::class,
                EmcComposeDestinationsSingletons.contentLambda15
            ),
        )
    }
}
