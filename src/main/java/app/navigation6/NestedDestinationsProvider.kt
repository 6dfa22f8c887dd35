package app.navigation6

import app.navigation.destinations.Destinations
import app.nav.ComposeDestinationMatch as DestinationRenderer
import app.nav.DestinationMatchSource as DestinationsProvider

/**
 * Supplies renderers for the Nested destinations: eleven under Nested.Screens and four under
 * Nested.Screens.SubScreens. It takes no constructor arguments, so it can be created without any
 * other bindings in place.
 */
class NestedDestinationsProvider : DestinationsProvider<Destinations> {
    /**
     * Returns the same fifteen class-to-content pairs on every call, each time in a new list. The
     * content lambdas come from the EmcComposeDestinationsSingletons getters rather than being
     * written here.
     */
    override val matchesList: List<DestinationRenderer<out Destinations>> get() {
        // The trailing comma after the last entry is valid Kotlin, so a new pair can be appended
        // without editing the line before it.
        return listOf(
            DestinationRenderer(
                Destinations.DestinationOne::class,
                EmcComposeDestinationsSingletons.getContentLambda1()
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.DestinationTwo::class,
                EmcComposeDestinationsSingletons.getContentLambda2()
            ),
            DestinationRenderer(
                Destinations.Emc.Finances.DestinationThree::class,
                EmcComposeDestinationsSingletons.getContentLambda3()
            ),
            DestinationRenderer(
                Destinations.Main.HealthPlan.LorriBex::class,
                EmcComposeDestinationsSingletons.getContentLambda4()
            ),
            DestinationRenderer(
                Destinations.Main.LorriBex.BrateRio::class,
                EmcComposeDestinationsSingletons.getContentLambda5()
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.DestinationSix::class,
                EmcComposeDestinationsSingletons.getContentLambda6()
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.DestinationSeven::class,
                EmcComposeDestinationsSingletons.getContentLambda7()
            ),
            DestinationRenderer(
                Destinations.HealthPlan.Notes::class,
                EmcComposeDestinationsSingletons.getContentLambda8()
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.DestinationNine::class,
                EmcComposeDestinationsSingletons.getContentLambda9()
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.DestinationTen::class,
                EmcComposeDestinationsSingletons.getContentLambda10()
            ),
            DestinationRenderer(
                Destinations.Emc.Health.CylaNia::class,
                EmcComposeDestinationsSingletons.getContentLambda11()
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.SubScreens.DestinationTwelve::class,
                EmcComposeDestinationsSingletons.getContentLambda12()
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.SubScreens.DestinationThirteen::class,
                EmcComposeDestinationsSingletons.getContentLambda13()
            ),
            DestinationRenderer(
                Destinations.Nested.Screens.SubScreens.DestinationFourteen::class,
                EmcComposeDestinationsSingletons.getContentLambda14()
            ),
            DestinationRenderer(
                Destinations.DestinationFifteen::class,
                EmcComposeDestinationsSingletons.getContentLambda15()
            ),
        )
    }
}
