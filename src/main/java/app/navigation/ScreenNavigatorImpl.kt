/*
 * Turns each navigation request, a `Screen` value, into one concrete action: starting an activity,
 * showing a dialog or dialog fragment, finishing or updating the current activity, or handing the
 * request to the `ScreenHandler`. Everything goes through one `navigate` method. It first checks
 * that the `ActivityTracker` is registered, then takes the tracker's current activity as the
 * default launch context, then matches the screen in a long `when`. Screens that return a result
 * carry their own activity, fragment, request code or `ActivityResultLauncher`, so the result
 * reaches whoever asked rather than whichever activity is tracked. A few branches read
 * `FeatureFlags` on every call to choose between the events v2 screen and the older event screens.
 */
package app.navigation

import android.app.Activity
import android.app.AlertDialog
import androidx.core.os.bundleOf
import app.addclinic.AddClinicByPromocodeFragment
import app.addclinic.AddClinicSuccessDialog
import app.chat.search.ChatTargetDialogFragment
import app.bootstrap.FeatureFlags
import app.intent.BaseActivity
import app.intent.newIntent
import app.mvp.InsuranceProgramFilter
import app.navigation.destinations.Destinations
import app.navigation2.ClinicsNavItem
import app.navigation2.MedicalRecordNavItem
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import app.navigation7.ScreenHandler
import doctorlist.DoctorListMode
import me.ondoc.features.campaign.ui.CampaignActivity
import me.ondoc.patient.features.analyzes.ui.AnalyzesActivity
import me.ondoc.patient.features.app.update.ui.AppUpdateActivity
import me.ondoc.patient.features.clinic.profile.ui.SyneTecActivity
import me.ondoc.patient.features.clinics.privacy.ui.ClinicsPrivacyActivity
import me.ondoc.patient.features.doctor.profile.ui.DoctorProfileActivity
import me.ondoc.patient.features.doctor.review.ui.DoctorReviewActivity
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.features.events.ui.EventsActivity
import me.ondoc.patient.features.finances.payment.ui.PaymentActivity
import me.ondoc.patient.features.finances.payment.ui.cloudpayments.CloudPayments3DSecureConfirmActivity
import me.ondoc.patient.features.medical.referrals.ui.ZenleNexActivity
import me.ondoc.patient.features.my.clinics.ui.NorneLinActivity
import me.ondoc.patient.features.news.ui.NewsActivity
import me.ondoc.patient.features.payments.ui.payments.clinics.ClinicPaymentsHistoryActivity
import me.ondoc.patient.features.payments.ui.payments.emc.EMCCardSaveActivity
import me.ondoc.patient.features.payments.ui.payments.success.FinancePaymentSuccessActivity
import me.ondoc.patient.features.refund.ui.RequestRefundActivity
import me.ondoc.patient.features.root.navigation.ui.HostActivity
import me.ondoc.patient.features.stories.ui.StoryActivity
import me.ondoc.patient.libs.files.pdfviewer.ui.PdfViewerActivity
import me.ondoc.patient.libs.phone.email.confirmation.ui.ConfirmationActivity
import me.ondoc.patient.ui.screens.appointment.AppointmentClinicRequestConstructorActivity
import me.ondoc.patient.ui.screens.appointment.AppointmentFlowActivity
import me.ondoc.patient.ui.screens.auth.ConfirmCodeActivity
import me.ondoc.patient.ui.screens.auth.IncompatibleCustomActivity
import me.ondoc.patient.ui.screens.auth.PatientAgreementConfirmCodeActivity
import me.ondoc.patient.ui.screens.auth.PatientAuthActivity
import me.ondoc.patient.ui.screens.auth.PatientStrongPasswordActivity
import me.ondoc.patient.ui.screens.bonus.BonusActivity
import me.ondoc.patient.ui.screens.chats.text.messages.PatientChatMessagesActivity
import me.ondoc.patient.ui.screens.chats.text.search.ChatClinicSearchActivity
import me.ondoc.patient.ui.screens.chats.video.LivekitCallActivity
import me.ondoc.patient.ui.screens.chats.video.MelbevexCallActivity
import me.ondoc.patient.ui.screens.clinics.campaign.ClinicCampaignListActivity
import me.ondoc.patient.ui.screens.clinics.editing.AddClinicActivity
import me.ondoc.patient.ui.screens.clinics.profile.CallbackLaterActivity
import me.ondoc.patient.ui.screens.clinics.profile.ClinicAffiliatesMapActivity
import me.ondoc.patient.ui.screens.clinics.profile.ClinicDirectionsSearchActivity
import me.ondoc.patient.ui.screens.clinics.profile.ClinicPriceListActivity
import me.ondoc.patient.ui.screens.clinics.profile.ClinicReviewActivity
import me.ondoc.patient.ui.screens.clinics.v2.ClinicsOverviewActivity
import me.ondoc.patient.ui.screens.common.SimpleWebViewActivity
import me.ondoc.patient.ui.screens.doctors.editing.AddDoctorActivity
import me.ondoc.patient.ui.screens.doctors.profile.ChatTypeActivity
import me.ondoc.patient.ui.screens.doctors.profile.IxbeDexCallActivity
import me.ondoc.patient.ui.screens.doctors.profile.IxbeDexCallBackActivity
import me.ondoc.patient.ui.screens.doctors.select.SelectDoctorActivity
import me.ondoc.patient.ui.screens.doctors.v2.DoctorsOverviewActivity
import me.ondoc.patient.ui.screens.selrotix.dranelio.DoctorDraneLioActivity
import me.ondoc.patient.ui.screens.selrotix.program.activate.ActivateFlowActivity
import me.ondoc.patient.ui.screens.selrotix.program.details.ProgramDetailsActivity
import me.ondoc.patient.ui.screens.events.details.EventDetailsActivity
import me.ondoc.patient.ui.screens.events.details.EventMapActivity
import me.ondoc.patient.ui.screens.settings.security.password.PatientChangePasswordActivity
import me.ondoc.patient.ui.screens.events.editing.EventAddEditActivity
import me.ondoc.patient.ui.screens.examinations.details.ExaminationDetailsActivity
import me.ondoc.patient.ui.screens.events.payments.AppointmentEventPaymentActivity
import me.ondoc.patient.ui.screens.events.places.PlacesSearchActivity
import me.ondoc.patient.ui.screens.family.SettingsFamilyActivity
import me.ondoc.patient.ui.screens.feed.FeedHistoryActivity
import me.ondoc.patient.ui.screens.home.PatientHomeActivity
import me.ondoc.patient.ui.screens.home.health.howto.HowToUseOndocActivity
import me.ondoc.patient.ui.screens.insurance.InsuranceCertificateConnectActivity
import me.ondoc.patient.ui.screens.insurance.clinics.ClinicsSearchResultsActivity
import me.ondoc.patient.ui.screens.loyalty.LoyaltyAgreementActivity
import me.ondoc.patient.ui.screens.medicine.details.MedicineDetailsActivity
import me.ondoc.patient.ui.screens.patient.confirmation.CabinetConnectActivity
import me.ondoc.patient.ui.screens.patient.confirmation.PatientConfirmationFlowActivity
import me.ondoc.patient.ui.screens.patient.profile.PatientProfileActivity
import me.ondoc.patient.ui.screens.pincode.PinCodeActivity
import me.ondoc.patient.ui.screens.search.ClinicSearchNewActivity
import me.ondoc.patient.ui.screens.search.cities.CitySearchActivity
import me.ondoc.patient.ui.screens.search.specializations.SpecializationSearchActivity
import me.ondoc.patient.ui.screens.drabebex.DrabeBexFlowActivity
import me.ondoc.patient.ui.screens.settings.EsiaActivity
import me.ondoc.patient.ui.screens.settings.EsiaOauthActivity
import me.ondoc.patient.ui.screens.settings.notifications.PatientNotificationsSettingsActivity
import me.ondoc.patient.ui.screens.settings.privacy.SharingSettingsActivity
import me.ondoc.patient.ui.screens.settings.privacy.clinics.access.ClinicShareAccessFlowActivity
import me.ondoc.patient.ui.screens.settings.security.edit.phone.PatientPhoneEditFlowActivity
import me.ondoc.patient.ui.screens.settings.security.highsecurity.HighSecurityActivity
import me.ondoc.patient.ui.screens.settings.support.PatientSupportActivity
import me.ondoc.patient.ui.screens.settings.videocalls.VideoSessionAwaitActivity
import me.ondoc.patient.ui.screens.splash.IntroActivity
import me.ondoc.patient.ui.screens.surveys.marketing.SurveyActivity
import me.ondoc.patient.ui.screens.surveys.medical.MedicalSurveyActivity
import me.ondoc.platform.ui.screens.util.ImageViewerActivity

/**
 * Stateless router behind the `Navigator` interface. It holds only two collaborators.
 * `customActivityNavigation` receives every `Screen.ScreenBase` request and the few screens
 * re-mapped onto `ScreenBase` values. `currentActivityHolder` supplies the foreground activity
 * used as the launch context in most branches. Nothing is cached between calls, so each `navigate`
 * call reads the tracker again.
 */
internal class ScreenNavigatorImpl(
    private val customActivityNavigation: ScreenHandler,
    private val currentActivityHolder: ActivityTracker,
) : Navigator {
    /**
     * Dispatches one screen request. There is no return value; success or failure of the launched
     * screen is not observed here. Requests that need a result get it through the request code or
     * launcher carried inside the screen object.
     */
    override fun navigate(screen: Screen) {
        // This check comes before reading the activity so that two cases stay distinct. A tracker
        // that was never registered is a programming error and fails loudly. A registered tracker
        // with no activity in the foreground just drops the request at the next step.
        if (!currentActivityHolder.isRegistered()) {
            // Thrown on every call until the tracker reports itself registered. The message names
            // `init()` as the call the holder needs before any navigation.
            throw IllegalStateException("init() must be called before usage")
        }

        // With no current activity the whole request is dropped silently. That includes branches
        // that do not use `activity` at all, such as `ScreenBase` forwarding, fragment dialogs
        // shown through a fragment manager, or launches through `screen.activity`.
        val activity: Activity = currentActivityHolder.getCurrentActivity() ?: return
        // `when` takes the first branch that matches, so order matters. Because
        // `Screen.ScreenBase` is tested first, any `ScreenBase` subtype goes to the handler even
        // if a later branch could also match it. Branches written without `is` match single
        // objects by equality.
        when (screen) {
            is Screen.ScreenBase -> customActivityNavigation.navigate(screen)
            is Screen.ProgramDetails -> ProgramDetailsActivity.start(activity, screen.programId)
            is Screen.ActivateFlow -> {
                // Only the certificate entry of the activation flow is started; no data from the
                // screen object is passed on.
                ActivateFlowActivity.startCertificate(activity)
            }
            is Screen.HostScreen -> {
                // `isNewTask` decides whether the host replaces the whole back stack or is pushed
                // on top of it. In both cases the same `startScreen` is forwarded.
                if (screen.isNewTask) {
                    // Clearing the task means back from the host does not return to the activity
                    // that made this request.
                    HostActivity.startClearingTask(activity, screen.startScreen)
                } else {
                    // Stacked on the current activity, so back returns to the caller.
                    HostActivity.start(activity, screen.startScreen)
                }
            }
            is Screen.ClinicsNavScreen -> {
                // Opens the home activity on one bottom-navigation item chosen from the screen
                // variant.
                PatientHomeActivity.navigateTo(
                    context = activity,
                    navItem = when (screen) {
                        // The inner `when` is used as an expression, so it must cover every
                        // `ClinicsNavScreen` subtype. Today `Default` is the only case and it maps
                        // to `ClinicsNavItem`. Adding a subtype will not compile until it is
                        // mapped here.
                        Screen.ClinicsNavScreen.Default -> ClinicsNavItem
                    },
                )
            }
            // The plain entry into the clinic share-access flow, with no result expected and the
            // tracked activity as the launch context.
            Screen.ClinicShareAccessFlow -> ClinicShareAccessFlowActivity.start(activity)
            is Screen.ActivityFragmentRequest -> {
                // Uses the activity and fragment carried in the screen, not the tracked one. The
                // flow's result therefore arrives in that fragment's or activity's result callback
                // under `requestCode`.
                ClinicShareAccessFlowActivity.startForResult(
                    activity = screen.activity,
                    fragment = screen.fragment,
                    requestCode = screen.requestCode,
                )
            }
            is Screen.LauncherScreen2 -> {
                // Same flow, but its result goes to the caller's `ActivityResultLauncher` instead
                // of a request code.
                ClinicShareAccessFlowActivity.startWithLauncher(activity, screen.launcher)
            }
            is Screen.Login -> {
                // This is the same call as PatientRegistration below. Both depend only on
                // clearTask.
                // With a launcher the session is already open (the telemed code and terms): the sign-in
                // ends on the home, as the launcher's caller does with its OK result.
                screen.launcher?.let { PatientHomeActivity.showHome(activity) }
                    ?: PatientAuthActivity.start(activity, screen.clearTask)
            }
            is Screen.Home -> {
                // `isNewTask` true goes through `showHome`, the same entry `RegistrationSuccess`
                // uses. False only navigates to the home without choosing a nav item.
                if (screen.isNewTask) {
                    // Same call as the registration-success branch below, but without the extra
                    // data bundle.
                    PatientHomeActivity.showHome(activity)
                } else {
                    // No nav item is passed, so the home decides which tab is shown.
                    PatientHomeActivity.navigateTo(activity)
                }
            }
            // Reached after sign-up. It goes to the home the same way as `Home` with `isNewTask`
            // true, plus one extra flag.
            Screen.RegistrationSuccess -> {
                // `bundleOf` builds a Bundle with a single Boolean `true` under that key. The key
                // string is the only link to the reader of the flag, so both sides must spell it
                // the same way.
                PatientHomeActivity.showHome(
                    context = activity,
                    data = bundleOf("show_successful_registration_dialog_extra" to true),
                )
            }
            is Screen.NavItemScreen -> PatientHomeActivity.navigateTo(activity, screen.navItem)
            // Uses `Destinations.Update.ForceUpdateDestination`, which is a different nested
            // object from the soft one below. `Http418` and `Progress` further down open this same
            // destination.
            Screen.ForceUpdate -> AppUpdateActivity.launch(activity, Destinations.Update.ForceUpdateDestination)
            // Uses `Destinations.Updates.SoftAppUpdate`, the same destination as `Deprecated`
            // further down.
            Screen.SoftUpdate -> AppUpdateActivity.launch(activity, Destinations.Updates.SoftAppUpdate)
            is Screen.IncompatibleCustomScreen -> IncompatibleCustomActivity.start(activity, screen.error)
            is Screen.AppointmentWithArguments -> AppointmentFlowActivity.startWithArguments(
                activity,
                screen.arguments,
            )
            is Screen.DoctorAppointment -> AppointmentFlowActivity.startFromDoctor(
                context = activity,
                doctorId = screen.doctorId,
                clinicId = screen.clinicId,
            )
            is Screen.AppointmentFromDoctor -> AppointmentFlowActivity.startFromDoctor(
                context = activity,
                doctorId = screen.doctorId,
                clinicId = screen.clinicId,
            )
            is Screen.TimeRange -> AppointmentClinicRequestConstructorActivity.startFromClinicAndDoctor(
                context = activity,
                doctorId = screen.start,
                clinicId = screen.end,
            )
            is Screen.MapLocation -> EventMapActivity.start(
                context = screen.activity,
                latitude = screen.latitude,
                longitude = screen.longitude,
                address = screen.address,
            )
            is Screen.FragmentManagerScreen -> AddClinicByPromocodeFragment().show(screen.fragmentManager, null)
            is Screen.ChatTargets -> ChatTargetDialogFragment.newInstance(
                targets = screen.targets,
                clinicId = screen.clinicId,
            ).show(screen.fragment.childFragmentManager, null)
            is Screen.FragmentScreen -> AddClinicSuccessDialog().show(screen.fragment.childFragmentManager, null)
            is Screen.ClinicFragment -> {
                // The intent is built from the tracked activity, but it is started through the
                // screen's fragment, so the fragment's host is the one that launches it. No extras
                // are added.
                screen.fragment.startActivity(activity.newIntent(ClinicsOverviewActivity::class.java))
            }
            is Screen.ClinicReview -> ClinicReviewActivity.start(activity, screen.clinicId)
            is Screen.ClinicReviews -> ClinicReviewActivity.start(activity, screen.clinicId)
            is Screen.DoctorReview -> DoctorReviewActivity.start(activity, screen.doctorId, screen.reviewId)
            is Screen.CampaignScreen -> CampaignActivity.start(activity, screen.campaignId)
            is Screen.DoctorScreen -> SharingSettingsActivity.start(activity, screen.doctorId)
            is Screen.ClinicCampaignList -> ClinicCampaignListActivity.start(
                context = activity,
                clinicId = screen.clinicId,
            )
            is Screen.SyneTecWithBack -> SyneTecActivity.launch(
                context = activity,
                clinicId = screen.clinicId,
                isCompactView = false,
            )
            is Screen.ClinicsSearch -> ClinicsSearchResultsActivity.launch(
                context = activity,
                programId = screen.clinicId,
                clinicIdForProgram = null,
            )
            is Screen.ClinicSelect -> ClinicSearchNewActivity.launch(
                activity = screen.activity,
                isOnlyMy = screen.isOnlyMy,
                type = screen.type,
            )
            is Screen.ClinicSearch -> ClinicSearchNewActivity.launchForResult(
                context = screen.context,
                type = screen.type,
                featureType = screen.featureType,
                isOnlyMy = screen.isOnlyMy,
                launcher = screen.launcher,
            )
            is Screen.ChatSearch -> ChatClinicSearchActivity.start(activity)
            is Screen.DoctorSearchDefault -> {
                // The default search is a text search. The custom branch below opens the caller's mode.
                DoctorSearchActivity.start(activity, DoctorListMode.Search.Query)
            }
            is Screen.DoctorSearchCustom -> {
                // `filter` is cast unchecked to `DoctorListMode`. A filter of any other type
                // throws `ClassCastException` here, before the search screen starts.
                DoctorSearchActivity.start(activity, screen.filter as DoctorListMode)
            }
            is Screen.ClinicVisitAppointmentBooking -> {
                // A visit picks the doctor for the booking flow, online opens the doctor's chat. eventOrigin is
                // passed through unchanged in both.
                DoctorSearchActivity.start(
                    context = activity,
                    mode = DoctorListMode.Booking.Disabled,
                    eventOrigin = screen.eventOrigin,
                )
            }
            is Screen.OnlineConsultationBooking -> {
                // Same launcher as the visit branch above, but with `Booking.Enabled` instead of
                // `Booking.Disabled`. That mode is the only difference between the two branches.
                DoctorSearchActivity.start(
                    context = activity,
                    mode = DoctorListMode.Booking.Enabled,
                    eventOrigin = screen.eventOrigin,
                )
            }
            is Screen.DoctorChatSettingsAction -> DoctorProfileActivity.start(activity, screen.doctorId)
            is Screen.ImageList -> ImageViewerActivity.openWithIds(activity, screen.messageId, screen.images)
            is Screen.ImageIds -> ImageViewerActivity.openWithImages(activity, screen.messageId, screen.images)
            is Screen.ChatMessages -> {
                // Passed by name because the start function's parameter is `userId`, while the
                // value comes from the screen's `sessionId`.
                PatientChatMessagesActivity.start(activity, screen.chatId, userId = screen.sessionId)
            }
            is Screen.OrderAnalyzes -> {
                // The analyzes screen opens in the mode the caller chose; nothing else is passed.
                AnalyzesActivity.start(activity, screen.mode)
            }
            is Screen.ClinicSource -> {
                // A null `source` falls back to the fixed label in the string literal, the same
                // literal the `ProfileConnect` branch passes as its source. For example,
                // `ClinicSource(clinicId, null)` launches with that label.
                DoctorDraneLioActivity.launch(
                    activity,
                    screen.clinicId,
                    screen.source ?: "Меню",
                )
            }
            is Screen.AddDoctor -> {
                // No arguments; the add-doctor screen starts empty.
                AddDoctorActivity.start(activity)
            }
            is Screen.AddClinicForResult -> {
                // The fragment is `null`, so the result is delivered to the tracked current
                // activity under `screen.requestCode`, not to a fragment.
                AddClinicActivity.startForResult(
                    activity,
                    null,
                    screen.requestCode,
                )
            }
            is Screen.AddClinicWithLauncher -> {
                // Result goes to the caller's launcher; no request code is involved.
                AddClinicActivity.startWithLauncher(
                    context = activity,
                    launcher = screen.launcher,
                )
            }
            is Screen.SyneTec -> {
                // This is the same launcher as SyneTecWithBack but with withBackToHome
                // false. The two branches must stay apart in that flag only.
                SyneTecActivity.launch(
                    context = activity,
                    clinicId = screen.clinicId,
                    isCompactView = false,
                )
            }
            is Screen.NotificationsSettings -> PatientNotificationsSettingsActivity.start(activity)
            is Screen.SyneTecCreate -> {
                // Starts the default variant, without a clinic id, unlike the `SyneTec` and
                // `SyneTecWithBack` branches.
                SyneTecActivity.launchDefault(activity)
            }
            is Screen.NorneLin -> {
                // Started with the tracked activity only; no screen data is read.
                NorneLinActivity.start(activity)
            }
            is Screen.MelbevexCall -> MelbevexCallActivity.start(
                context = activity,
                model = screen.melbevexSession,
                sessionId = screen.sessionId,
                doctorId = screen.doctorId,
                chatRoomId = screen.chatRoomId,
            )
            is Screen.LivekitCall -> LivekitCallActivity.start(
                context = activity,
                model = screen.livekitSession,
                sessionId = screen.sessionId,
                doctorId = screen.doctorId,
                chatRoomId = screen.chatRoomId,
            )
            is Screen.PatientProfile -> PatientProfileActivity.launch(activity, screen.userId)
            // `Bonus` is matched as an object; `MoreInfo` below opens the same screen.
            Screen.Bonus -> BonusActivity.start(activity)
            is Screen.ClinicPaymentsHistory -> ClinicPaymentsHistoryActivity.start(
                context = activity,
                clinics = screen.clinics,
            )
            is Screen.ClinicsPrivacy -> {
                // The privacy screen's content depends only on `mode`. `ClinicAccess` below builds
                // one of these modes from its own arguments.
                ClinicsPrivacyActivity.launch(
                    context = activity,
                    mode = screen.mode,
                )
            }
            // An object screen; `Family`, `FamilyProfiles` and `SurveyList` lower down open the
            // same activity.
            Screen.SettingsFamily -> {
                // No arguments; the family settings start from their default state.
                SettingsFamilyActivity.start(activity)
            }
            is Screen.SelectDoctor -> {
                // Launched from the screen's activity with no fragment, so the selection returns
                // there under `requestCode`. The search is always a non-medical-record search
                // here. `isSingleChoice` is forwarded as `isOnlyFilter`.
                SelectDoctorActivity.launch(
                    activity = screen.activity,
                    fragment = null,
                    requestCode = screen.requestCode,
                    isMedRecordSearch = false,
                    isOnlyFilter = screen.isSingleChoice,
                )
            }
            // Two object screens share one branch, so both open exactly the same overview.
            Screen.DoctorsOverview, Screen.MyDoctors -> {
                // A bare intent with no extras, started by the tracked activity.
                activity.startActivity(activity.newIntent(DoctorsOverviewActivity::class.java))
            }
            is Screen.PinCode -> when (screen) {
                is Screen.PinCode.WithResult -> {
                    // The inner `when` covers the `PinCode` subtypes. `WithResult` and `ForResult`
                    // call the same function with a launcher; only the property names on the
                    // screen differ (`pinCodeMode` and `mode`).
                    PinCodeActivity.launchForResult(
                        context = activity,
                        launcher = screen.launcher,
                        pinCodeMode = screen.pinCodeMode,
                    )
                }
                is Screen.PinCode.ForResult -> PinCodeActivity.launchForResult(activity, screen.launcher, screen.mode)
                is Screen.PinCode.Simple -> {
                    // No launcher, so whatever the pin screen decides is not reported back to the
                    // caller.
                    PinCodeActivity.launch(
                        context = activity,
                        pinCodeMode = screen.mode,
                    )
                }
                is Screen.PinCode.Open -> PinCodeActivity.launch(activity, screen.target)
                is Screen.PinCode.Enter -> PinCodeActivity.launch(activity, screen.reason)
            }
            is Screen.PinCodeFlow.PinCode -> PinCodeActivity.launchForResult(activity, screen.launcher, screen.mode)
            is Screen.PatientRegistration -> {
                // Only `clearTask` is forwarded. With `clearTask` true the back stack below the
                // auth screen is not kept.
                PatientAuthActivity.start(activity, screen.clearTask)
            }
            is Screen.InsuranceCertificate -> {
                // Plain launch with no fragment. The screen's `isTemporary` flag controls whether
                // the chat button is shown.
                InsuranceCertificateConnectActivity.launch(
                    activity = screen.activity,
                    fragment = null,
                    isNeedToShowChatBtn = screen.isTemporary,
                )
            }
            is Screen.InsuranceCertificateForResult -> {
                // Like the branch above, but the outcome returns to `screen.activity` under
                // `requestCode`, with the same chat-button rule.
                InsuranceCertificateConnectActivity.launchForResult(
                    activity = screen.activity,
                    fragment = null,
                    requestCode = screen.requestCode,
                    isNeedToShowChatBtn = screen.isTemporary,
                )
            }
            is Screen.FinancePaymentSuccess -> FinancePaymentSuccessActivity.start(activity, screen.title, screen.amount)
            is Screen.AnalyzesPayment -> {
                // The payment mode wraps two levels: a `StartPaymentMode.Order` holding the clinic
                // id, around a `Finances.Payment.PaymentArgs.Order` holding the order id. The two
                // `PaymentArgs` come from different `Destinations` paths. The payment outcome goes
                // to the caller's launcher.
                PaymentActivity.launch(
                    context = activity,
                    launcher = screen.launcher,
                    paymentMode = Destinations.Payment.PaymentArgs.StartPaymentMode.Order(
                        clinicId = screen.clinicId,
                        mode = Destinations.Finances.Payment.PaymentArgs.Order(screen.orderId),
                    ),
                )
            }
            is Screen.CitySearch -> {
                // The insurance-program filter is fixed to `Default`; only `canClearFilter` comes
                // from the caller. The chosen city returns through the launcher.
                CitySearchActivity.launchWithLauncher(
                    context = activity,
                    launcher = screen.launcher,
                    mode = InsuranceProgramFilter.Default,
                    canClearFilter = screen.canClearFilter,
                )
            }
            // An object screen opened as a plain activity.
            Screen.IntroScreen -> {
                // No extras and no flags, so the intro is stacked on the current activity.
                activity.startActivity(activity.newIntent(IntroActivity::class.java))
            }
            // Plain entry into the cabinet connection, with nothing returned to the caller.
            Screen.CabinetConnect -> {
                // Only the tracked activity is passed.
                CabinetConnectActivity.launch(activity)
            }
            is Screen.CabinetConnectForResult -> {
                // A null phone becomes an empty string through `orEmpty`, so the screen always
                // receives a non-null source. For example, `phone = null` is passed as `""`.
                CabinetConnectActivity.launchForResult(
                    activity = screen.activity,
                    fragment = null,
                    requestCode = screen.requestCode,
                    source = screen.phone.orEmpty(),
                )
            }
            is Screen.HighSecurity -> {
                // The screen reports back through the caller's launcher; without one it cannot open.
                screen.result?.let { launcher -> HighSecurityActivity.start(context = activity, launcher = launcher) }
            }
            is Screen.SimpleWebView -> {
                // The intent is built by the web view activity from `content` and `title`, then
                // started by the tracked activity.
                activity.startActivity(SimpleWebViewActivity.createIntent(activity, screen.content, screen.title))
            }
            is Screen.DrabeBex -> {
                // The screen's `map` is forwarded whole as the flow's arguments.
                DrabeBexFlowActivity.start(activity, arguments = screen.map)
            }
            is Screen.DrabeBexForResult -> {
                // Only the screen's activity is passed, so the flow's result returns to that
                // activity.
                DrabeBexFlowActivity.startForResult(
                    activity = screen.activity,
                )
            }
            is Screen.EsiaScreen -> EsiaActivity.start(activity, screen.clinicId.toString())
            is Screen.EsiaOauthForResult -> {
                // The screen's `state` is forwarded as `formUrl` and its `type` as `action`. The
                // result goes to `screen.activity` under `requestCode`.
                EsiaOauthActivity.startForResult(
                    activity = screen.activity,
                    formUrl = screen.state,
                    requestCode = screen.requestCode,
                    action = screen.type,
                )
            }
            is Screen.EsiaOauthWithLauncher -> {
                // Same mapping as above, with the result delivered to the caller's launcher
                // instead.
                EsiaOauthActivity.startWithLauncher(
                    context = activity,
                    launcher = screen.launcher,
                    formUrl = screen.state,
                    action = screen.type,
                )
            }
            is Screen.PatientPhoneEdit -> {
                // No fragment, so the edit flow's result returns to `screen.activity` under
                // `requestCode`.
                PatientPhoneEditFlowActivity.start(
                    activity = screen.activity,
                    fragment = null,
                    requestCode = screen.requestCode,
                )
            }
            is Screen.PatientPhoneEditWithLauncher -> {
                // Launcher variant of the phone edit flow; the tracked activity is the launch
                // context.
                PatientPhoneEditFlowActivity.startWithLauncher(
                    context = activity,
                    launcher = screen.launcher,
                )
            }
            is Screen.CallbackLaterForResult -> {
                // Result goes to `screen.activity` under `requestCode`. No source is passed here,
                // unlike the launcher variant below.
                CallbackLaterActivity.start(
                    activity = screen.activity,
                    fragment = null,
                    requestCode = screen.requestCode,
                )
            }
            is Screen.CallbackLater -> {
                // A null phone becomes `""` through `orEmpty` before being passed as the source.
                CallbackLaterActivity.startFromLauncher(
                    context = activity,
                    launcher = screen.launcher,
                    source = screen.phone.orEmpty(),
                )
            }
            is Screen.IxbeDexCall -> {
                // The call screen is launched from the screen's activity with no fragment, so the
                // result returns there under `requestCode`.
                IxbeDexCallActivity.launch(
                    activity = screen.activity,
                    fragment = null,
                    doctorId = screen.clinicId,
                    requestCode = screen.requestCode,
                )
            }
            is Screen.IxbeDexCallBack -> {
                // Same arguments as the call branch above, sent to the call-back activity instead.
                IxbeDexCallBackActivity.launch(
                    activity = screen.activity,
                    fragment = null,
                    doctorId = screen.clinicId,
                    requestCode = screen.requestCode,
                )
            }
            is Screen.ChatType -> {
                // Only the doctor id is forwarded to the chat-type screen.
                ChatTypeActivity.launch(
                    context = activity,
                    doctorId = screen.doctorId,
                )
            }
            // An object screen; `Support`, `ContactSupport` and `ChatUnavailable` below reach the
            // same support entry.
            Screen.PatientSupport -> {
                // Goes through the support activity's own `openSupport` entry rather than a direct
                // intent.
                PatientSupportActivity.openSupport(activity)
            }
            is Screen.Story -> {
                // Only the story id is forwarded.
                StoryActivity.launch(activity, screen.storyId)
            }
            is Screen.ClinicPriceList -> {
                // Only the clinic id is forwarded to the price list.
                ClinicPriceListActivity.start(
                    context = activity,
                    clinicId = screen.clinicId,
                )
            }
            is Screen.ClinicDirectionsSearch -> {
                // Passes the caller's list of available directions. `ClinicDirections` further
                // down calls the same function with `null` there.
                ClinicDirectionsSearchActivity.start(
                    context = activity,
                    clinicId = screen.clinicId,
                    availableDirections = screen.availableDirections,
                )
            }
            is Screen.ClinicAddress -> {
                // Both coordinates may be null, so they are read into locals first. That lets the
                // check below smart-cast them to non-null values.
                val latitude = screen.address.latitude
                // Read alongside the latitude, because the map needs both.
                val longitude = screen.address.longitude
                // The map opens only when both coordinates are present. For example, latitude 55.7
                // with a null longitude opens nothing and gives the user no feedback.
                if (latitude != null && longitude != null) app.ui.util2.MapIntents.openMap(activity, latitude, longitude)
            }
            is Screen.ClinicAffiliatesMap -> {
                // Only the clinic id is forwarded to the affiliates map.
                ClinicAffiliatesMapActivity.start(
                    activity = activity,
                    clinicId = screen.clinicId,
                )
            }
            is Screen.LoyaltyAgreement -> {
                // The screen's `newProgram` becomes `isConnect`, and its `requestCode` becomes
                // `requestId`. The agreement result returns to the given fragment.
                LoyaltyAgreementActivity.launch(
                    context = activity,
                    fragment = screen.fragment,
                    programId = screen.programId,
                    isConnect = screen.newProgram,
                    requestId = screen.requestCode,
                )
            }
            is Screen.SavedCards -> {
                // Arguments are positional, so their order must match the start function's
                // signature. The second and fifth are `null`. The literal `true` is fixed for
                // every call from here, and the merchant id comes last.
                EMCCardSaveActivity.start(
                    activity,
                    null,
                    screen.requestCode,
                    true,
                    null,
                    screen.merchantId,
                )
            }
            is Screen.VideoSessionAwait -> VideoSessionAwaitActivity.launch(
                context = activity,
                eventId = screen.eventId,
                skipIfReady = screen.skipIfReady,
            )
            // An object screen opened with no arguments.
            Screen.FeedHistory -> FeedHistoryActivity.start(activity)
            is Screen.TermsAndConditions -> {
                // Both flags come from the caller: whether this is the registration path, and
                // whether the screen finishes once the code is confirmed.
                PatientAgreementConfirmCodeActivity.start(
                    context = activity,
                    isRegistration = screen.isRegistration,
                    finishOnConfirm = screen.finishOnConfirm,
                )
            }
            is Screen.ConfirmCode -> ConfirmCodeActivity.start(activity)
            is Screen.PatientStrongPassword -> PatientStrongPasswordActivity.start(
                context = activity,
            )
            is Screen.SpecializationSearch -> {
                // Activity, fragment and request code all come from the screen, so the chosen
                // specialization returns to that fragment or activity.
                SpecializationSearchActivity.start(
                    activity = screen.activity,
                    fragment = screen.fragment,
                    requestCode = screen.requestCode,
                )
            }
            is Screen.CloudPaymentsConfirmation -> {
                // The 3-D Secure confirmation data is passed through, and the outcome goes to the
                // caller's launcher.
                CloudPayments3DSecureConfirmActivity.launch(
                    context = activity,
                    launcher = screen.launcher,
                    confirmationData = screen.confirmationData,
                )
            }
            is Screen.NewsDetail -> {
                // Only the news session id is forwarded. `NewsDetailScreen` further down calls the
                // same start function positionally.
                NewsActivity.start(
                    context = activity,
                    newsSessionId = screen.newsSessionId,
                )
            }
            is Screen.Confirmation -> {
                // The phone to confirm is forwarded. `PhoneConfirmationScreen` below does the
                // same.
                ConfirmationActivity.start(
                    context = activity,
                    phone = screen.phone,
                )
            }
            // An object screen with no data.
            Screen.ZenleNex -> {
                // Started with the tracked activity only.
                ZenleNexActivity.start(activity)
            }
            is Screen.MedicalRecordDetails -> {
                // The whole screen object is handed to `DetailsNavigator`, which picks the details
                // screen itself.
                DetailsNavigator.openScreen(activity, screen)
            }
            is Screen.EventDetailsV2 -> {
                // The flag is read through `FeatureFlags.current()` on each navigation, so a
                // changed flag affects the next request, not ones already launched.
                if (FeatureFlags.current().isEventsV2Enabled()) {
                    // The v2 path builds a `Details` destination in `Default` mode with the
                    // screen's title. The screen's launcher is not used here.
                    EventsActivity.launch(
                        context = activity,
                        mode = Destinations.Events.Destination.Details(
                            eventId = screen.eventId,
                            mode = Destinations.Events.Destination.Details.Mode.Default,
                            title = screen.title
                        ),
                    )
                } else {
                    // The old path passes the screen's launcher as `destination` and its title as
                    // `subtitle`.
                    EventDetailsActivity.launch(
                        context = activity,
                        destination = screen.launcher,
                        id = screen.eventId,
                        subtitle = screen.title,
                    )
                }
            }
            is Screen.EventDetails -> {
                // Same flag check as `EventDetailsV2`; only the fields taken from the screen
                // differ.
                if (FeatureFlags.current().isEventsV2Enabled()) {
                    // In the v2 path the screen's `source` is used as the title.
                    EventsActivity.launch(
                        context = activity,
                        mode = Destinations.Events.Destination.Details(
                            eventId = screen.eventId,
                            mode = Destinations.Events.Destination.Details.Mode.Default,
                            title = screen.source,
                        ),
                    )
                } else {
                    // The old path forwards `source` unchanged.
                    EventDetailsActivity.start(
                        context = activity,
                        eventId = screen.eventId,
                        source = screen.source,
                    )
                }
            }
            is Screen.EventAdd -> {
                // The flag decides whether the caller's fragment and request code are used at all.
                if (FeatureFlags.current().isEventsV2Enabled()) {
                    // In the v2 path `fragment` and `requestCode` are not passed, so no result
                    // reaches that request code.
                    EventsActivity.launch(
                        context = activity,
                        mode = Destinations.Events.Destination.Create(
                            mode = Destinations.Events.Destination.Create.Mode.Default
                        ),
                    )
                } else {
                    // The old editor returns its result to the screen's fragment under
                    // `requestCode`.
                    EventAddEditActivity.start(
                        activity = activity,
                        fragment = screen.fragment,
                        requestCode = screen.requestCode,
                    )
                }
            }
            // This branch does not check the flag; it always opens `EventsActivity`.
            Screen.EventsList -> {
                // The list opens on its `Actual` type.
                EventsActivity.launch(
                    context = activity,
                    mode = Destinations.Events.EventsDestination(Destinations.Events.EventsDestination.Type.Actual),
                )
            }
            is Screen.EventPayment -> {
                // Manual or automatic payment is the caller's choice. The outcome goes to the
                // caller's launcher.
                AppointmentEventPaymentActivity.startWithLauncher(
                    context = activity,
                    launcher = screen.launcher,
                    eventId = screen.eventId,
                    manualPayment = screen.manualPayment,
                )
            }
            is Screen.SharingSettings -> {
                // Named arguments: the tracked activity and the doctor whose sharing is set.
                SharingSettingsActivity.start(
                    activity = activity,
                    doctorId = screen.doctorId,
                )
            }
            is Screen.MedicalSurvey -> {
                // Only the survey id is forwarded.
                MedicalSurveyActivity.start(
                    context = activity,
                    surveyId = screen.surveyId,
                )
            }
            is Screen.MedicineDetails -> {
                // The screen's `medicalDataId` is passed as `medicineId`.
                MedicineDetailsActivity.start(
                    context = activity,
                    medicineId = screen.medicalDataId,
                )
            }
            is Screen.Survey -> {
                // Only the survey id is forwarded to the marketing survey.
                SurveyActivity.start(
                    context = activity,
                    surveyId = screen.surveyId,
                )
            }
            is Screen.MapSearch -> {
                // Positional: launcher, then latitude, longitude and address as the starting
                // point. The picked place returns through the launcher.
                PlacesSearchActivity.launchFromContext(
                    activity,
                    screen.launcher,
                    screen.latitude,
                    screen.longitude,
                    screen.address,
                )
            }
            is Screen.PdfViewer -> PdfViewerActivity.launch(activity, screen.destination)
            // Other names the callers use for the screens above.
            is Screen.DoctorProfile -> DoctorProfileActivity.start(activity, screen.doctorId)
            is Screen.DoctorDetails -> DoctorProfileActivity.start(activity, screen.doctorId)
            is Screen.ClinicDetails -> SyneTecActivity.launch(context = activity, clinicId = screen.clinicId, isCompactView = false)
            is Screen.ClinicScreen -> SyneTecActivity.launch(context = activity, clinicId = screen.clinicId, isCompactView = false)
            is Screen.ClinicCampaigns -> ClinicCampaignListActivity.start(context = activity, clinicId = screen.clinicId)
            is Screen.CampaignSession -> CampaignActivity.start(activity, screen.campaignSessionId)
            is Screen.CampaignClinic -> CampaignActivity.start(activity, screen.campaignSessionId)
            is Screen.AppointmentBooking -> AppointmentFlowActivity.start(
                context = activity,
                clinicId = screen.clinicId,
                visitType = screen.visitType,
                specializationAlias = screen.specializationAlias,
                source = screen.source,
            )
            is Screen.BookClinicScreen -> AppointmentFlowActivity.start(
                context = activity,
                clinicId = screen.clinicId,
                visitType = screen.visitType,
                specializationAlias = screen.specializationAlias,
                source = screen.source,
            )
            is Screen.ClinicBook -> AppointmentFlowActivity.start(
                context = activity,
                clinicId = screen.clinicId,
                visitType = screen.visitType,
                specializationAlias = screen.specializationAlias,
                source = screen.source,
            )
            is Screen.DoctorClinic -> AppointmentFlowActivity.start(context = activity, clinicId = screen.clinicId, doctorId = screen.doctorId)
            is Screen.NewsDetailScreen -> NewsActivity.start(activity, screen.newsSessionId)
            is Screen.ImageGallery -> ImageViewerActivity.openWithIds(activity, screen.selectedImageId, screen.imageIds)
            is Screen.RoomSource -> PatientChatMessagesActivity.start(activity, screen.roomId)
            is Screen.ChatRoomSource -> PatientChatMessagesActivity.start(activity, screen.roomId)
            is Screen.EventScreen -> EventDetailsActivity.start(context = activity, eventId = screen.eventId, source = screen.source)
            is Screen.EventScreenWithLauncher ->
                screen.launcher.launch(activity.newIntent<EventDetailsActivity>("extra::event_id" to screen.eventId, "source" to screen.source))
            is Screen.PhoneConfirmationScreen -> ConfirmationActivity.start(context = activity, phone = screen.phone)
            // An object screen with no data.
            Screen.PasswordChange -> PatientChangePasswordActivity.start(activity)
            // Same support entry as `PatientSupport`.
            Screen.Support -> PatientSupportActivity.openSupport(activity)
            // The feed's profile-share card (SurveyList) opens the family settings, as the feed archive does.
            Screen.Family, Screen.FamilyProfiles, Screen.SurveyList -> SettingsFamilyActivity.start(activity)
            // Same settings screen as `NotificationsSettings` above.
            Screen.NotificationSettings2 -> PatientNotificationsSettingsActivity.start(activity)
            is Screen.DmsConnect -> {
                // Without a caller waiting for the result the connect screen opens plainly.
                val host = screen.context as? Activity ?: activity
                // `screen.context` is used as the host when it is an Activity; otherwise the
                // tracked activity is. A `requestCode` of exactly 0 means no result is expected.
                // For example, requestCode 0 takes this plain launch, and requestCode 12 takes the
                // for-result launch.
                if (screen.requestCode == 0) {
                    // Positional: host, the screen's fragment, and whether the chat button is
                    // shown.
                    InsuranceCertificateConnectActivity.launch(host, screen.fragment, screen.showChatButton)
                } else {
                    // Same arguments as above plus the request code, so the result returns to the
                    // fragment or host.
                    InsuranceCertificateConnectActivity.launchForResult(host, screen.fragment, screen.requestCode, screen.showChatButton)
                }
            }
            is Screen.InsuranceConnect -> InsuranceCertificateConnectActivity.launch(screen.fragmentActivity, screen.fragment, screen.showChat)
            is Screen.ProfileConnect -> CabinetConnectActivity.launchForResult(screen.activity, screen.fragment, screen.requestCode, "Меню")
            is Screen.DoctorsForResult -> SelectDoctorActivity.launch(
                activity = screen.activity,
                fragment = screen.fragment,
                requestCode = screen.requestCode,
                isMedRecordSearch = false,
                isOnlyFilter = screen.isSingleChoice,
            )
            is Screen.ClinicsOverviewScreen -> screen.fragment.startActivity(activity.newIntent(ClinicsOverviewActivity::class.java))
            is Screen.EsiaRedirect -> EsiaOauthActivity.startForResult(
                activity = screen.activity,
                fragment = screen.fragment,
                formUrl = screen.url,
                requestCode = screen.requesetCode,
                action = screen.action,
            )
            is Screen.FormActionWithFragment -> EsiaOauthActivity.startForResult(
                activity = screen.activity,
                fragment = screen.fragment,
                formUrl = screen.formUrl,
                requestCode = screen.requestCode,
                action = screen.action,
            )
            is Screen.FormActionScreen -> EsiaOauthActivity.startWithLauncher(
                context = activity,
                launcher = screen.launcher,
                formUrl = screen.formUrl,
                action = screen.action,
            )
            is Screen.ActivityFragmentSource -> CallbackLaterActivity.start(screen.activity, screen.fragment, screen.requestCode, screen.source)
            is Screen.ActivityFragmentSourceDefault -> CallbackLaterActivity.start(screen.activity, screen.fragment, screen.requestCode, screen.source)
            is Screen.LauncherSourceScreen -> CallbackLaterActivity.startFromLauncher(activity, screen.launcher, screen.source)
            // Back from a screen's own toolbar closes the current activity; Blank asks for no screen.
            Screen.Back -> activity.finish()
            // Does nothing on purpose; the request is accepted but opens no screen.
            Screen.Blank -> Unit
            // The views' hideProgress calls: the current activity's progress dialog is closed.
            Screen.Hide, Screen.HideProgress -> (activity as? BaseActivity)?.hideProgress()
            // "deprecated" app status asks for an update; a 418 answer (Http418, and Progress from
            // AppStatusPresenter's 418 path) means this version no longer works with the server.
            Screen.Deprecated -> AppUpdateActivity.launch(activity, Destinations.Updates.SoftAppUpdate)
            // Two object screens share the force-update destination, the same one as `ForceUpdate`
            // above.
            Screen.Http418, Screen.Progress -> AppUpdateActivity.launch(activity, Destinations.Update.ForceUpdateDestination)
            // Both cases open the support entry used by `PatientSupport`.
            Screen.ContactSupport, Screen.ChatUnavailable -> PatientSupportActivity.openSupport(activity)
            is Screen.SourceScreen -> EsiaActivity.start(activity, screen.source)
            is Screen.FragmentForResult -> PlacesSearchActivity.startForResult(activity, screen.fragment, screen.requestCode)
            is Screen.ProgramClinic -> ClinicsSearchResultsActivity.launch(
                context = activity,
                programId = screen.programId,
                clinicIdForProgram = screen.clinicIdForProgram,
            )
            is Screen.DoctorVisit -> DoctorProfileActivity.start(activity, screen.doctorId)
            is Screen.SpecializationClinic -> SyneTecActivity.launch(context = activity, clinicId = screen.clinicId, isCompactView = false)
            is Screen.ClinicCampaign -> CampaignActivity.start(activity, screen.campaignId)
            is Screen.ImagesPreview -> ImageViewerActivity.openWithIds(
                activity, screen.selectedImageId, screen.images.map { it.fileId }.toLongArray(),
            )
            // Callers send these when the patient's phone is not confirmed: the confirmation flow
            // opens, and its result (an error text under "extra::stupid_error") goes back to them.
            is Screen.Launcher -> screen.launcher.launch(activity.newIntent(PatientConfirmationFlowActivity::class.java))
            is Screen.LauncherScreen -> screen.launcher.launch(activity.newIntent(PatientConfirmationFlowActivity::class.java)
                .apply { screen.clinicId?.let { putExtra("extra::clinic_id", it) } })
            is Screen.ClinicSelectionSource -> activity.newIntent(PatientConfirmationFlowActivity::class.java).let { intent ->
                screen.fragment?.startActivityForResult(intent, screen.requestCode)
                    ?: screen.activity.startActivityForResult(intent, screen.requestCode)
            }
            is Screen.DoctorSelectionSource -> IxbeDexCallBackActivity.launch(screen.activity, screen.fragment, screen.doctorId, screen.requestCode)
            // The sign-in screen's web form (ESIA), its answer back under the caller's request code.
            is Screen.Browser -> EsiaOauthActivity.startForResult(screen.activity, screen.fragment, screen.url, screen.requestCode, screen.kind)
            // Managing a clinic's access opens the privacy details of its clinic group.
            is Screen.ClinicAccess -> (screen.args as Screen.ClinicAccess.Args.Relation).let { args ->
                ClinicsPrivacyActivity.launch(activity, Screen.ClinicsPrivacy.Mode.PrivacyDetailsForBranch(args.clinicGroupId, args.title, args.address, null))
            }
            is Screen.ProfileIncompleteScreen -> activity.newIntent(PatientConfirmationFlowActivity::class.java).let { intent ->
                screen.fragment?.startActivityForResult(intent, screen.requestCode)
                    ?: screen.activity.startActivityForResult(intent, screen.requestCode)
            }
            // Two values of unrelated types are matched by equality in one branch. Both are
            // forwarded to the handler as the EMC vaccination screen, so the handler sees them as
            // the same request.
            Screen.EmcScreen.EmcAction.VaccinationRequest, Screen.DoctorChatSettingsAction.Type.Vaccination ->
                customActivityNavigation.navigate(Screen.ScreenBase.EmcScreen.Vaccination)
            // A treatment plan's doctor chat (medical card closed) goes to the client's EMC chat.
            is Screen.DoctorChatSettingsAction.Type.Treatment -> customActivityNavigation.navigate(Screen.ScreenBase.EmcScreen.Chat)
            // The home's callback request: the time picker, its result going to the caller's request code.
            is Screen.ClinicCallBack -> CallbackLaterActivity.start(screen.activity, screen.fragment, screen.requestCode, screen.source)
            // After phone confirmation the callback time picker opens for the home's callback code (4444).
            is Screen.ClinicCallBackSuccess -> CallbackLaterActivity.start(screen.activity, screen.fragment, 4444)
            // The home's chat widget: the clinics one can chat with.
            Screen.ClinicsWithChat -> ChatClinicSearchActivity.start(activity)
            // sessionId carries the available balance the refund screen shows; its result goes to the launcher.
            is Screen.Finances.CashFlow.RefundFlow -> RequestRefundActivity.start(activity, screen.refundResultLauncher, screen.sessionId)
            // The chats list's "how to" link opens the app's how-to guide.
            Screen.HowTo -> activity.startActivity(activity.newIntent(HowToUseOndocActivity::class.java))
            // The bonus card's "more info" opens the bonus screen.
            Screen.MoreInfo -> BonusActivity.start(activity)
            // Linking a clinic and activating its loyalty card both go through connecting to the clinic.
            Screen.LinkClinic, Screen.LoyaltyActivation -> ClinicShareAccessFlowActivity.start(activity)
            // A med card record's appointment tags and the card step's booking go on to the booking flow.
            is Screen.ArgsAction -> AppointmentFlowActivity.startWithArguments(activity, screen.args)
            is Screen.Appointment.CheckUpCommonStrategy.Booking -> AppointmentFlowActivity.startWithArguments(activity, screen.arguments)
            is Screen.ConsultationPicker -> DoctorSearchActivity.start(screen.activity, DoctorListMode.Booking.Enabled)
            // A feed item of a loyalty programme (its changed terms) opens the programme's terms for the caller's
            // result: accepted, the caller hides the item.
            is Screen.FeedItem -> LoyaltyAgreementActivity.launch(activity, screen.fragment, screen.planProgramId, requestId = screen.requestCode)
            // A refused login is told; the password screen stays for another try.
            is Screen.LoginError -> AlertDialog.Builder(activity).setMessage(me.ondoc.patient.R.string.error_login_or_password_wrong)
                .setPositiveButton(android.R.string.ok, null).show()
            is Screen.Specialization -> SpecializationSearchActivity.startWithLauncher(activity, screen.launcher, canClearFilter = false)
            // The clinic profile's sections: its doctors (the booking flow at that clinic), its
            // directions and a specialty's doctors.
            is Screen.ClinicDoctors -> AppointmentFlowActivity.start(context = activity, clinicId = screen.clinicId)
            is Screen.ClinicDirections -> ClinicDirectionsSearchActivity.start(activity, screen.clinicId, null)
            is Screen.Specialty -> DoctorSearchActivity.start(activity, DoctorListMode.Search.Specialization)
            // An auth request: the confirmation flow, its result going back to the caller's request code.
            is Screen.ReflectRequestAuthScreen -> activity.newIntent(PatientConfirmationFlowActivity::class.java).let { intent ->
                screen.fragment?.startActivityForResult(intent, screen.requestCode)
                    ?: (screen.activity ?: activity).startActivityForResult(intent, screen.requestCode)
            }
            // A referral's med card record: research opens the examination details; diagnoses,
            // documents and procedures have no details screen, so the medical card opens.
            is Navigator.Destination.GarneZo.Research -> ExaminationDetailsActivity.start(activity, screen.id, screen.recordId)
            is Navigator.Destination.GarneZo.Diagnosis, is Navigator.Destination.GarneZo.Document,
            is Navigator.Destination.GarneZo.Procedure -> PatientHomeActivity.navigateTo(activity, MedicalRecordNavItem)
            // Screens with no activity of their own in this app go to the client's handler, which
            // ignores those it does not know.
            else -> (screen as? Screen.ScreenBase)?.let(customActivityNavigation::navigate)
        }
    }
}
