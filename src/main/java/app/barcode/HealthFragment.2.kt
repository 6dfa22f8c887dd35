/*
 * Runs the home health screen. It shows a greeting widget row, a horizontal row of actual widgets,
 * a paged feed with placeholders, a story card, a barcode button, a debt summary and a
 * doctor-on-duty sheet. HomePresenter, built in initPresenter, drives the screen through the view
 * callbacks. HealthViewModel pushes barcode, debt, story, phone and loading state, which
 * onViewCreated subscribes to for the lifetime of the view. Widget and feed clicks are routed to
 * the injected Navigator, to activities started directly, or to HomeScreen through navigateTo. The
 * order of calls matters: the child fragment factory is set before super.onCreate, setupViews
 * needs the presenter, and onStart and onStop pair the push receiver, analytics and VPN detector.
 */
package app.barcode

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.feed.widgets.ActualWidgetAdapter
import app.feed.widgets.FeedWidgetCallbacksHolder as FeedWidgetsCallbacksHolder

import app.widgets.FadeSwipeCallback

import analytics.Analytics

import app.ui.dialogs2.QrCodeDialog as BarcodeDialogFragment

import by.kirich1409.viewbindingdelegate.viewBinding

import app.ui.utils.call as callPhone

import app.addclinic.AddClinicSuccessDialog as ClinicAddedDialog
import app.addclinic.ClinicAddedListener
import app.main.ClinicSelectionDialog as DoctorSearchFragmentStub

import filter.FilterType as ClinicSearchMode

import com.airbnb.lottie.LottieAnimationView

import app.navigation8.NavigationCommands

import app.locale.LocaleProvider as ImageLoader
import common.R as CommonR

import app.bootstrap.AppInjector
import app.bootstrap.FeatureFlags

import databinding.FragmentHealthBinding

import app.navigation.destinations.Destinations

import doctorsonlineui.R as SelroTixR

import app.extensions.getActionBarHeight as actionBarSize
import app.extensions.getDimensionPixelSize as dimenPx
import app.extensions.formatDecimal as formatWith
import app.extensions.hasTranslucentStatus as isEdgeToEdge
import app.extensions.resultOk as okResultCode
import app.extensions.getStatusBarHeight as statusBarHeight
import app.extensions.tintDrawable

import app.feed2.FeedCallbacks

import feed.FeedAdapter2 as FeedAdapter

import feedui.R as FeedR

import formats.PriceFormats

import app.fragments.LambdaFragmentFactory as ClassFragmentFactory

import app.patient.clinic.HealthRepository

import me.ondoc.patient.ui.screens.home.HomeContentActivity as HomeScreen
import app.main.ClinicSelectionDialog as NoClinicsDialog

import app.ui.image.loadImageWithCorners

import app.insurance.InsuranceCallBottomSheet

import app.model.InvoiceSummaryResponseModel as InvoiceTotalSummaryModel

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import kotlin.properties.Delegates

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.intent.dialNumber
import app.intent.getErrorCode as errorResultCode
import app.intent.newIntent
import app.ui.util2.openCustomTab as openUri

import legacyui.R

import app.logging.Logger

import me.ondoc.data.models.CampaignSessionModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.data.models.NewsModel
import me.ondoc.data.models.local.LocalMiniSpecializationDoctorOnlineModel
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.vm.ActualWidgetItem
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel
import me.ondoc.patient.data.models.vm.SelroTixQueueViewModel
import me.ondoc.patient.data.models.vm.FeedViewModel
import me.ondoc.patient.data.models.vm.GreetingWidgetViewModel
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import me.ondoc.patient.libs.network.feed.data.FeedEndpoints
import me.ondoc.patient.ui.screens.doctors.profile.PersonalDoctorPlaceholderActivity
import me.ondoc.patient.ui.screens.selrotix.dranelio.DoctorDraneLioActivity
import me.ondoc.patient.ui.screens.dralazo.LandaRenDoctorActivity
import me.ondoc.patient.ui.screens.events.payments.AppointmentEventPaymentActivity
import me.ondoc.patient.ui.screens.home.health.selrotix.DoctorOnDutySheetView
import me.ondoc.patient.ui.screens.home.health.howto.HowToGetGarneZoActivity
import me.ondoc.patient.ui.screens.home.health.howto.HowToUseOndocActivity
import me.ondoc.patient.ui.screens.notifications.ClinicSystemChatNotificationsListActivity
import me.ondoc.patient.ui.screens.patient.profile.PatientProfileActivity
import me.ondoc.patient.ui.screens.patient.profile.UserProfileEditActivity
import me.ondoc.patient.ui.screens.settings.EsiaActivity
import me.ondoc.patient.ui.screens.settings.privacy.clinics.access.ClinicShareAccessFlowActivity
import me.ondoc.patient.ui.screens.settings.security.edit.phone.PatientPhoneEditFlowActivity
import me.ondoc.patient.ui.screens.settings.support.PatientSupportActivity
import me.ondoc.patient.ui.screens.settings.videocalls.VideoSessionAwaitActivity
import me.ondoc.platform.config.FeedPlaceholderNavItem
import me.ondoc.platform.config.HomeAppointmentDoctorWidgetDestination
import me.ondoc.platform.config.HomeRenmeRixWidgetDestination
import me.ondoc.platform.config.HomeSelroTixWidgetDestination
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.ui.widgets.ShimmerFrameLayout

import garnezo.MedicalCardAccess

import config.ConfigModule as MembershipViewModel

import app.ui.ListBaseFragment as BaseMvpFragment

import app.navigation2.AnalysisNavItem
import app.navigation2.EventsNavItem as AppointmentsNavItem
import app.navigation2.ChatsNavItem
import app.navigation2.EventsNavItem
import app.navigation2.FinancesNavItem
import app.navigation2.HealthNavItem
import app.navigation2.InsuranceProgramNavItem
import app.navigation2.LoyaltyNavItem
import app.navigation2.MedicineNavItem
import app.navigation2.ClinicsNavItem as NorneLinNavItem
import app.navigation2.NavItem

import notesui.R as NotesR

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import profileui.R as ProfileR

import app.talrotix.SelroTixReceiver as PushEventsReceiver
import app.talrotix.requestNotificationPermission

import recycler.RecyclerDecorations

import app.navigation7.Navigator

import doctorlist.DoctorListMode as DoctorSearchParams

import app.ui.state.MembershipStatus

import patient.profile.resolveStatusColor

import stdlib.kotlin.android.ui.widgets.RefreshLayout

import app.story.StorySession

import app.consultations.SelroTixFragment

import theme.R as ThemeR

import app.common.dpToPx

import app.ui.util2.UriIntents
import app.ui.util2.showDialogFragment as showIn

import app.viewfinder.fragmentView

import app.ui.ext.gone
import app.ui.ext.visible

import app.network2.LoadingState as VpnDetector

import app.feed.FeedWidgetsView
import app.barcode.DoctorOnDutyController as DoctorOnDutyContainer
import app.barcode.WidgetAdapter as GreetingWidgetAdapter

/**
 * Implements many listener interfaces so that the presenter, dialogs, adapters and the
 * doctor-on-duty flow can all call back into this one object. Each callback either navigates,
 * updates a view or forwards to a presenter delegate.
 */
class HealthFragment : BaseMvpFragment(),
        HomeView,
        View.OnClickListener,
        FeedWidgetsView,
        FeedCallbacks,
        ClinicAddedListener,
        FeedWidgetsCallbacksHolder,
        ConsultationTypeListener,
        SpecializationListener,
        SelroTixFragment.ProgramSelectionListener {

    companion object {}

    /**
     * Created lazily in showActualWidgets. It is rebuilt whenever the recycler has no adapter, so
     * a new view gets a fresh adapter even though this field survives the view.
     */
    private var actualWidgetsAdapter: ActualWidgetAdapter? = null
    /**
     * Set in showFeed. The scroll listener and hideFeedItem read its item count, and hideFeedItem
     * dereferences it with !!, so it needs at least one showFeed call first.
     */
    private var feedAdapter: FeedAdapter? = null
    /**
     * Assigned in initPresenter. Any read before that assignment throws
     * UninitializedPropertyAccessException, and setupViews, onResume and most callbacks read it.
     */
    override lateinit var presenter: HomePresenter

    // Cleared shortly after the feed list is updated
    private var isFeedBlocked = false
    private var greetingAdapter: GreetingWidgetAdapter? = null

    // The loading flag last set, read by the feed's next-page check
    private var isLoading = false

    /**
     * Keeps the base loading handling and also mirrors the value locally, so the feed paging check
     * can skip a request while one is already in flight.
     */
    override fun setLoading(value: Boolean) {
        super.setLoading(value)
        isLoading = value
    }

    /**
     * Supplies the doctors_online widget destination and the pharmacies URL used in onWidgetClick.
     */
    private val jsonConfig: JsonConfig by inject()

    // Components
    val searchDoctorsTitle by fragmentView<TextView>(R.id.fh_tv_search_doctors_title)
    val searchContainer by fragmentView<View>(R.id.fh_container_search)
    val searchView by fragmentView<EditText>(R.id.fh_et_search)

    val greetingShimmerLayout by fragmentView<ShimmerFrameLayout>(R.id.fh_shimmer_greeting)
    val greetingRecycler by fragmentView<RecyclerView>(R.id.fh_rv_greeting)

    val actualWidgetsTitle by fragmentView<TextView>(R.id.fh_tv_actual)
    val actualWidgetsRecycler by fragmentView<RecyclerView>(R.id.fh_rv_actual)
    val actualShimmerLayout by fragmentView<ShimmerFrameLayout>(R.id.fh_shimmer_actual)

    private val feedRecycler by fragmentView<RecyclerView>(R.id.fh_rv_feed)
    val feedShimmerLayout by fragmentView<ShimmerFrameLayout>(R.id.fh_shimmer_feed)

    /**
     * Its padding is reset to zero after the first layout pass in onViewCreated.
     */
    val containerRefresh by fragmentView<RefreshLayout>(R.id.container_refresh)

    val feedHistoryButton by fragmentView<Button>(R.id.fh_btn_feed_history)

    val doctorOnDutySheetView by fragmentView<DoctorOnDutySheetView>(SelroTixR.id.fh_doctor_on_duty_sheet)
    val feedPlaceholdersContainer by fragmentView<ViewGroup>(R.id.fh_feed_placeholders_container)
    val feedPlaceholdersGrid by fragmentView<GridLayout>(R.id.fh_feed_placeholders_grid)
    val emergencyCallButton by fragmentView<TextView>(R.id.fh_tv_emergency_call)
    val barcodeButton by fragmentView<ImageView>(R.id.fh_iv_barcode)
    val headerConstraint by fragmentView<ConstraintLayout>(R.id.headerConstraint)
    val debtView by fragmentView<ConstraintLayout>(R.id.fh_cl_debt)
    val debtCount by fragmentView<TextView>(R.id.debt_count)
    val debtTotalUnitView by fragmentView<TextView>(R.id.debt_count_unit)
    /**
     * Binding over the fragment root, used for the story card views and as the parent when
     * placeholders are inflated.
     */
    val viewBinding by viewBinding(FragmentHealthBinding::bind)

    val scrollContainer by fragmentView<NestedScrollView>(R.id.container_scroll)

    /**
     * Only carried across process death under the SOCKETS_START_ID_OUT_STATE key. When there is no
     * saved state or the key is missing, it stays as an empty string.
     */
    private var socketsStartId = ""
    /**
     * Starts as Unknown and is replaced in onViewCreated. Adapters created before that keep the
     * value they were built with. Placeholder icon tinting and the status label read the current
     * value.
     */
    private var membershipStatus: MembershipStatus = MembershipStatus.Unknown

    val userStatusText by fragmentView<TextView>(R.id.fh_user_status)
    val userStatusTextBackground by fragmentView<ImageView>(R.id.fh_user_status_bg)
    val barcodeBackground by fragmentView<ImageView>(R.id.fh_iv_barcode_bg)
    val vpnAlert by fragmentView<LottieAnimationView>(R.id.vpnAlert)

    private val navigator: Navigator by inject()
    private val healthRepository: HealthRepository by inject()
    private val imageLoader: ImageLoader by inject()
    private val vpnDetector: VpnDetector by inject()

    private val membershipViewModel: MembershipViewModel by viewModel()

    /**
     * Lazy because it needs the activity. It can only be read once the fragment is attached.
     */
    private val hasEdgeToEdge by lazy { requireActivity().isEdgeToEdge() }

    // Status bar height when the content is drawn under it
    private val statusBarOffset by lazy {
        // Example: with edge-to-edge drawing and a 63 px status bar, this gives 63. Without
        // edge-to-edge it gives 0. setupSwipeRefresh adds it to the spinner's end position.
        if (hasEdgeToEdge) requireActivity().statusBarHeight() else 0
    }

    val healthViewModel: HealthViewModel by viewModel()

    /**
     * Lazy so the activity exists when it is built. It receives three callbacks: a full data
     * reload, a widget reload, and a check that the fragment is added, resumed and not detached.
     * onStart registers it and onStop unregisters it.
     */
    val pushEventsReceiver by lazy {
        PushEventsReceiver(
            requireActivity(),
            { presenter.requestData() },
            { presenter.widgets.requestWidgets() },
            { isAdded && isResumed && !isDetached }
        )
    }

    /**
     * Delegates.notNull throws IllegalStateException if read before setupViews assigns it. This
     * includes onDestroyView, which always calls collapse on it.
     */
    var doctorOnDutyContainer: DoctorOnDutyContainer by Delegates.notNull()

    /**
     * Registered in a property initializer, so it runs while the fragment is constructed, which is
     * before the fragment is created as ActivityResult registration requires. The result is only
     * logged, and only when logging is enabled.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            if (logEnabled) {
                Logger.info(loggerTag, "Permission is granted")
            }
        } else if (logEnabled) {
            Logger.warn(loggerTag, "Permission is not granted")
        }
    }

    /**
     * Must run before super.onCreate, as onCreate does. When the fragment manager restores an
     * InsuranceCallBottomSheet, it then builds it through this lambda, which passes the dial
     * callback as a constructor argument.
     */
    private fun setupFragmentFactory() {
        childFragmentManager.fragmentFactory = ClassFragmentFactory.build {
            factories[InsuranceCallBottomSheet::class.java] = { InsuranceCallBottomSheet { dialPhone(it) } }
        }
    }

    /**
     * Builds the search and feed views, then the doctor-on-duty controller. The controller
     * captures presenter delegates, so the presenter must already exist. Its callbacks open a
     * doctor chat by id and start a quick appointment from a queue model, and the last callback
     * does nothing.
     */
    private fun setupViews() {
        setupSearch()
        setupFeedList()
        doctorOnDutyContainer = DoctorOnDutyContainer(
            navigator,
            doctorOnDutySheetView,
            presenter.doctorOnDutyCancelAppointment,
            { doctorId: Long ->
                presenter.doctorChatStarter.setDoctorId(doctorId)
                presenter.doctorChatStarter.openOrCreateChatRoom()
            },
            { model: SelroTixQueueViewModel ->
                presenter.doctorOnDutyAppointment.startQuickAppointment(model)
            },
            {}
        )
    }

    private fun dialPhone(phone: String) {
        requireContext().dialNumber(phone)
    }

    /**
     * A null barcode shows nothing. Otherwise the code is put into the profile barcode format
     * string and shown in an untagged child dialog.
     */
    private fun showBarcode(barcode: String?) {
        if (barcode != null) {
            val text = getString(ProfileR.string.profile_barcode_format, barcode)
            BarcodeDialogFragment.newInstance(text).show(childFragmentManager, null)
        }
    }

    private fun showAlert(message: String) {
        showMessage(message = message)
    }

    /**
     * One step of the doctor-on-duty flow. A chosen specialization is stored and consultation
     * types are loaded. showConsultationTypes opens the type picker, and its choice comes back
     * through onConsultationTypeSelected.
     */
    override fun onSpecializationSelected(specialization: LocalMiniSpecializationDoctorOnlineModel) {
        with(presenter.doctorOnDutyAppointment) {
            setSpecialization(specialization)
            loadConsultationTypes()
        }
    }

    override fun startEvent(eventId: Long, openChatIfNeeded: Boolean) {
        VideoSessionAwaitActivity.launch(requireActivity(), eventId, openChatIfNeeded)
    }

    override fun onDoctorClinicClick(doctorId: Long, clinicId: Long) {
        navigator.navigate(Navigator.Screen.DoctorClinic(doctorId, clinicId))
    }

    /**
     * Sets up the feed list and attaches the paging listener. The recycler sits inside the outer
     * NestedScrollView, so paging watches that container's scroll position rather than the
     * recycler's.
     */
    fun setupFeedList() {
        feedHistoryButton.setOnClickListener(this@HealthFragment)
        feedRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        feedRecycler.itemAnimator = DefaultItemAnimator()
        RecyclerDecorations.addDivider(feedRecycler)

        // Loads the next feed page once the scroll reaches the bottom
        scrollContainer.viewTreeObserver.addOnScrollChangedListener {
            // The last child is the scroll content. Its bottom minus the visible extent is zero
            // only at the exact end. Example: bottom 2400, height 1800 and scrollY 600 give 0, so
            // a page is requested.
            val lastChild = scrollContainer.getChildAt(scrollContainer.childCount - 1) as View
            if (lastChild.bottom - (scrollContainer.height + scrollContainer.scrollY) == 0) {
                val adapter = feedAdapter
                // All four guards must hold: an adapter exists, the feed is not empty, no load is
                // running, and the presenter has not reached the end of the feed. Setting loading
                // first stops repeated scroll events from requesting the same page twice.
                if (adapter != null && adapter.itemCount > 0 && !isLoading && !presenter.feed.isEndReached) {
                    setLoading(true)
                    presenter.requestFeed(true)
                }
            }
        }
    }

    /**
     * Replaces the feed with a grid of shortcut tiles. Removing all views first means repeated
     * calls rebuild the grid instead of appending to it.
     */
    override fun showPlaceholders(placeholders: List<FeedPlaceholderNavItem>, colorIcons: Boolean) {
        feedPlaceholdersContainer.visible()
        feedPlaceholdersGrid.removeAllViews()
        feedShimmerLayout.gone()
        for (item in placeholders) {
            // The root is passed only so the layout's params resolve. The tile is not attached
            // here, and its params are replaced below before addView.
            val v = layoutInflater.inflate(FeedR.layout.item_feed_empty_placeholder, viewBinding.root, false)
            val title = v.findViewById<TextView>(FeedR.id.ifep_tv_title)
            // The regex turns every run of whitespace, newlines included, into a single space. For
            // example "Book a\n\n  visit" becomes "Book a visit".
            title.text = Regex("(\\s)+").replace(getString(item.title), " ").replace("\n\n", "\n")
            val icon = v.findViewById<ImageView>(FeedR.id.ifep_icon)
            icon.setImageResource(item.icon)
            // Tinting only applies when colorIcons is set. The new theme uses the membership
            // status color, and the old theme uses the accent attribute.
            if (colorIcons) {
                if (FeatureFlags.isNewTheme()) {
                    icon.drawable.setTint(resolveStatusColor(membershipStatus, icon.context))
                } else {
                    icon.tintDrawable(ThemeR.attr.accent)
                }
            }
            v.setOnClickListener {
                navigateTo(item.navItem)
            }
            // A width of 0 with column weight 1 makes the tiles share the row width equally. Each
            // tile gets a fixed 130dp height and half-margin gaps on the right and bottom.
            v.layoutParams = GridLayout.LayoutParams().also { params ->
                params.bottomMargin = resources.getDimensionPixelOffset(CommonR.dimen.margin_half)
                params.rightMargin = resources.getDimensionPixelOffset(CommonR.dimen.margin_half)
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
                params.height = requireContext().dpToPx(130f)
                params.width = 0
            }

            feedPlaceholdersGrid.addView(v)
        }
    }

    override fun openDoctorProfile(doctorId: Long) {
        navigator.navigate(Navigator.Screen.DoctorProfile(doctorId, null, null, null))
    }

    override fun showChatRoom(roomId: Long) {
        navigator.navigate(Navigator.Screen.RoomSource(roomId, "\u041c\u0435\u043d\u044e"))
    }

    override val layoutId: Int get() = R.layout.fragment_health

    /**
     * Clearing the movement method and key listener leaves the field unable to take typed input,
     * so it works as a tappable search entry. Taps on its container reach onClick and
     * presenter.onGoToSearch.
     */
    fun setupSearch() {
        searchContainer.setOnClickListener(this)
        searchView.movementMethod = null
        searchView.keyListener = null
    }

    /**
     * The loading state follows the chat starter's progress, and any error is shown as a message.
     */
    override fun onDoctorChatStarterProgress(isInProgress: Boolean, error: Throwable?) {
        setLoading(isInProgress)
        if (error != null) {
            showMessage(error = error)
        }
    }

    /**
     * If a doctor-on-duty session is already active, the existing sheet is shown through
     * showIfIdle and the program choice is ignored. Otherwise the program is stored before
     * specializations load, so the later steps see it.
     */
    override fun onProgramSelected(programId: Long) {
        if (presenter.isDoctorOnDutyActive()) {
            showActive()
        } else {
            presenter.doctorOnDutyAppointment.setProgramId(programId)
            presenter.doctorOnDutyAppointment.loadSpecializations()
        }
    }

    /**
     * Toggles loadingView directly instead of calling setLoading, so the feed paging flag is left
     * untouched. A success message appears only when progress ends without an error.
     */
    override fun showCallBackProgress(isInProgress: Boolean, error: Throwable?) {
        loadingView.onToggled(isInProgress)
        if (error != null) {
            showMessage(error = error)
        } else if (!isInProgress) {
            showMessage(CommonR.string.callback_request_success)
        }
    }

    override fun showCallBackError() {
        showMessage(CommonR.string.clinic_call_back_is_not_available)
    }

    /**
     * Builds the popup that the VPN alert icon opens. It is focusable, ignores touches outside,
     * has a transparent background, fills the width and wraps its height, and its close icon
     * dismisses it. Inflating with a null parent drops the layout's root params.
     */
    fun createVpnPopup(layoutResId: Int): PopupWindow {
        return PopupWindow(requireActivity()).apply {
            val view = layoutInflater.inflate(layoutResId, null)
            contentView = view
            isOutsideTouchable = false
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            height = LinearLayout.LayoutParams.WRAP_CONTENT
            width = LinearLayout.LayoutParams.MATCH_PARENT

            view.findViewById<ImageView>(R.id.icClose).setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Dispatches a widget tap by its type. Several branches dereference clinic, doctor, event or
     * campaignSession with !!, so those widget types must carry their model or a
     * NullPointerException follows. Types not listed do nothing.
     */
    override fun onWidgetClick(
            type: FeedWidgetType,
            clinic: ClinicModel?,
            doctor: DoctorModel?,
            event: EventModel?,
            news: NewsModel?,
            campaignSession: CampaignSessionModel?,
            storySession: StorySession?
    ) {
        // A Navigator fetched from Koin at call time. It shadows the injected field for the rest
        // of this method.
        val navigator = get<Navigator>()

        when (type) {
            FeedWidgetType.faq_how_to -> startActivity(requireContext().newIntent(HowToUseOndocActivity::class.java))
            FeedWidgetType.faq_medical_card -> startActivity(requireContext().newIntent(HowToGetGarneZoActivity::class.java))
            FeedWidgetType.support -> PatientSupportActivity.openSupport(requireActivity())
            FeedWidgetType.doctors_online -> {
                // The destination comes from the JSON config. Any value other than the two handled
                // here makes the tap do nothing.
                when (jsonConfig.homeSelroTixWidgetDestination) {
                    // The dialog reports program choices back to this fragment, through
                    // onGalraRelSelected. It refreshes widgets when it finishes.
                    HomeSelroTixWidgetDestination.Telemed -> SelroTixFragment().apply {
                        listener = this@HealthFragment
                        setDismissCallback { this@HealthFragment.presenter.widgets.requestWidgets() }
                    }.show(childFragmentManager, null)

                    HomeSelroTixWidgetDestination.OnlineDoctors -> DoctorSearchActivity.start(
                        requireContext(),
                        DoctorSearchParams.Booking.Enabled
                    )

                    else -> Unit
                }
            }

            FeedWidgetType.house_call -> DoctorDraneLioActivity.launch(
                requireActivity(),
                null,
                "\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435"
            )
            FeedWidgetType.appointment_doctor -> showAppointmentWidget(clinic)
            FeedWidgetType.loyalty -> navigateTo(LoyaltyNavItem)
            FeedWidgetType.pharmacies -> openUrl(jsonConfig.orderMedicamentsUrl)
            FeedWidgetType.medicament_receptions -> navigateTo(MedicineNavItem)
            FeedWidgetType.finances -> navigateTo(FinancesNavItem)
            FeedWidgetType.clinic_chat -> openRenmeRixWidget(clinic)
            FeedWidgetType.campaigns -> navigator.navigate(Navigator.Screen.ClinicCampaigns(clinic!!.id))
            FeedWidgetType.events -> navigateTo(EventsNavItem, true)
            FeedWidgetType.appointment_cabinet -> navigator.navigate(
                Navigator.Screen.ClinicBook(clinic!!.id, "examination", null, null)
            )
            FeedWidgetType.clinic_program -> navigateTo(InsuranceProgramNavItem, true)
            // The phone string is parsed as a Long and dialed with a plus sign, so "78120000000"
            // dials "+78120000000". A null clinic or phone, or a detached context, does nothing. A
            // non-numeric string makes toLong throw NumberFormatException.
            FeedWidgetType.clinic_phone -> clinic?.phone?.toLong()?.let { phone ->
                context?.dialNumber("+$phone")
            }
            // Same path as the barcode button: the view model updates barcodeText, and its
            // observer in onViewCreated calls showBarcode.
            FeedWidgetType.qr_code -> healthViewModel.updateBarcodeText()
            FeedWidgetType.personal_doctor -> showPersonalDoctor(
                presenter.feed.doctorId,
                presenter.feed.clinicId
            )
            FeedWidgetType.analysis_status -> navigateTo(AnalysisNavItem)
            // Acts only under the new theme. When medical card access is enabled, the treatment
            // plan overview is opened through the qualified Destinations commands. Otherwise it
            // goes through the navigator.
            FeedWidgetType.treatment_plan -> {
                if (FeatureFlags.isNewTheme()) {
                    if (MedicalCardAccess.config().isEnabled()) {
                        val qualifier = Destinations.qualifier()
                        get<NavigationCommands<Destinations>>(qualifier).forwardTo(
                            Destinations.Health.TreatmentPlan.Overview("\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435")
                        )
                    } else {
                        navigator.navigate(
                            Navigator.Screen.DoctorChatSettingsAction.Type.Treatment("\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435")
                        )
                    }
                }
            }

            FeedWidgetType.find_my_clinic -> DoctorSearchFragmentStub().show(
                childFragmentManager,
                null
            )
            FeedWidgetType.link_to_clinic -> navigator.navigate(Navigator.Screen.LinkClinic)
            FeedWidgetType.fill_profile -> PatientProfileActivity.launch(
                requireContext(),
                presenter.userLoggedIdProvider.userIdValue
            )

            // Passes this fragment with request code 0, which onActivityResult does not handle,
            // and requires the event model.
            FeedWidgetType.appointment__deferred_payment_failed -> AppointmentEventPaymentActivity.start(
                requireActivity(),
                this,
                0,
                event!!.id,
                true
            )
            FeedWidgetType.last_clinic -> bookClinic(clinic!!.id)
            FeedWidgetType.last_doctor -> openDoctorProfile(doctor!!.id)
            FeedWidgetType.esia -> EsiaActivity.start(requireContext(), "\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435")
            FeedWidgetType.greeting_fill_profile -> PatientProfileActivity.launch(
                requireContext(),
                presenter.userLoggedIdProvider.userIdValue
            )
            FeedWidgetType.doctor_on_duty -> LandaRenDoctorActivity.start(requireContext())
            // A news widget without a model does nothing.
            FeedWidgetType.news -> news?.let {
                onNewsClick(it.id)
            }
            FeedWidgetType.campaign -> navigator.navigate(Navigator.Screen.CampaignSession(clinic!!.id, campaignSession!!.id))
            // The phone numbers come back asynchronously through the view model's phone flows,
            // which onViewCreated collects.
            FeedWidgetType.call_ambulance -> healthViewModel.emitEmergencyPhones()
            FeedWidgetType.operator_chat -> healthViewModel.emitAppointmentPhones()
            FeedWidgetType.patient_form_link -> openPatientFormLink()
            FeedWidgetType.pass_analyzes -> navigator.navigate(
                Navigator.Screen.OrderAnalyzes(Navigator.Screen.OrderAnalyzes.Mode.Default)
            )
            FeedWidgetType.vaccination -> navigator.navigate(Navigator.Screen.DoctorChatSettingsAction.Type.Vaccination)

            FeedWidgetType.story -> storySession?.let { navigator.navigate(Navigator.Screen.Story(it.id)) }
            FeedWidgetType.capitalpolis_ecosystem -> UriIntents.openUrl(requireContext(), "https://ecosystem.insurer.example/")
            FeedWidgetType.capitalpolis_oms -> UriIntents.openUrl(requireContext(), "https://gorzdrav.spb.ru")
            FeedWidgetType.sadkomed_analyzes -> DoctorSearchActivity.start(
                requireContext(),
                DoctorSearchParams.Search.Specialization,
                "\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435"
            )
            else -> Unit
        }
    }

    override fun bookDoctor(doctorId: Long) {
        navigator.navigate(Navigator.Screen.DoctorAppointment(doctorId, null, null, false))
    }

    override fun clear() {}

    override fun openSurvey(surveyId: Long) {
        navigator.navigate(Navigator.Screen.Survey(surveyId))
    }

    /**
     * Uses the widget's clinic, or falls back to the presenter's clinic. When both are null it
     * returns before checking the destination, so no destination is opened.
     */
    fun showAppointmentWidget(clinic: ClinicModel?) {
        val targetClinic = clinic ?: presenter.widgets.clinic ?: return
        when (presenter.widgets.homeAppointmentDestination) {
            HomeAppointmentDoctorWidgetDestination.SpecificClinicAppointment ->
                navigator.navigate(Navigator.Screen.ClinicBook(targetClinic.id, null, null, null))
            HomeAppointmentDoctorWidgetDestination.NorneLin -> navigateTo(NorneLinNavItem)
            HomeAppointmentDoctorWidgetDestination.ClinicsSearch -> navigator.navigate(
                Navigator.Screen.ClinicSelect(requireActivity(), type = ClinicSearchMode.FIND_MY_CLINIC)
            )
            else -> Unit
        }
    }

    /**
     * Uses the same clinic fallback. For a specific chat destination, chatAllowedUsers equal to
     * "none" shows the denied message; any other value opens the clinic's chat room.
     */
    fun openRenmeRixWidget(clinic: ClinicModel?) {
        val targetClinic = clinic ?: presenter.widgets.clinic ?: return
        when (presenter.widgets.homeRenmeRixDestination) {
            HomeRenmeRixWidgetDestination.SpecificRenmeRix -> {
                if (targetClinic.chatAllowedUsers == "none") {
                    showChatDenied()
                } else {
                    presenter.renmeRixStarterDelegate.onGoToRenmeRixRoom(targetClinic.id)
                }
            }
            HomeRenmeRixWidgetDestination.ClinicsWithChat -> navigator.navigate(Navigator.Screen.ClinicsWithChat)
            HomeRenmeRixWidgetDestination.Chats -> navigateTo(ChatsNavItem, true)
            else -> Unit
        }
    }

    override fun onNewsClick(newsId: Long) {
        navigator.navigate(Navigator.Screen.NewsDetail(newsId))
    }

    /**
     * A known doctor opens the profile. Otherwise the placeholder screen opens with the given
     * clinic id, or the presenter's clinic id, and that may be null.
     */
    fun showPersonalDoctor(doctorId: Long?, clinicId: Long?) {
        if (doctorId != null) {
            navigator.navigate(Navigator.Screen.DoctorProfile(doctorId))
        } else {
            PersonalDoctorPlaceholderActivity.launch(
                requireActivity(),
                clinicId ?: presenter.widgets.clinic?.id
            )
        }
    }

    override fun showUserProfile(userId: Long) {
        UserProfileEditActivity.launch(requireActivity(), userId)
    }

    /**
     * Works only when the host activity is HomeScreen; any other host makes this a no-op. Bottom
     * navigation defaults to off and navigation data to null.
     */
    fun navigateTo(item: NavItem, isBottomNavigation: Boolean = false, navigationData: HashMap<String, Any>? = null) {
        (activity as? HomeScreen)?.goToScreenId(
            item.navItemId,
            item.titleResId,
            navigationData,
            isBottomNavigation,
            "\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435"
        )
    }

    /**
     * The final step of the doctor-on-duty flow: the chosen consultation type is stored before the
     * event is requested.
     */
    override fun showConsultationType(selectedConsultationType: String) {
        with(presenter.doctorOnDutyAppointment) {
            setConsultationType(selectedConsultationType)
            requestEvent()
        }
    }

    override fun openClinic(clinicId: Long) {
        navigator.navigate(Navigator.Screen.ClinicScreen(clinicId))
    }

    /**
     * Hides the shimmer, shows the title and swaps in the items. The adapter and its horizontal
     * layout manager are set only when missing.
     */
    override fun showActualWidgets(widgets: List<ActualWidgetItem<*>>) {
        if (actualWidgetsAdapter == null || actualWidgetsRecycler.adapter == null) {
            // Created once per view and reused. The membership status is captured at creation, and later
            // calls only replace items.
            actualWidgetsAdapter = ActualWidgetAdapter(requireContext(), this, membershipStatus)
            actualWidgetsRecycler.adapter = actualWidgetsAdapter
            actualWidgetsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        actualWidgetsTitle.visible()
        actualShimmerLayout.gone()
        actualWidgetsAdapter?.items = widgets
    }

    /**
     * Uses request code 4444. onActivityResult reads the chosen callback time from that result.
     */
    override fun showTimeRequest() {
        navigator.navigate(
            Navigator.Screen.ClinicCallBack(requireActivity(), this, 4444, "\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435")
        )
    }

    override fun onCancel() {
        with(presenter.drabeBex) {
            cancelDrabeBex()
        }
    }

    fun openUrl(url: String?) {
        if (url == null) return
        requireContext().openUri(Uri.parse(url))
    }

    override fun onStartVisit(doctorId: Long) {
        with(presenter.doctorChatStarter) {
            setDoctorId(doctorId)
            resetChatRoomId()
            openOrCreateChatRoom()
        }
    }

    override fun onSelected(model: Unit) {}

    /**
     * Navigates only when an id is present. The position is not used.
     */
    override fun onMedicalDataRemoved(medicalDataId: Long?, position: Int) {
        if (medicalDataId != null) {
            navigator.navigate(Navigator.Screen.MedicineDetails(medicalDataId))
        }
    }

    override fun openDoctor(doctorId: Long) {
        navigator.navigate(Navigator.Screen.DoctorProfile(doctorId))
    }

    override fun showCountdown(model: SelroTixCountdownViewModel) {
        doctorOnDutyContainer.showCountdown(model)
    }

    override fun openEvent(eventId: Long) {
        navigator.navigate(Navigator.Screen.EventScreen(eventId, "\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435"))
    }

    /**
     * Passes the current feed size along with the id. The item count comes from feedAdapter
     * through !!, so it needs showFeed to have run first.
     */
    fun hideFeedItem(feedId: Long) {
        presenter.hideFeed.onFeedChanged(feedId, feedAdapter!!.itemCount)
    }

    /**
     * Sets the clinic id on the presenter before requesting the callback, so the request uses that
     * clinic.
     */
    override fun openClinicDetails(clinicId: Long) {
        presenter.setClinicId(clinicId)
        presenter.onPerformRequestClinicCallBack(clinicId)
    }

    override fun showSpecializations(specializations: ArrayList<LocalMiniSpecializationDoctorOnlineModel>) {
        SpecializationDialog.newInstance(specializations).show(childFragmentManager, "select_specialization_type")
    }

    override fun hideLoading() {
        setLoading(false)
    }

    /**
     * The doctor-on-duty sheet is hidden before the chat room opens.
     */
    override fun openChatRoom(roomId: Long) {
        doctorOnDutyContainer.hide()
        navigator.navigate(Navigator.Screen.RoomSource(roomId, "\u041c\u0435\u043d\u044e"))
    }

    fun showInsuranceCall(phone: String, additionalPhone: String) {
        InsuranceCallBottomSheet.newInstance({ dialPhone(it) }, phone, additionalPhone).showIn(this)
    }

    override fun showNoClinics() {
        NoClinicsDialog().show(parentFragmentManager, null)
    }

    /**
     * Builds the presenter with the health view model followed by nine Koin-resolved dependencies.
     * The property is unset until this runs.
     */
    override fun initPresenter() {
        // The home presenter and its delegates; each dependency comes from Koin.
        presenter = HomePresenter(
            healthViewModel, get(), get(), get(), get(),
            get(), get(), get(), get(), get()
        )
    }

    /**
     * Opens the form link with a plain VIEW intent. Unlike openUrl, startActivity throws
     * ActivityNotFoundException when no app can handle it.
     */
    fun openPatientFormLink() {
        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse("https://www.clinic.example/anketa-pacienta/")
        startActivity(intent)
    }

    /**
     * Hides the sheet completely and clears the presenter's on-duty flag, so a later program
     * choice starts a new flow instead of showing the old sheet.
     */
    override fun showCancelled() {
        doctorOnDutyContainer.hideCompletely()
        presenter.doctorOnDutyState.setDoctorOnDuty(false)
    }

    /**
     * Shows the unread badge only for unread sessions and loads the clinic thumbnail with rounded
     * corners, falling back to the note background. A blank title removes the image's foreground
     * overlay. The close button skips the story, and tapping the image opens it.
     */
    fun showStory(storySession: StorySession) {
        val binding = viewBinding
        binding.storyBadge.isVisible = storySession.isUnread
        val thumbUri = storySession.clinic.image?.thumb.getThumbUri()
        binding.storyImage.loadImageWithCorners(
            thumbUri,
            cornersRadius = CommonR.dimen.margin_three_quarters,
            fallbackImageResId = NotesR.drawable.note_card_bg
        )
        val title = storySession.story.title
        if (title.isBlank()) {
            binding.storyImage.foreground = null
        }
        if (storySession.story.isPreviewTextHidden) {
            binding.storyTitle.isVisible = false
        } else {
            binding.storyTitle.isVisible = true
            binding.storyTitle.text = title
        }
        binding.storyClose.setOnClickListener { healthViewModel.skipStory(storySession.id) }
        binding.storyImage.setOnClickListener { navigator.navigate(Navigator.Screen.Story(storySession.id)) }
    }

    override fun onRenmeRixStarterProgress(isInProgress: Boolean, error: Throwable?) {
        if (error != null) {
            showMessage(error = error)
        }
    }

    /**
     * Uses request code 3456. An OK result goes on to the callback time request. An error result
     * shows the message from the returned extra when it is not empty.
     */
    override fun showVerificationRequired() {
        PatientPhoneEditFlowActivity.start(requireActivity(), this, 3456)
    }

    override fun bookClinic(clinicId: Long) {
        navigator.navigate(
            Navigator.Screen.ClinicBook(clinicId, null, null, "\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435")
        )
    }

    fun onCallback() {
        navigator.navigate(Navigator.Screen.ClinicCallBackSuccess(requireActivity(), this))
    }

    /**
     * Resets the stored room id before opening, so the room is looked up again for this clinic.
     */
    override fun openRenmeRix(clinicId: Long) {
        presenter.setClinicId(clinicId)
        presenter.renmeRixStarterDelegate.resetRoomId()
        presenter.renmeRixStarterDelegate.onGoToRenmeRixRoom(clinicId)
    }

    override fun showLoadError(error: Throwable) {
        setLoading(false)
        showMessage(error = error)
    }

    fun onDoctorOnDutyRequested() {
        showDoctorOnDutySheet()
    }

    fun openClinicShareAccess() {
        ClinicShareAccessFlowActivity.start(requireActivity())
    }

    /**
     * Clones the header constraints and clears the barcode's vertical anchors and the title's end
     * anchor. Under the new theme, the barcode is pinned to the header top and the title ends at
     * the header edge. Otherwise the barcode is centred on the title and the title stops half a
     * margin before it. Visibility is set after the constraints are applied.
     */
    fun setBarcodeVisible(isBarcodeVisible: Boolean) {
        val marginHalf = requireContext().dimenPx(CommonR.dimen.margin_half)
        val marginDefault = requireContext().dimenPx(CommonR.dimen.margin_default)
        val constraintSet = ConstraintSet()
        constraintSet.clone(headerConstraint)
        constraintSet.clear(barcodeButton.id, ConstraintSet.BOTTOM)
        constraintSet.clear(barcodeButton.id, ConstraintSet.TOP)
        constraintSet.clear(searchDoctorsTitle.id, ConstraintSet.END)
        if (FeatureFlags.isNewTheme()) {
            constraintSet.connect(barcodeButton.id, ConstraintSet.TOP, headerConstraint.id, ConstraintSet.TOP, marginHalf)
            constraintSet.connect(searchDoctorsTitle.id, ConstraintSet.END, headerConstraint.id, ConstraintSet.END, marginDefault)
        } else {
            constraintSet.connect(barcodeButton.id, ConstraintSet.TOP, searchDoctorsTitle.id, ConstraintSet.TOP, 0)
            constraintSet.connect(barcodeButton.id, ConstraintSet.BOTTOM, searchDoctorsTitle.id, ConstraintSet.BOTTOM, 0)
            constraintSet.connect(searchDoctorsTitle.id, ConstraintSet.END, barcodeButton.id, ConstraintSet.START, marginHalf)
        }
        constraintSet.applyTo(headerConstraint)
        barcodeButton.visibility = if (isBarcodeVisible) View.VISIBLE else View.GONE
        barcodeBackground.visibility = if (isBarcodeVisible) View.VISIBLE else View.GONE
    }

    override fun onChat(doctorId: Long) {
        with(presenter.doctorChatStarter) {
            setDoctorId(doctorId)
            resetChatRoomId()
            openOrCreateChatRoom()
        }
    }

    override fun showChatDenied() {
        showMessage(CommonR.string.clinic_chat_is_not_available)
    }

    /**
     * A null summary leaves the views as they were. A total of exactly 0.0 hides the debt view;
     * any other value shows it.
     */
    fun setInvoiceTotal(invoiceTotalSummaryModel: InvoiceTotalSummaryModel?) {
        if (invoiceTotalSummaryModel != null) {
            val totalValue = invoiceTotalSummaryModel.depositTotal
            if (totalValue == 0.0) {
                debtView.visibility = View.GONE
            } else {
                debtView.visibility = View.VISIBLE
            }

            // A positive total gets a minus sign; the space follows in every case. Example: 1500.0
            // gives "-", a space, then the formatted price. A negative total starts with just the
            // space. The available deposit uses the same rule with the euro format.
            val debt = "${if (totalValue > 0.0) "-" else ""} ${formatPriceWithCurrency(BigDecimal(totalValue))}"
            val debtCredit = "${if (invoiceTotalSummaryModel.depositAvailable > 0.0) "-" else ""} ${formatPriceEuro(BigDecimal(invoiceTotalSummaryModel.depositAvailable))}"

            debtCount.text = debt
            debtTotalUnitView.text = debtCredit
        }
    }

    override fun showProgress(isInProgress: Boolean) {
        doctorOnDutyContainer.setProgressVisible2(isInProgress)
    }

    /**
     * Only the "no_specializations" code gets its own message. Every other code shows the generic
     * no-consultation text.
     */
    override fun showMessage(problemType: String) {
        showMessage(
            if (problemType == "no_specializations") {
                CommonR.string.error_doctors_online_no_available_specialization
            } else {
                CommonR.string.doctor_online_no_consultation
            }
        )
    }

    override fun onClinicSystemChatNotificationsAvailabilityCheckProgress(isInProgress: Boolean, error: Throwable?) {
        if (error != null) {
            Logger.error(
                loggerTag,
                error,
                "Something went terribly wrong during clinic system chat notifications availability check :)"
            )
        }
    }

    override fun onClinicBook(clinicId: Long) {
        navigator.navigate(Navigator.Screen.ClinicDetails(clinicId))
    }

    override fun showConsultationTypes(availableConsultation: ArrayList<String>) {
        ConsultationTypeDialog.newInstance(availableConsultation).show(childFragmentManager, "select_consultation_type")
    }

    override fun showSuccess() {
        ClinicSystemChatNotificationsListActivity.launch(requireActivity())
    }

    fun showDoctorOnDutySheet() {
        doctorOnDutyContainer.show()
    }

    override fun showActive() {
        doctorOnDutyContainer.showIfIdle()
    }

    /**
     * The SOS button is shown only under the new theme. A tap stores the number in the view tag
     * and requests CALL_PHONE with code 2, and onRequestPermissionsResult dials the stored number
     * if the permission is granted.
     */
    override fun callNumber(number: String?) {
        emergencyCallButton.isVisible = FeatureFlags.isNewTheme()
        emergencyCallButton.setOnClickListener {
            emergencyCallButton.tag = number
            requestPermissions(arrayOf("android.permission.CALL_PHONE"), 2)
            Analytics.logEvent("SOS click")
        }
    }

    /**
     * Remembers which item was opened and starts the screen with request code 1. An OK result then
     * hides that item through hideFeedItem.
     */
    override fun openFeedItem(programId: Long, feedItemId: Long) {
        presenter.hideFeed.selectedFeedId = feedItemId
        navigator.navigate(Navigator.Screen.FeedItem(this, programId, false, 1))
    }

    fun setupList() {
        presenter.requestData()
    }

    override fun onProfileShareClick(surveyId: Long) {
        navigator.navigate(Navigator.Screen.SurveyList)
    }

    override fun showSpecialization(selectedSpecialization: LocalMiniSpecializationDoctorOnlineModel) {
        with(presenter.doctorOnDutyAppointment) {
            setSpecialization(selectedSpecialization)
            loadConsultationTypes()
        }
    }

    override fun showInactive() {}

    /**
     * With doctor search shown, the title greets the user by name, or uses the unnamed variant for
     * a null or empty name. Without search, the title shows the acquaintance text and the search
     * container is hidden.
     */
    override fun showUserGreeting(userName: String?, showDoctorSearch: Boolean) {
        greetingShimmerLayout.gone()
        searchContainer.isVisible = showDoctorSearch
        searchDoctorsTitle.visible()
        if (showDoctorSearch) {
            if (!userName.isNullOrEmpty()) {
                searchDoctorsTitle.text = getString(CommonR.string.search_doctors_personalized, userName)
            } else {
                searchDoctorsTitle.setText(CommonR.string.search_doctors_personalized_empty)
            }
        } else {
            searchDoctorsTitle.setText(CommonR.string.lets_get_acquainted)
        }
    }

    /**
     * The spinner's end position clears the status bar offset plus two action bar heights.
     * Example: an offset of 63 and a 147 px action bar give 357 px.
     */
    override fun setupSwipeRefresh() {
        super.setupSwipeRefresh()
        swipeRefreshLayout?.setProgressViewEndTarget(false, statusBarOffset + requireActivity().actionBarSize() * 2)
    }

    /**
     * Gives the compiled method its own JVM name. The Kotlin name stays setRefreshing for callers.
     */
    @JvmName("setRefreshLayoutRefreshing")
    fun setRefreshing(isRefreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = isRefreshing
    }

    /**
     * Formats the amount with the default price format and puts it into the given string resource.
     */
    fun formatPrice(textRes: Int, value: BigDecimal): String {
        return getString(textRes, value.formatWith(PriceFormats.defaultFormat()))
    }

    fun setStoryFrameVisible(isVisible: Boolean) {
        viewBinding.storyFrame.isVisible = isVisible
    }

    fun openAppointments() {
        navigateTo(AppointmentsNavItem)
    }

    override fun onCancelled() {
        presenter.widgets.requestWidgets()
    }

    override fun openCampaignClinic(campaignSessionId: Long, clinicId: Long) {
        navigator.navigate(Navigator.Screen.CampaignSession(clinicId, campaignSessionId))
    }

    override fun onConsultationTypeSelected(consultationType: String) {
        showConsultationType(consultationType)
    }

    /**
     * Handles three request codes. Code 1 hides the opened feed item. Code 3456 follows phone
     * verification. Code 4444 passes the chosen callback time, or -1 when the extra is missing.
     * Any other code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (resultCode == okResultCode()) {
                    presenter.hideFeed.selectedFeedId?.let { hideFeedItem(it) }
                }
            }

            3456 -> {
                if (resultCode == okResultCode()) {
                    showTimeRequest()
                } else if (resultCode == errorResultCode()) {
                    val message: CharSequence? = data?.getStringExtra("extra::stupid_error")
                    if (!message.isNullOrEmpty()) {
                        showMessage(message = message)
                    }
                }
            }

            4444 -> {
                if (resultCode == okResultCode()) {
                    val time = data?.getLongExtra("extra::call_back_time", -1L) ?: -1L
                    presenter.clinicCallBack.onCallBackTimeSelected(time)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only the search container and the feed history button route here. Clicks from other views
     * are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fh_container_search -> {
                presenter.onGoToSearch(null)
            }

            R.id.fh_btn_feed_history -> {
                Analytics.logEvent("Archive notification button click")
                navigator.navigate(Navigator.Screen.FeedHistory)
            }
        }
    }

    /**
     * The factory is set before super.onCreate so that child fragments restored during it can be
     * built. The sockets id is restored only from saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setupFragmentFactory()
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            socketsStartId = savedInstanceState.getString("SOCKETS_START_ID_OUT_STATE", "")
        }
    }

    /**
     * Collapses the doctor-on-duty sheet when the view goes away. The controller must already
     * exist, so this needs setupViews to have run for this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        doctorOnDutyContainer.collapse()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRefresh() {
        presenter.requestData()
    }

    /**
     * Only code 2, the SOS call, is handled here. The stored number is dialed only if the first
     * result is granted, and a missing or non-string tag does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 2) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                (emergencyCallButton.tag as? String)?.let { requireContext().callPhone(it) }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Refreshes the counts, widgets and view-model data on every resume, then marks the Health tab
     * selected. The hard cast throws ClassCastException on a host that is not HomeScreen, unlike
     * navigateTo.
     */
    override fun onResume() {
        super.onResume()
        presenter.norneLinCountDelegate.refresh()
        presenter.widgets.requestWidgets()
        healthViewModel.refresh()
        (requireActivity() as HomeScreen).selectScreen(HealthNavItem.navItemId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SOCKETS_START_ID_OUT_STATE", socketsStartId)
    }

    /**
     * The receiver and analytics start here and stop in onStop. The notification permission
     * request is limited to Android 13 and later, where posting notifications needs a runtime
     * permission.
     */
    override fun onStart() {
        super.onStart()
        pushEventsReceiver.register()
        AppInjector.appComponent.analytics.connect()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().requestNotificationPermission(permissionLauncher)
        }
        vpnDetector.show()
    }

    /**
     * Undoes onStart in the reverse order, before the base onStop.
     */
    override fun onStop() {
        vpnDetector.hide()
        pushEventsReceiver.unregister()
        AppInjector.appComponent.analytics.stop()
        super.onStop()
    }

    /**
     * All observers use the view lifecycle. LiveData observation and the launched flows therefore
     * stop when the view is destroyed, and a recreated view subscribes again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Posted so that the reset runs after the pending layout pass instead of being overwritten
        // by it.
        containerRefresh.post { containerRefresh.setPadding(0, 0, 0, 0) }
        Analytics.logEvent("Main screen view")

        healthViewModel.run {
            start()

            barcodeText.observe(viewLifecycleOwner) { showBarcode(it) }
            hasBarcode.observe(viewLifecycleOwner) { setBarcodeVisible(it) }
            debt.observe(viewLifecycleOwner) { setInvoiceTotal(it) }
            errorMessage.observe(viewLifecycleOwner) { showAlert(it) }
            isLoading.observe(viewLifecycleOwner) { setRefreshing(it) }

            // distinctUntilChanged stops the card from rebinding when the same session is emitted
            // again.
            storySession.filterNotNull().distinctUntilChanged()
                .onEach { showStory(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            storyVisible.filterNotNull().distinctUntilChanged()
                .onEach { setStoryFrameVisible(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // Each story command is marked consumed before navigation runs. Null commands are
            // filtered out.
            storyState.filterNotNull()
                .onEach { command ->
                    command.markConsumed()
                    navigator.navigate(Navigator.Screen.Story(command.storyId))
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            vpnDetector.loadingFlow
                .onEach { setVpnAlertVisible(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            singlePhoneFlow.filterNotNull()
                .onEach { requireContext().dialNumber(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // The insurance sheet opens only when both numbers of the pair are present. If either
            // is null, nothing is shown.
            phonePairFlow.filterNotNull()
                .onEach { phones ->
                    phones.first?.let { phone ->
                        phones.second?.let { additionalPhone -> showInsuranceCall(phone, additionalPhone) }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

        }

        // Reads the membership status held now, before asking for a fresh load. Adapters created
        // after this line capture this value.
        membershipStatus = membershipViewModel.getMembershipStatus()
        updateVpnAlert()
        membershipViewModel.loadMembershipStatus()

        barcodeButton.setOnClickListener { healthViewModel.updateBarcodeText() }
        debtView.setOnClickListener { navigateTo(FinancesNavItem) }

        // The popup is built once per view and dismissed when the view is destroyed, so its window
        // does not outlive the view.
        val popUpWindow = createVpnPopup(R.layout.pop_up_vpn_alert)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) popUpWindow.dismiss()
        })

        vpnAlert.setOnClickListener {
            popUpWindow.showAsDropDown(vpnAlert, 0, 0)
        }

        // Shown here unconditionally. setBarcodeVisible hides it again when the hasBarcode
        // observer reports false.
        barcodeBackground.visibility = View.VISIBLE

        if (FeatureFlags.isNewTheme()) {
            userStatusText.apply {
                visibility = View.VISIBLE
                setOnClickListener { navigateTo(LoyaltyNavItem) }
            }

            userStatusTextBackground.visibility = View.VISIBLE
        }
    }

    fun setVpnAlertVisible(isVisible: Boolean) {
        vpnAlert.isVisible = isVisible
    }

    fun formatPriceWithCurrency(value: BigDecimal): String {
        return formatPrice(CommonR.string.price_with_currency_preformatted, value)
    }

    override fun showOwnerRequired() {
        showMessage(CommonR.string.owner_phone_empty)
    }

    override fun openSearch(filterDiff: HashMap<String, Any>?) {
        DoctorSearchActivity.start(
            requireContext(),
            DoctorSearchParams.Search.Query,
            "\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435"
        )
    }

    override fun openSurveyResult(surveyId: Long) {
        navigator.navigate(Navigator.Screen.Survey(surveyId))
    }

    override fun callClinic(clinicId: Long, phone: String) {
        if (phone.isEmpty()) {
            showMessage(CommonR.string.clinic_call_is_not_available)
        } else {
            presenter.setClinicId(clinicId)
            presenter.statisticsClinicCallDelegate.trackCall()
            context?.dialNumber(phone)
        }
    }

    override fun onDrabeBexCancellationProcessing(isProcessing: Boolean?, error: Throwable?) {
        if (isProcessing != null) {
            setLoading(isProcessing)
        }
        if (error != null) {
            showMessage(error = error)
        }
    }

    /**
     * Under the new theme, shows the membership status name in the status label along with its
     * background. Otherwise it does nothing.
     */
    fun updateVpnAlert() {
        if (FeatureFlags.isNewTheme()) {
            userStatusText.text = membershipStatus.name
            userStatusText.visibility = View.VISIBLE
            userStatusTextBackground.visibility = View.VISIBLE
        }
    }

    /**
     * Hides nothing and shows nothing else; it only creates the adapter when it is missing, with
     * the current membership status, and replaces the items.
     */
    override fun showGreetingWidgets(widgets: List<GreetingWidgetViewModel>) {
        if (greetingAdapter == null || greetingRecycler.adapter == null) {
            // Same as the actual widgets: one adapter per view, with the membership status
            // fixed at creation.
            greetingAdapter = GreetingWidgetAdapter(requireContext(), this, membershipStatus)
            greetingRecycler.adapter = greetingAdapter
            greetingRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        greetingAdapter?.items = widgets
    }

    /**
     * Hides the placeholders and swaps in the list. The adapter and its swipe helper are attached
     * only when the adapter is missing, so swipe handling is not attached twice to one recycler.
     */
    override fun showFeed(list: List<FeedViewModel>) {
        feedPlaceholdersContainer.gone()
        if (feedAdapter == null || feedRecycler.adapter == null) {
            feedAdapter = FeedAdapter(requireContext(), this, imageLoader)

            feedRecycler.adapter = feedAdapter

            ItemTouchHelper(FadeSwipeCallback(feedAdapter!!)).attachToRecyclerView(feedRecycler)
        }

        feedAdapter?.replaceItems(list)

        // The no-argument Handler posts to the calling thread's looper, so the flag resets 500 ms
        // after the update.
        Handler().postDelayed({ isFeedBlocked = false }, 500L)
        feedShimmerLayout.gone()
    }

    fun formatPriceEuro(value: BigDecimal): String {
        return formatPrice(CommonR.string.price_with_currency_unit_preformatted_eu, value)
    }

    /**
     * Opens the consultation picker with this fragment as the result target.
     */
    override fun onCreate() {
        navigator.navigate(Navigator.Screen.ConsultationPicker(requireActivity(), this))
    }

    /**
     * Passes -1 as the resource id.
     */
    override fun showError() {
        showError(errorResId = -1)
    }

    override fun showLoading2() {
        setLoading(true)
    }

    override fun showLoading() {
        setLoading(true)
    }

    /**
     * Reloads the widgets so the new clinic appears, then confirms with a dialog.
     */
    override fun onClinicAdded() {
        presenter.widgets.requestWidgets()
        ClinicAddedDialog().show(childFragmentManager, null)
    }
}
