package app.navigation6

import app.navigation.destinations.Destinations
import doctor.profile.ui.DoctorClinicScreen
import app.editor.actions.EventEditScreen
import app.events.ui.EventDetailsScreen
import events3.EventsScreen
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
            DestinationRenderer(Destinations.Root::class, ComposableSingletons.lambda1),
            DestinationRenderer(Destinations.DeniedAccess::class, ComposableSingletons.destinationLambda2),
            DestinationRenderer(Destinations.Updates.SoftAppUpdate::class, ComposableSingletons.lambda2),
            DestinationRenderer(Destinations.Update.ForceUpdateDestination::class, ComposableSingletons.destinationLambda4),
            DestinationRenderer(Destinations.SyneTec::class, ComposableSingletons.bottomSheetDestinationContent),
            DestinationRenderer(Destinations.DoctorProfile::class, ComposableSingletons.bottomSheetDestinationPreview),
            DestinationRenderer(
                Destinations.DoctorClinic::class
            ) { destination: Destinations.DoctorClinic, bottomSheetState ->
                DoctorClinicScreen(
                    destination = destination,
                    bottomSheetState = bottomSheetState,
                    onClose = { navigation.navigateBack() }
                )
            },
            DestinationRenderer(Destinations.DoctorReview::class, ComposableSingletons.bottomSheetDestinationSheet),
            DestinationRenderer(Destinations.ReviewsDestination::class, ComposableSingletons.bottomSheetDestinationPanel),
            DestinationRenderer(Destinations.Finances.InvoiceList::class, ComposableSingletons.destinationItemContent),
            DestinationRenderer(Destinations.Invoices.Destination::class, ComposableSingletons.lambda10),
            DestinationRenderer(Destinations.Finances.Acts::class, ComposableSingletons.destinationLambda11),
            DestinationRenderer(Destinations.Finances.ActDetails::class, ComposableSingletons.destinationLambda12),
            DestinationRenderer(Destinations.PaymentArgs.Destination::class, ComposableSingletons.destinationLambda13),
            DestinationRenderer(Destinations.Finances.PaymentArgs::class, ComposableSingletons.destinationLambda14),
            DestinationRenderer(Destinations.Payment.SavedCardsDestination::class, ComposableSingletons.destinationLambda15),
            DestinationRenderer(Destinations.ReducerScope.PaymentRules::class, ComposableSingletons.destinationLambda16),
            DestinationRenderer(Destinations.Finances.PaymentSuccess::class, ComposableSingletons.destinationLambda17),
            DestinationRenderer(Destinations.Payment.SberPayment::class, ComposableSingletons.destinationLambda18),
            DestinationRenderer(Destinations.NewsDetails::class, ComposableSingletons.destinationLambda19),
            DestinationRenderer(Destinations.NorneLin::class, ComposableSingletons.destinationLambda20),
            DestinationRenderer(Destinations.Campaign::class, ComposableSingletons.destinationLambda21),
            DestinationRenderer(Destinations.ServiceDetails::class, ComposableSingletons.destinationLambda22),
            DestinationRenderer(Destinations.AppointmentTypeSelection::class, ComposableSingletons.destinationLambda23),
            DestinationRenderer(Destinations.Appointment.PersonalInfo::class, ComposableSingletons.destinationLambda24),
            DestinationRenderer(Destinations.Referrals.ZenleNex::class, ComposableSingletons.destinationScreenContent),
            DestinationRenderer(Destinations.ZenleNex.EditScreen.ReferralDestination::class, ComposableSingletons.bottomSheetDestinationDialog),
            DestinationRenderer(Destinations.Referrals.Referral.MedicalReferralDetails::class, ComposableSingletons.destinationCardContent),
            DestinationRenderer(Destinations.Referrals.DiagnosesSearch::class, ComposableSingletons.destinationBannerContent),
            DestinationRenderer(Destinations.Referrals.RenlaRio::class, ComposableSingletons.destinationFooterContent),
            DestinationRenderer(Destinations.Appointment.Questionnaire::class, ComposableSingletons.destinationHeaderContent),
            DestinationRenderer(Destinations.CityFilterSearch::class, ComposableSingletons.destinationTopBarContent),
            DestinationRenderer(Destinations.SelectClinics::class, ComposableSingletons.lambda33),
            DestinationRenderer(Destinations.Events.EventsDestination::class, ComposableSingletons.destinationLambda34),
            DestinationRenderer(Destinations.Events.Details.Destination::class, ComposableSingletons.destinationLambda35),
            // The navigator's event destinations open the same screens: details from outside the
            // list show an actual event, create opens the editor, and the calendar is the archive.
            DestinationRenderer(Destinations.Events.Destination.Details::class) { destination: Destinations.Events.Destination.Details, bottomSheetState ->
                EventDetailsScreen(Destinations.Events.Details.Destination(destination.eventId, Destinations.Events.Details.Destination.Mode.Actual, destination.title), bottomSheetState)
            },
            DestinationRenderer(Destinations.Events.Destination.Create::class) { _: Destinations.Events.Destination.Create, _ ->
                EventEditScreen(Destinations.Events.Details.EventDestination(Destinations.Events.Details.EventDestination.Mode.Create))
            },
            DestinationRenderer(Destinations.Events.Calendar::class) { _: Destinations.Events.Calendar, _ ->
                EventsScreen(Destinations.Events.EventsDestination(Destinations.Events.EventsDestination.Type.Archive))
            },
            DestinationRenderer(Destinations.Events.Details.EventDestination::class, ComposableSingletons.destinationLambda36),
            DestinationRenderer(Destinations.Booking.SelectSpecializationDestination::class, ComposableSingletons.destinationLambda37),
            DestinationRenderer(Destinations.SelectServiceDestination::class, ComposableSingletons.destinationLambda38),
            DestinationRenderer(Destinations.Booking.DoctorSelectTime::class, ComposableSingletons.destinationLambda39),
            DestinationRenderer(Destinations.ConfirmPersonalInfo.AppointmentRequestSent::class, ComposableSingletons.destinationLambda40),
            DestinationRenderer(Destinations.Doctor.IxbeDex::class, ComposableSingletons.destinationLambda41),
            DestinationRenderer(Destinations.Flow.EsiaAuth::class, ComposableSingletons.destinationLambda42),
            DestinationRenderer(Destinations.Appointment.ConfirmationStep::class, ComposableSingletons.destinationLambda43),
            DestinationRenderer(Destinations.Appointment.AcceptTerms::class, ComposableSingletons.destinationLambda44),
            DestinationRenderer(Destinations.Appointment.Confirm::class, ComposableSingletons.destinationLambda45),
            DestinationRenderer(Destinations.Appointment.ViewTerms::class, ComposableSingletons.destinationLambda46),
            DestinationRenderer(Destinations.PdfViewer::class, ComposableSingletons.destinationLambda47)
        ) + customSpecificComposeDestinationsProvider.matchesList
    }
}

