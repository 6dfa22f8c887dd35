/*
 * Maps each navigation destination class to the composable that draws it, so a navigation host can
 * find the renderer for the destination being shown. Most entries point at prebuilt composable
 * lambdas held in singleton objects. The rest are inline adapters: they turn one destination into
 * the one an existing screen reads, then call that screen's lambda with the same bottom-sheet
 * state. A few inline entries draw a screen directly or start outside work, and these leave
 * through navigateBack on the injected navigation commands. The shared entries are followed by
 * those of the injected provider, so both sets are returned together on every read of matches.
 */
package app.navigation6

import app.clinics.filter2.SelectClinicsScreen
import app.navigation.destinations.Destinations
import doctor.profile.ui.DoctorClinicScreen
import app.editor.actions.EventEditScreen
import app.events.ui.EventDetailsScreen
import events3.EventsScreen
import referrals.details.ui.ZenleNexDetailsScreen
import app.nav.DestinationMatches
import app.nav.ComposeDestinationMatch as DestinationRenderer
import app.nav.DestinationMatchSource as DestinationsProvider
import app.navigation8.NavigationCommands
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import app.navigation4.backButton
import app.ui.compose2.ButtonState
import app.ui.compose2.StubScreenLayout
import app.ui.state.Amount
import me.ondoc.data.models.Currency
import me.ondoc.patient.ui.screens.events.payments.AppointmentEventPaymentActivity
import resources.DrawableRes
import resources.StringRes

/**
 * Takes the navigation commands that inline entries use to go back, and a second provider whose
 * matchesList is appended after the shared entries. Both are held for the life of the instance and
 * read each time matches is built.
 */
class ComposeDestinationsProviderImpl(
    private val navigation: NavigationCommands<Destinations>,
    private val customSpecificComposeDestinationsProvider: DestinationsProvider<Destinations>
) : DestinationMatches<Destinations> {
    /**
     * This is a getter with no backing field, so every read builds a new list and new adapter
     * lambdas that capture navigation. Each element pairs a destination class with a composable
     * that receives the destination, typed as that class, and the bottom-sheet state. Adapters
     * that ignore a parameter name it with an underscore. Shared entries come first in the result
     * and the custom provider's entries follow. Several adapters below expect one particular
     * variant of a sealed argument and cast to it, so any other variant reaching them throws
     * ClassCastException during composition.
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
            DestinationRenderer(Destinations.Payment.Invoices::class, ComposableSingletons.destinationItemContent),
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
            // The clinic picker the doctor search opens.
            DestinationRenderer(Destinations.ZalmeTec::class) { destination: Destinations.ZalmeTec, _ ->
                SelectClinicsScreen(destination)
            },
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
            DestinationRenderer(Destinations.Screen.IxbeDex::class, ComposableSingletons.destinationLambda41),
            DestinationRenderer(Destinations.Flow.EsiaAuth::class, ComposableSingletons.destinationLambda42),
            DestinationRenderer(Destinations.Appointment.ConfirmationStep::class, ComposableSingletons.destinationLambda43),
            DestinationRenderer(Destinations.Appointment.AcceptTerms::class, ComposableSingletons.destinationLambda44),
            DestinationRenderer(Destinations.Appointment.Confirm::class, ComposableSingletons.destinationLambda45),
            DestinationRenderer(Destinations.Appointment.ViewTerms::class, ComposableSingletons.destinationLambda46),
            DestinationRenderer(Destinations.PdfViewer::class, ComposableSingletons.destinationLambda47),
            // Destinations that callers forward to under another name than the screen's own: each
            // opens the existing screen with the destination that screen reads.
            DestinationRenderer(Destinations.AppDeprecated::class) { _: Destinations.AppDeprecated, s ->
                ComposableSingletons.destinationLambda4(Destinations.Update.ForceUpdateDestination, s)
            },
            DestinationRenderer(Destinations.Terms::class) { d: Destinations.Terms, s ->
                ComposableSingletons.destinationLambda46(Destinations.Appointment.ViewTerms(d.termsText), s)
            },
            DestinationRenderer(Destinations.Clinic::class) { d: Destinations.Clinic, s ->
                val mode = when (val args = d.arguments) {
                    is Destinations.Clinic.Arguments.Details -> Destinations.SyneTec.Mode.Detail(args.arg0, args.id)
                    else -> (args as Destinations.Clinic.Details.Clinic).let { Destinations.SyneTec.Mode.Detail(it.fromHomeServiceFeed, it.idClinic as Long) }
                }
                // Both branches produce a Detail mode with a flag and an id. The else branch
                // assumes that any other arguments are the Clinic details variant whose idClinic
                // is a Long, and either cast throws otherwise. For example, Details(arg0 = true,
                // id = 7) becomes SyneTec(Detail(true, 7)), which the same clinic-card lambda as
                // the SyneTec entry renders, with the caller's sheet state.
                ComposableSingletons.bottomSheetDestinationContent(Destinations.SyneTec(mode), s)
            },
            DestinationRenderer(Destinations.ClinicDetails::class) { d: Destinations.ClinicDetails, s ->
                val params = d.params as Destinations.ClinicDetails.Params.Default
                // Only the Default params variant is accepted, and any other variant makes the
                // cast throw. Its fromHistory flag and id become the Detail mode unchanged, so
                // this destination shows the same clinic card as SyneTec.
                ComposableSingletons.bottomSheetDestinationContent(Destinations.SyneTec(Destinations.SyneTec.Mode.Detail(params.fromHistory, params.id)), s)
            },
            DestinationRenderer(Destinations.Clinics::class) { d: Destinations.Clinics, s ->
                val source = d.source as Destinations.Clinics.Source.ById
                // Only the ById source is accepted, and another source makes the cast throw. Its
                // arg0 flag and id pass straight into the Detail mode of the clinic card.
                ComposableSingletons.bottomSheetDestinationContent(Destinations.SyneTec(Destinations.SyneTec.Mode.Detail(source.arg0, source.id)), s)
            },
            // Its callers pass the doctor's id.
            DestinationRenderer(Destinations.Doctor::class) { d: Destinations.Doctor, s ->
                ComposableSingletons.bottomSheetDestinationPreview(Destinations.DoctorProfile(d.clinicId), s)
            },
            DestinationRenderer(Destinations.MainTabs.Health.Tab::class) { d: Destinations.MainTabs.Health.Tab, s ->
                ComposableSingletons.destinationLambda35(Destinations.Events.Details.Destination(d.eventId, Destinations.Events.Details.Destination.Mode.Actual, d.title), s)
            },
            // The finances screen hands over the invoices it holds, so the list needn't load them again.
            DestinationRenderer(Destinations.Finances.Invoices::class) { d: Destinations.Finances.Invoices, s ->
                @Suppress("UNCHECKED_CAST")
                ComposableSingletons.destinationItemContent(Destinations.Payment.Invoices(d.arg0 as List<Long>, d.cachedAllInvoices as List<billing.InvoiceListItem>?), s)
            },
            DestinationRenderer(Destinations.Finances.SavedCardsDestination::class) { d: Destinations.Finances.SavedCardsDestination, s ->
                ComposableSingletons.destinationLambda15(Destinations.Payment.SavedCardsDestination(d.merchantId), s)
            },
            DestinationRenderer(Destinations.Payment.Invoice::class) { d: Destinations.Payment.Invoice, s ->
                ComposableSingletons.lambda10(Destinations.Invoices.Destination(d.invoice), s)
            },
            // Paying the chosen invoices or an analyzes order, or choosing a card for the merchant of the saved cards.
            DestinationRenderer(Destinations.Payment.PaymentArgs::class) { d: Destinations.Payment.PaymentArgs, s ->
                val args = (d.requests as? Destinations.Payment.PaymentArgs.Request.Invoices)?.let {
                    // The three cases are tried in order. An Invoices request wins even if the
                    // mode is also Order. Failing that, an Order mode is used, and its inner mode
                    // must be the Order payment args or that cast throws. Otherwise the mode must
                    // be Preselected, and the last cast throws if it is not. Example: an Invoices
                    // request with invoiceIds [3, 5] gives Title.Default with Mode.Invoice([3, 5],
                    // amount). A Preselected mode with id 9 and no Invoices request gives
                    // Title.AddCard with SaveCardForMerchant(9).
                    Destinations.Finances.PaymentArgs(Destinations.Finances.PaymentArgs.Title.Default, Destinations.Finances.PaymentArgs.Mode.Invoice(it.invoiceIds, it.amount))
                } ?: (d.mode as? Destinations.Payment.PaymentArgs.StartPaymentMode.Order)?.let {
                    // An analyzes order paid online (the checkout's payment screen).
                    Destinations.Finances.PaymentArgs(Destinations.Finances.PaymentArgs.Title.Default, Destinations.Finances.PaymentArgs.Mode.Online((it.mode as Destinations.Finances.Payment.PaymentArgs.Order).orderId))
                } ?: Destinations.Finances.PaymentArgs(
                    Destinations.Finances.PaymentArgs.Title.AddCard,
                    Destinations.Finances.PaymentArgs.Mode.SaveCardForMerchant((d.mode as Destinations.Payment.PaymentArgs.Mode.Preselected).id),
                )
                // Whichever case was chosen, the same finances payment lambda renders it. The
                // three flows therefore share one payment screen and differ only in title and
                // mode.
                ComposableSingletons.destinationLambda14(args, s)
            },
            DestinationRenderer(Destinations.Emc.Main.DestinationEleven::class) { _: Destinations.Emc.Main.DestinationEleven, s ->
                EmcComposeDestinationsSingletons.contentLambda11(Destinations.Emc.Health.CylaNia, s)
            },
            DestinationRenderer(Destinations.Flow.Step.Screen.DestinationFourteen::class) { _: Destinations.Flow.Step.Screen.DestinationFourteen, s ->
                EmcComposeDestinationsSingletons.contentLambda14(Destinations.Nested.Screens.SubScreens.DestinationFourteen, s)
            },
            DestinationRenderer(Destinations.Health.TreatmentPlan.Overview::class) { d: Destinations.Health.TreatmentPlan.Overview, s ->
                EmcComposeDestinationsSingletons.contentLambda4(Destinations.Emc.Sections.HealthPlan(d.u0435), s)
            },
            DestinationRenderer(Destinations.Main.LorriBex.HealthPlan::class) { _: Destinations.Main.LorriBex.HealthPlan, s ->
                EmcComposeDestinationsSingletons.contentLambda9(Destinations.Nested.Screens.DestinationNine, s)
            },
            DestinationRenderer(Destinations.Main.LorriBex.Goals::class) { d: Destinations.Main.LorriBex.Goals, s ->
                EmcComposeDestinationsSingletons.contentLambda5(Destinations.Main.LorriBex.BrateRio(isFirstLaunch = !d.isRead), s)
            },
            DestinationRenderer(Destinations.Main.LorriBex.ArchivedGoals::class) { _: Destinations.Main.LorriBex.ArchivedGoals, s ->
                EmcComposeDestinationsSingletons.contentLambda7(Destinations.HealthPlan.Goals.Archived, s)
            },
            // The curator's notes; reading them is tracked while some were unread.
            DestinationRenderer(Destinations.Main.LorriBex.CuratorNotes::class) { d: Destinations.Main.LorriBex.CuratorNotes, s ->
                EmcComposeDestinationsSingletons.contentLambda8(Destinations.Health.Records.Notes(d.connectionRequestId, d.hasUnreadNotes), s)
            },
            DestinationRenderer(Destinations.Referrals.Detail.ReferralDestination::class) { _: Destinations.Referrals.Detail.ReferralDestination, s ->
                EmcComposeDestinationsSingletons.contentLambda10(Destinations.Medical.Referrals.Details.ArchivedReferralsMainList(null), s)
            },
            // A referral just added is the user's own (secondary) one.
            DestinationRenderer(Destinations.Referrals.Detail.Referral::class) { d: Destinations.Referrals.Detail.Referral, _ ->
                ZenleNexDetailsScreen(Destinations.MedicalReferralDetails(d.id, Destinations.MedicalRoute.ReferralRoute.ReferralDestination.Mode.Secondary))
            },
            // A signed document shows the common success screen.
            DestinationRenderer(Destinations.Documents.Pdf.Signing.SignSuccess::class) { _: Destinations.Documents.Pdf.Signing.SignSuccess, s ->
                EmcComposeDestinationsSingletons.contentLambda14(Destinations.Nested.Screens.SubScreens.DestinationFourteen, s)
            },
            DestinationRenderer(Destinations.Documents.Details.Destination.DocumentsSuccess::class) { _: Destinations.Documents.Details.Destination.DocumentsSuccess, s ->
                EmcComposeDestinationsSingletons.contentLambda14(Destinations.Nested.Screens.SubScreens.DestinationFourteen, s)
            },
            // A placed callback request shows the booking flow's request-sent page; OK goes back to the times.
            DestinationRenderer(Destinations.Booking.Confirmation::class) { _: Destinations.Booking.Confirmation, _ ->
                BackHandler { navigation.navigateBack() }
                // This page has no view model and uses neither the destination nor the sheet
                // state; its illustration and texts all come from resources. The BackHandler
                // above, the top-bar back button and the OK button each only navigate back, so
                // every way out of this page returns to the previous destination.
                StubScreenLayout(
                    navigationTitleRes = StringRes.appointment,
                    iconRes = DrawableRes.uikit_illustration_confirm_widget,
                    subtitleRes = StringRes.callback_success_title,
                    titleRes = StringRes.callback_success_desc,
                    buttonState = ButtonState.Visible(StringRes.ok, true) { navigation.navigateBack() },
                    navigationButton = backButton { navigation.navigateBack() },
                )
            },
            // A clinic logo opens that clinic's card, as the clinic list does.
            DestinationRenderer(Destinations.Document::class) { d: Destinations.Document, s ->
                val params = d.documentParams as Destinations.Document.Open.Params
                // Only the Open.Params variant is accepted, and any other variant makes the cast
                // throw. Its arg0 flag and documentId become the Detail mode's flag and id, so the
                // result is the same clinic card the SyneTec entry shows.
                ComposableSingletons.bottomSheetDestinationContent(Destinations.SyneTec(Destinations.SyneTec.Mode.Detail(params.arg0, params.documentId)), s)
            },
            DestinationRenderer(Destinations.Referral::class) { d: Destinations.Referral, s ->
                val options = d.options as Destinations.Referral.Options.Edit
                // Only the Edit options are accepted. The flag is fixed to false and the options
                // id becomes the Detail id, so the clinic card opens with the same flag for every
                // caller.
                ComposableSingletons.bottomSheetDestinationContent(Destinations.SyneTec(Destinations.SyneTec.Mode.Detail(false, options.id)), s)
            },
            // Signing goes on at the document's page, which the browser opens.
            DestinationRenderer(Destinations.Documents.Pdf.Signing.SignByUrl::class) { d: Destinations.Documents.Pdf.Signing.SignByUrl, _ ->
                val uriHandler = LocalUriHandler.current
                // The effect is keyed on the destination. It runs once when this entry enters
                // composition, and again only if a different SignByUrl replaces it, so
                // recomposition alone does not reopen the browser.
                LaunchedEffect(d) {
                    // LocalUriHandler passes the url to the platform, which opens it outside this
                    // composition. This entry draws nothing of its own.
                    uriHandler.openUri(d.url)
                    // Going back right after the hand-off removes this empty screen. Returning
                    // from the browser then lands on the screen that opened the signing.
                    navigation.navigateBack()
                }
            },
            // The deposit is the clinic's: its id goes on to the payment as the replenished invoice.
            DestinationRenderer(Destinations.Finances.DepositReplenishment::class) { d: Destinations.Finances.DepositReplenishment, s ->
                ComposableSingletons.destinationLambda13(Destinations.PaymentArgs.Destination(d.clinicId.toString(), Currency.RUB), s)
            },
            DestinationRenderer(Destinations.PaymentArgs.Payment::class) { d: Destinations.PaymentArgs.Payment, s ->
                val kind = d.kind as Destinations.PaymentArgs.Payment.Kind.Replenishment
                // Only the Replenishment kind is accepted. kind.amount is converted with toLong,
                // and amount1 must be an Amount, whose amount becomes a BigDecimal; another kind
                // or another amount1 type makes a cast throw. For example, an amount1 whose amount
                // is 1500 gives the BigDecimal 1500.
                val mode = Destinations.Finances.PaymentArgs.Mode.DepositReplenishment(kind.amount.toLong(), (kind.amount1 as Amount).amount.toBigDecimal())
                // The same finances payment lambda as the PaymentArgs entries renders this
                // payment, with the Deposit title and the replenishment mode built above.
                ComposableSingletons.destinationLambda14(Destinations.Finances.PaymentArgs(Destinations.Finances.PaymentArgs.Title.Deposit, mode), s)
            },
            // An event's payment is the event payment screen; its result returns to the event.
            DestinationRenderer(Destinations.Payment.Details::class) { d: Destinations.Payment.Details, _ ->
                val args = d.args as Destinations.Payment.Details.Args.ForEvent
                // Only the ForEvent args are accepted, and other args make the cast throw. The
                // current context is read during composition because the activity is started with
                // it.
                val context = LocalContext.current
                // The launcher is remembered across recompositions. Whatever result the activity
                // returns, the callback only navigates back, which removes this screen because it
                // draws nothing itself.
                val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { navigation.navigateBack() }
                // The effect is keyed on args, so the event's payment activity starts once per
                // args value, with manualPayment false. The launcher is created in composition
                // before this effect runs, so it exists when the effect uses it.
                LaunchedEffect(args) { AppointmentEventPaymentActivity.startWithLauncher(context, launcher, args.eventId, manualPayment = false) }
            },
        ) + customSpecificComposeDestinationsProvider.matchesList
    }
}

