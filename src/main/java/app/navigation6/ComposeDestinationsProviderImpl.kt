package app.navigation6

import app.navigation.destinations.Destinations
import doctor.profile.ui.DoctorClinicScreen
import app.nav.DestinationMatches
import app.nav.ComposeDestinationMatch as DestinationRenderer
import app.nav.DestinationMatchSource as DestinationsProvider
import app.navigation8.NavigationCommands

/**
 * Combines the fixed renderers for Destinations with those the injected provider returns.
 * DoctorClinic is the one entry written inline because its click handler captures navigation.
 * Clicking a doctor calls navigateBack rather than opening another destination. The destination
 * object is passed to the screen as params, and the renderer's second argument is passed as
 * skipPartiallyExpandedSettings.
 */
class ComposeDestinationsProviderImpl(
    private val navigation: NavigationCommands<Destinations>,
    private val customSpecificComposeDestinationsProvider: DestinationsProvider<Destinations>
) : DestinationMatches<Destinations> {
    /**
     * A new list is built on every call, and the custom provider is asked again each time, so
     * neither result is cached here. The module binds this class as a factory, so each injection
     * also gets a new instance. The fixed entries always come first in the result. Nothing removes
     * duplicates: if the custom provider also returns a renderer for one of these classes, both
     * entries stay in the list, and whoever reads it decides which one is used. An empty list from
     * the provider leaves only the fixed entries.
     */
    override val matches: List<DestinationRenderer<out Destinations>> get() {
        // Shared destinations first, then the ones supplied by the custom provider.
        return listOf(
            DestinationRenderer(Destinations.Screen0::class, ComposableSingletons.getLambda1()),
            DestinationRenderer(Destinations.Screen1::class, ComposableSingletons.getLambda2()),
            DestinationRenderer(Destinations.Flow.Screen2::class, ComposableSingletons.getLambda3()),
            DestinationRenderer(Destinations.Flow.Screen3::class, ComposableSingletons.getLambda4()),
            DestinationRenderer(Destinations.Screen4::class, ComposableSingletons.getLambda5()),
            DestinationRenderer(Destinations.Screen5::class, ComposableSingletons.getLambda6()),
            DestinationRenderer(
                Destinations.DoctorClinic::class
            ) { destination: Destinations.DoctorClinic, bottomSheetState ->
                DoctorClinicScreen(
                    params = destination,
                    skipPartiallyExpandedSettings = bottomSheetState,
                    onDoctorClick = { navigation.navigateBack() }
                )
            },
            DestinationRenderer(Destinations.Screen7::class, ComposableSingletons.getLambda7()),
            DestinationRenderer(Destinations.Screen8::class, ComposableSingletons.getLambda8()),
            DestinationRenderer(Destinations.Group.ReviewsDestination::class, ComposableSingletons.getLambda9()),
            DestinationRenderer(Destinations.Group.Screen10::class, ComposableSingletons.getLambda10()),
            DestinationRenderer(Destinations.Group.Screen11::class, ComposableSingletons.getLambda11()),
            DestinationRenderer(Destinations.Group.Screen12::class, ComposableSingletons.getLambda12()),
            DestinationRenderer(Destinations.Group.Screen13::class, ComposableSingletons.getLambda13()),
            DestinationRenderer(Destinations.Group.Screen14::class, ComposableSingletons.getLambda14()),
            DestinationRenderer(Destinations.Group.Screen15::class, ComposableSingletons.getLambda15()),
            DestinationRenderer(Destinations.Group.Screen16::class, ComposableSingletons.getLambda16()),
            DestinationRenderer(Destinations.Group.Screen17::class, ComposableSingletons.getLambda17()),
            DestinationRenderer(Destinations.Group.Screen18::class, ComposableSingletons.getLambda18()),
            DestinationRenderer(Destinations.Screen19::class, ComposableSingletons.getLambda19()),
            DestinationRenderer(Destinations.Screen20::class, ComposableSingletons.getLambda20()),
            DestinationRenderer(Destinations.Screen21::class, ComposableSingletons.getLambda21()),
            DestinationRenderer(Destinations.Screen22::class, ComposableSingletons.getLambda22()),
            DestinationRenderer(Destinations.Section.Screen23::class, ComposableSingletons.getLambda23()),
            DestinationRenderer(Destinations.Section.Screen24::class, ComposableSingletons.getLambda24()),
            DestinationRenderer(Destinations.Section.Screen25::class, ComposableSingletons.getLambda25()),
            DestinationRenderer(Destinations.Branch.Screen26::class, ComposableSingletons.getLambda26()),
            DestinationRenderer(Destinations.Branch.SubBranch.Screen27::class, ComposableSingletons.getLambda27()),
            DestinationRenderer(Destinations.Branch.SubBranch.Screen28::class, ComposableSingletons.getLambda28()),
            DestinationRenderer(Destinations.Branch.Screen29::class, ComposableSingletons.getLambda29()),
            DestinationRenderer(Destinations.Branch.Screen30::class, ComposableSingletons.getLambda30()),
            DestinationRenderer(Destinations.Section.Screen31::class, ComposableSingletons.getLambda31()),
            DestinationRenderer(Destinations.Screen32::class, ComposableSingletons.getLambda32()),
            DestinationRenderer(Destinations.Screen33::class, ComposableSingletons.getLambda33()),
            DestinationRenderer(Destinations.Area.Screen34::class, ComposableSingletons.getLambda34()),
            DestinationRenderer(Destinations.Area.SubArea.Screen35::class, ComposableSingletons.getLambda35()),
            DestinationRenderer(Destinations.Area.SubArea.Screen36::class, ComposableSingletons.getLambda36()),
            DestinationRenderer(Destinations.Section.Screen37::class, ComposableSingletons.getLambda37()),
            DestinationRenderer(Destinations.Section.Screen38::class, ComposableSingletons.getLambda38()),
            DestinationRenderer(Destinations.Section.Screen39::class, ComposableSingletons.getLambda39()),
            DestinationRenderer(Destinations.Section.Screen40::class, ComposableSingletons.getLambda40()),
            DestinationRenderer(Destinations.Section.Screen41::class, ComposableSingletons.getLambda41()),
            DestinationRenderer(Destinations.Section.Screen42::class, ComposableSingletons.getLambda42()),
            DestinationRenderer(Destinations.Section.Screen43::class, ComposableSingletons.getLambda43()),
            DestinationRenderer(Destinations.Section.Screen44::class, ComposableSingletons.getLambda44()),
            DestinationRenderer(Destinations.Section.Screen45::class, ComposableSingletons.getLambda45()),
            DestinationRenderer(Destinations.Section.Screen46::class, ComposableSingletons.getLambda46()),
            DestinationRenderer(Destinations.Screen47::class, ComposableSingletons.getLambda47())
        ) + customSpecificComposeDestinationsProvider.matchesList
    }
}
