/*
 * Shows the details of one event (status, type, service, doctor and clinic cards, dates, price,
 * room, map, reminders, repeat rule, documents) and turns user actions into presenter calls or
 * screen launches. onCreate reads the event id from the arguments and hands it to the presenter,
 * whose delegates call the show* and set* view methods to fill each section. Details reload on
 * every onResume and on pull-to-refresh. Screens opened for a result use the companion request
 * codes, and onActivityResult routes each result back to a delegate: reload, confirm, pay or pass
 * an update code to the caller. File downloads go through a lazily built FileDownloader, which
 * reports back through FileDownloadCallbacks and the permission methods.
 */
package me.ondoc.patient.ui.screens.events.details

import app.util.showDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import appointment.views.EventActionListener
import appointment.views.EventDetailsPresenter
import assets.R as AssetsR
import app.attachments.MixedFileAdapter
import auth.presenter.LogoutAware
import app.ui.RefreshScreen
import branding.R as BrandingR
import common.R as CommonR
import app.bootstrap.DependencyAccess
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.common.dpToPx
import app.media.picker.FileDownloadCallbacks
import app.media.picker.FileDownloader
import events.R
import app.extensions.finishActivity
import app.extensions.getDimensionPixelSize
import app.extensions.getLayoutInflater
import app.extensions.openLocation
import app.extensions.resultOk
import app.extensions.setResultCode
import app.extensions.getFromBundle
import app.filedownload.FileDownloadView
import app.intent.getDeletedCode
import app.intent.getUpdateCode
import app.intent.openFile
import app.core2.Destroyable2 as Destroyable
import app.location2.LocationDefaults
import app.logging.Logger
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.LocationModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.getCoords
import me.ondoc.patient.data.models.vm.EventAccessLevel
import me.ondoc.patient.data.models.vm.EventActions
import me.ondoc.patient.data.models.vm.EventDetailsViewModel
import me.ondoc.patient.data.models.vm.EventStatus
import me.ondoc.patient.data.models.vm.EventViewType
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.patient.data.models.vm.RepeatEventModel
import me.ondoc.patient.data.models.vm.getIcon
import app.clinic.ui.ClinicClickListener
import app.clinic.ui.MiniClinicViewHolder
import ui.doctor.DoctorClickListener
import ui.doctor.MiniDoctorViewHolder
import me.ondoc.patient.ui.screens.events.editing.EventAddEditActivity
import me.ondoc.patient.ui.screens.events.payments.AppointmentEventPaymentActivity
import me.ondoc.patient.ui.screens.insurance.clinics.ClinicsMapScreen
import menus.R as MenusR
import app.analytics.AnalyticsParams
import app.navigation7.Navigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.ui.utils.PermissionUtils
import app.presenter.event.ArchiveEventView
import app.presenter.event.CancelEventView
import app.presenter.event.EsiaView
import app.presenter.event.EventDetailsView
import presenter.ReferralState
import app.socket.PriceFormatter
import files.FileAuthorityProvider as FileAuthorities
import app.viewfinder.fragmentView
import app.ui.ext.isEmpty
import app.ui.ext.setBoldFont
import app.ui.ext.setBottomPaddingRes
import app.ui.ext.setGone
import app.ui.ext.setRegularFont
import app.ui.ext.setTextOrHide
import app.ui.ext.setTopPaddingRes
import app.ui.ext.setVisible
import app.widgets.SelectionCallbacks
import java.io.File

class EventDetailsFragment : RefreshScreen(),
    EventDetailsView,
    FileDownloadView,
    ReferralState,
    CancelEventView,
    ArchiveEventView,
    EsiaView,
    LogoutAware,
    ClinicClickListener,
    DoctorClickListener,
    SelectionCallbacks<Any>,
    EventActionListener,
    EventDetailsActions,
    FileDownloadCallbacks {

    /**
     * Layout and toolbar title supplied to the RefreshScreen base.
     */
    override val layoutId: Int = R.layout.fragment_event_details

    override val titleRes: Int = CommonR.string.event_title

    val showToolbar: Boolean = true

    val statusView by fragmentView<EventStatusView>(R.id.fed_esv_status)
    private val nameLabel by fragmentView<TextView>(R.id.fed_tv_event_name)
    val typeContainer by fragmentView<ViewGroup>(R.id.fed_type_container)
    val typeIcon by fragmentView<ImageView>(R.id.fed_iv_icon)
    private val typeLabel by fragmentView<TextView>(R.id.fed_tv_type)

    /**
     * This container reuses the clinic-card child ids: showService puts the service name into
     * ic_tv_clinic_name and the specialization into ic_tv_clinic_address.
     */
    val serviceContainer by fragmentView<ViewGroup>(R.id.fed_container_service)
    /**
     * Holds the doctor and clinic cards. Each child's tag is its view holder, and showDoctor and
     * showClinic use that tag to find, reuse or remove a card.
     */
    private val clinicDoctorContainer by fragmentView<LinearLayout>(R.id.fed_ll_clinic_doctor_container)
    val userTimePeriodLabel by fragmentView<TextView>(R.id.fed_tv_user_time_period)
    val clinicTimePeriodLabel by fragmentView<TextView>(R.id.fed_tv_clinic_time_period)
    val descriptionTitleLabel by fragmentView<TextView>(R.id.fed_tv_description_title)
    private val descriptionLabel by fragmentView<TextView>(R.id.fed_tv_description)
    val priceTitleLabel by fragmentView<TextView>(R.id.fed_tv_price_title)
    val priceLabel by fragmentView<TextView>(R.id.fed_tv_price)
    val priceContainer by fragmentView<View>(R.id.fed_price)
    val discountIcon by fragmentView<View>(R.id.fed_iv_discount)

    val roomTitleLabel by fragmentView<TextView>(R.id.fed_tv_room_title)
    val roomLabel by fragmentView<TextView>(R.id.fed_tv_room)
    /**
     * Looked up lazily as a child fragment. The cast throws if no ClinicsMapScreen sits under that
     * id, so it must not be read before the child fragment is attached.
     */
    val mapScreen: ClinicsMapScreen by lazy {
        childFragmentManager.findFragmentById(R.id.fed_map_view) as ClinicsMapScreen
    }
    val addressLabel by fragmentView<TextView>(R.id.fed_tv_address)
    val addressTitle by fragmentView<TextView>(R.id.fed_address_title)
    val routeTitleLabel by fragmentView<TextView>(R.id.fed_tv_route_title)

    val notificationsTitleLabel by fragmentView<TextView>(R.id.fed_tv_notifications_title)
    val notificationsContainer by fragmentView<LinearLayout>(R.id.fed_ll_notifications_container)
    val repeatTitleLabel by fragmentView<TextView>(R.id.fed_tv_repeat_title)
    val repeatLabel by fragmentView<TextView>(R.id.fed_tv_repeat)
    private val documentsTitleLabel by fragmentView<TextView>(R.id.fed_tv_documents_title)
    private val documentsRecycler by fragmentView<RecyclerView>(R.id.fed_rv_files)
    private val addToCalendarButton by fragmentView<TextView>(R.id.fed_addToCalendarButton)

    /**
     * Lazy, so activity is read on first use rather than while the fragment is being constructed,
     * when it is still null. The fragment passes itself as the download callbacks.
     */
    val fileHelper by lazy {
        FileDownloader(
            BrandingR.string.app_name,
            activity,
            this
        )
    }
    /**
     * Resolved through Koin when first read.
     */
    private val router: Navigator by inject()

    /**
     * Assigned in initPresenter. Reading it before that throws, because it is lateinit.
     */
    override lateinit var presenter: EventDetailsPresenter
    /**
     * Created on the first non-empty documents list in showDocuments, then reused for every later
     * list.
     */
    private var documentsAdapter: MixedFileAdapter? = null

    /**
     * The first dependency is resolved from Koin by the type the constructor expects. The settings
     * and session stores come from DependencyAccess.
     */
    override fun initPresenter() {
        presenter = EventDetailsPresenter(
            get(),
            DependencyAccess.getSettingsStore(),
            DependencyAccess.getSessionStore()
        )
    }

    /**
     * Read again from the arguments on every access. It is null when the fragment has no
     * arguments, and the callers that use !! then throw.
     */
    val eventId: Long?
        get() {
            return arguments?.getFromBundle(EXTRA_KEY_EVENT_ID) { args, key -> args.getLong(key) }
        }

    //region Views
    override fun setClinicTimeVisible(show: Boolean) {
        clinicTimePeriodLabel.setVisible(show)
    }

    /**
     * Turns the options menu on or off, so the edit item inflated in onCreateOptionsMenu appears
     * only for editable events.
     */
    override fun setCanEdit(canEdit: Boolean) {
        setHasOptionsMenu(canEdit)
    }

    override fun setName(name: String) {
        nameLabel.setTextOrHide(name)
    }

    /**
     * Shown when either text is non-empty. For example, an empty service with specialization
     * "Cardiology" still shows the card. The padding is 16dp on the left and 18dp on the right,
     * with no vertical padding.
     */
    override fun showService(serviceName: String, specializationName: String?) {
        serviceContainer.setVisible(!serviceName.isNullOrEmpty() || !specializationName.isNullOrEmpty())
        serviceContainer.setPadding(
            serviceContainer.context.dpToPx(16f),
            0,
            serviceContainer.context.dpToPx(18f),
            0
        )
        serviceContainer.findViewById<TextView>(R.id.ic_tv_clinic_name)
            .text = serviceName
        serviceContainer.findViewById<TextView>(R.id.ic_tv_clinic_address)
            .text = specializationName
        serviceContainer.findViewById<ImageView>(R.id.ic_iv_avatar).apply {
            // The service card always shows the stub doctor avatar, and its connection indicator
            // is hidden.
            setImageResource(AssetsR.drawable.ic_stub_doctor_new)
        }
        serviceContainer.findViewById<View>(R.id.ic_view_connected_status)
            .setGone()
    }

    /**
     * When timeHidden is true, only the long form of the start date is shown. When it is false or
     * null, the start–end period is shown.
     */
    override fun showDates(startDate: String, endDate: String, timeHidden: Boolean?) {
        if (timeHidden == true) {
            userTimePeriodLabel.setTextOrHide(
                DateTimeHelper.formatLongDate(
                    startDate
                )
            )
        } else {
            userTimePeriodLabel.setTextOrHide(
                DateFormats.formatPeriod(
                    startDate,
                    endDate
                )
            )
        }
    }

    /**
     * The !! throws if the offset is null, so the presenter must pass one. A non-empty period
     * yields "<affiliation label>: <period> <tz name>". An empty period gives the label an empty
     * string.
     */
    override fun showSchedule(startDate: String, endDate: String, timeZoneOffset: TimeZoneOffsetModel?) {
        val period = DateFormats.formatTimePeriod(startDate, endDate, timeZoneOffset!!.timeZone)
        val text = if (period.isNotEmpty()) {
            getString(CommonR.string.time_zone_affiliation_clinics) + ": " + period + " " + timeZoneOffset.tzNameUiPresentation()
        } else {
            ""
        }
        clinicTimePeriodLabel.setTextOrHide(text)
    }

    /**
     * The title shows only when there is a description.
     */
    override fun showDescription(description: String) {
        descriptionLabel.setTextOrHide(description)
        descriptionTitleLabel.setVisible(!description.isNullOrEmpty())
    }

    /**
     * The room title follows the room number's emptiness in the same way.
     */
    override fun showCabinet(cabinetNumber: String) {
        roomLabel.setTextOrHide(cabinetNumber)
        roomTitleLabel.setVisible(!cabinetNumber.isNullOrEmpty())
    }

    override fun showEventType(eventType: EventViewType) {
        if (eventType != null) {
            typeIcon.setImageDrawable(eventType.getIcon(requireContext()))
            typeLabel.text = eventType.getNameType(requireContext())
            typeContainer.setVisible(true)
        } else {
            typeContainer.setVisible(false)
        }
    }

    /**
     * Statuses that are not meant for the details screen hide the view completely. Otherwise the
     * status view gets the allowed actions, and taps on them come back through its callbacks set
     * in attachCallbacks.
     */
    override fun showStatus(status: EventStatus, actions: List<EventActions>) {
        if (!status.isShowOnDetails()) {
            statusView.setVisible(false)
            return
        }
        statusView.setVisible(true)
        statusView.setStatus(status, actions)
    }

    /**
     * A null doctor destroys each doctor card's holder that is Destroyable. Only the view at the
     * last matching index is then removed.
     */
    override fun showDoctor(doctor: MiniDoctorViewModel?) {
        if (doctor == null) {
            var indexOf = -1
            for ((index, item) in clinicDoctorContainer.children.withIndex()) {
                if (item.tag is MiniDoctorViewHolder) {
                    (item.tag as? Destroyable)?.destroy()
                    indexOf = index
                }
            }
            if (indexOf != -1) clinicDoctorContainer.removeViewAt(indexOf)
        } else {
            // The last doctor holder found in the container is reused. If there is none, a new
            // card is inflated, tagged with its holder, padded and appended. Binding with this
            // routes taps to onDoctorClick.
            var holder: MiniDoctorViewHolder? = null
            for (item in clinicDoctorContainer.children) {
                if (item.tag is MiniDoctorViewHolder) holder = item.tag as MiniDoctorViewHolder
            }
            if (holder == null) {
                holder = MiniDoctorViewHolder.create(
                    requireActivity().layoutInflater,
                    clinicDoctorContainer
                )!!
                val view = holder.itemView
                view.tag = holder
                view.setTopPaddingRes(CommonR.dimen.margin_half)
                view.setBottomPaddingRes(CommonR.dimen.margin_quarter)
                clinicDoctorContainer.addView(view)
            }
            holder.bind(doctor, this)
        }
    }

    /**
     * Mirrors showDoctor for the clinic card. Binding with this routes taps to onClinicClick.
     */
    override fun showClinic(clinic: MiniClinicViewModel) {
        if (clinic == null) {
            var indexOf = -1
            for ((index, item) in clinicDoctorContainer.children.withIndex()) {
                if (item.tag is MiniClinicViewHolder) {
                    (item.tag as? Destroyable)?.destroy()
                    indexOf = index
                }
            }
            if (indexOf != -1) clinicDoctorContainer.removeViewAt(indexOf)
        } else {
            var holder: MiniClinicViewHolder? = null
            for (item in clinicDoctorContainer.children) {
                if (item.tag is MiniClinicViewHolder) holder = item.tag as MiniClinicViewHolder
            }
            if (holder == null) {
                holder = MiniClinicViewHolder.create(
                    requireActivity().layoutInflater,
                    clinicDoctorContainer
                )!!
                val view = holder.itemView
                view.tag = holder
                view.setTopPaddingRes(CommonR.dimen.margin_half)
                view.setBottomPaddingRes(CommonR.dimen.margin_quarter)
                clinicDoctorContainer.addView(view)
            }
            holder.bind(clinic, this)
        }
    }

    /**
     * Opens the edit screen for the given access level. Its result comes back under
     * EVENT_EDIT_REQUEST_CODE in onActivityResult.
     */
    override fun showAccessLevel(eventId: Long, accessLevel: EventAccessLevel) {
        EventAddEditActivity.startForEdit(requireActivity(), this, eventId, accessLevel, EVENT_EDIT_REQUEST_CODE)
    }

    /**
     * Adds a margin_default bottom margin under the doctor/clinic container only while it has
     * cards, and zero otherwise. The params are reassigned so the layout picks up the change.
     */
    override fun refreshEvent() {
        val params = clinicDoctorContainer.layoutParams as LinearLayout.LayoutParams
        if (!clinicDoctorContainer.isEmpty) {
            params.setMargins(
                0, 0, 0,
                requireContext().getDimensionPixelSize(CommonR.dimen.margin_default)
            )
        } else {
            params.setMargins(0, 0, 0, 0)
        }
        clinicDoctorContainer.layoutParams = params
    }

    /**
     * Sends one analytics event built from the model. Missing parts become null values, the price
     * is truncated with toInt, and "source" comes from the fragment arguments. The consultation
     * type is derived from the event type.
     */
    override fun showEventModel(eventModel: EventModel) {
        val viewType = EventViewType.fromType(eventModel?.type.toString())
        val date = DateTimeHelper.parseIsoDateTime(eventModel?.startDate)?.let { DateFormats.formatIsoDate(it) }

        Analytics.logEvent(
            "Appointment create cancel",
            AnalyticsParams.of(
                mapOf(
                    "specialist type" to eventModel?.doctor?.specializations?.joinToString(transform = { s -> s.name }),
                    "service type" to eventModel?.service?.name,
                    "specialist id" to eventModel?.doctor?.id,
                    "appointment datetime" to date,
                    "clinic" to eventModel?.clinic?.location?.address,
                    "appointment price" to eventModel?.price?.toInt(),
                    "source" to arguments?.getString("source")
                ), EventViewType.asAnalyticsConsultationType(viewType)
            )
        )
    }
    //endregion Views

    override fun onEventAction(eventActions: EventActions) {
        // DECLINE and CANCEL share the cancel path. CONFIRM and PAY first go through the ESIA
        // check, whose answer arrives in onEsiaChecked. Every branch that uses eventId!! throws if
        // the screen has no id.
        when (eventActions) {
            EventActions.DECLINE,
            EventActions.CANCEL -> presenter.cancelEventDelegate.onCancelRequested()
            EventActions.ARCHIVE -> presenter.archiveEventDelegate.archiveEvent()
            EventActions.CONFIRM -> {
                presenter.esiaRequiredDelegate.checkEsiaAccess(eventId!!, EventActions.CONFIRM)
            }
            EventActions.PAY -> {
                presenter.esiaRequiredDelegate.checkEsiaAccess(eventId!!, EventActions.PAY)
            }
            EventActions.SELECT_PAYMENT_METHOD, EventActions.PAY_WITH_MANUAL_PAYMENT -> {
                // Opened with request code 0, which onActivityResult does not handle, so the
                // result goes to super.
                AppointmentEventPaymentActivity.start(requireActivity(), this, 0, eventId!!, true)
            }
            EventActions.ADD_CARD -> {
                // The saved-cards screen gets ADD_CARD_REQUEST_CODE and the event's merchant
                // settings id. An OK result reloads the details.
                router.navigate(
                    Navigator.Screen.SavedCards(
                        ADD_CARD_REQUEST_CODE,
                        false,
                        null,
                        presenter.eventDetailsDelegate.getMerchantSettingsId()
                    )
                )
            }
            // These actions are deliberately ignored here.
            EventActions.DELETE,
            EventActions.UNKNOWN -> {

            }
        }
    }

    /**
     * A declined confirmation does nothing. On confirm, showEvent runs before cancelEvent, in that
     * order.
     */
    override fun onConfirmResult(isConfirmed: Boolean) {
        if (!isConfirmed) return
        presenter.eventDetailsDelegate.showEvent()
        presenter.cancelEventDelegate.cancelEvent()
    }

    /**
     * Pull-to-refresh and every resume both reload from the presenter, so returning from edit,
     * payment or card screens shows fresh data. The reload is requested before super.onResume.
     */
    override fun onRefresh() {
        presenter.eventDetailsDelegate.loadEventDetails()
    }

    override fun onResume() {
        presenter.eventDetailsDelegate.loadEventDetails()
        super.onResume()
    }

    /**
     * Copies the event id into the confirm, cancel and archive delegates. Nothing happens when
     * there is no id.
     */
    override fun hideContent() {
        eventId?.let { id ->
            presenter.confirmEventDelegate.eventId = id
            presenter.cancelEventDelegate.eventId = id
            presenter.archiveEventDelegate.eventId = id
        }
    }

    /**
     * Without stored ESIA data, the action runs at once. With data, EsiaRequireActivity opens for
     * a result under the action's own request code, and an OK result resumes the same action in
     * onActivityResult. Any action other than CONFIRM or PAY throws IllegalStateException through
     * error().
     */
    override fun onEsiaChecked(hasEsiaData: Boolean, action: EventActions) {
        if (!hasEsiaData) {
            when (action) {
                EventActions.CONFIRM -> presenter.confirmEventDelegate.confirmEvent()
                EventActions.PAY -> presenter.eventDetailsDelegate.showCreatedEvent()
                else -> error("This event action can not be handled")
            }
        } else {
            when (action) {
                EventActions.CONFIRM -> startActivityForResult(
                    EsiaRequireActivity.createIntent(requireContext()),
                    CONFIRM_EVENT_REQUEST_CODE
                )
                EventActions.PAY -> startActivityForResult(
                    EsiaRequireActivity.createIntent(requireContext()),
                    PAY_EVENT_REQUEST_CODE
                )
                else -> error("This event action can not be handled")
            }
        }
    }

    /**
     * Request codes distinguish the results in onActivityResult. ADD_CARD_REQUEST_CODE is also
     * passed to the navigator for the saved-cards screen.
     */
    companion object {
        /**
         * Argument key read by eventId.
         */
        private const val EXTRA_KEY_EVENT_ID = "extra::event_id"

        const val CONFIRM_EVENT_REQUEST_CODE = 21
        const val PAY_EVENT_REQUEST_CODE = 22
        const val ADD_CARD_REQUEST_CODE: Int = 23
        private const val PAYMENTS_REQUEST_CODE = 7722
        const val EVENT_EDIT_REQUEST_CODE = 6633
    }

    /**
     * The map and route controls show only when the coordinates differ from the default LatLng.
     * Tapping the map opens the map screen. The address falls back to the route_plot string. One
     * shared listener makes both the address and the route title request the route.
     */
    override fun showPlace(place: LocationModel) {
        if (place != null && place.getCoords() != LocationDefaults.getDefaultLatLng()) {
            mapScreen.showLocationsOnMap(listOf(place), null)
            mapScreen.setOnClickListener { presenter.eventDetailsDelegate.showMap() }
            addressLabel.text = place.address ?: getString(CommonR.string.route_plot)
            View.OnClickListener { presenter.eventDetailsDelegate.showRoute() }.also {
                addressLabel.setOnClickListener(it)
                routeTitleLabel.setOnClickListener(it)
            }
            mapScreen.centerMap()
            routeTitleLabel.setVisible()
            addressTitle.setVisible()
        } else {
            // The map is cleared and the titles are hidden, but addressLabel keeps its previous
            // text and listeners.
            mapScreen.clearMap()
            routeTitleLabel.setGone()
            addressTitle.setGone()
        }
    }

    /**
     * Both coordinates are forced with !!, so a place without latitude or longitude throws. With
     * no context, nothing happens.
     */
    override fun showRoute(place: LocationModel) {
        context?.openLocation(place.latitude!! to place.longitude!!)
    }

    /**
     * Opens the full map screen centred on the given coordinates, with the address label.
     */
    override fun showAddress(latitude: Double, longitude: Double, address: String) {
        router.navigate(Navigator.Screen.MapLocation(requireActivity(), latitude, longitude, address))
    }

    /**
     * Rebuilt from scratch on each call. Only the first reminder's margins are zeroed, because
     * childCount is still 0 before it is added. For three reminders, the first has no margins and
     * the other two keep their layout margins.
     */
    override fun showNotifications(notifications: List<String>) {
        val show = !notifications.isNullOrEmpty()
        notificationsContainer.removeAllViews()
        notifications?.forEach {
            val viewHolder = ReminderViewHolder.create(
                requireContext().getLayoutInflater(),
                notificationsContainer
            ).bind(it)
            val viewHolderView = viewHolder.itemView
            if (notificationsContainer.childCount == 0) (viewHolderView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0,
                0,
                0,
                0
            )
            notificationsContainer.addView(viewHolderView)
        }

        notificationsTitleLabel.setVisible(show)
        notificationsContainer.setVisible(show)
    }

    /**
     * A null period gives null text, which hides both the label and its title.
     */
    override fun showRepeat(period: RepeatEventModel) {
        val text = period?.getPeriodText(resources)
        repeatLabel.setTextOrHide(text)
        repeatTitleLabel.setVisible(!text.isNullOrEmpty())
    }

    /**
     * The recycler is set up once, on the first non-empty list. An empty list that arrives before
     * that only hides the section. Later lists, empty ones included, replace the adapter items
     * with MixedFileAdapter's grouping of the files.
     */
    override fun showDocuments(documents: List<FileModel>) {
        if (documents.isNotEmpty() && documentsAdapter == null) {
            documentsRecycler.layoutManager = LinearLayoutManager(requireContext())
            documentsRecycler.itemAnimator = DefaultItemAnimator()
            documentsAdapter = MixedFileAdapter(requireContext(), this)
            documentsRecycler.adapter = documentsAdapter
        }
        val show = documents.isNotEmpty()
        documentsTitleLabel.setVisible(show)
        documentsRecycler.setVisible(show)
        if (documentsAdapter != null) {
            documentsAdapter!!.replaceItems(MixedFileAdapter.groupFiles(documents))
        }
    }

    /**
     * The price shown is price minus discount: 1000 with a discount of 200 formats as 800. A null
     * price passes null to the formatter. The title shows only when the formatter returns text.
     */
    override fun showPrice(price: Double?, discount: Double, isPolisOms: Boolean, currency: String?) {
        val formattedPrice = PriceFormatter.formatPrice(
            requireContext(),
            isPolisOms, price?.minus(discount),
            null,
            currency = currency
        )
        priceLabel.setTextOrHide(formattedPrice)
        priceTitleLabel.setVisible(!formattedPrice.isNullOrEmpty())
        // Only a known price with a non-zero discount makes the price area open the discount
        // dialog and shows the discount icon. Nothing here removes these listeners or the icon on
        // later calls.
        if (price != null && discount != 0.0) {
            val clickListener = View.OnClickListener { showDiscountDialog(price, discount) }
            priceContainer.setOnClickListener(clickListener)
            priceTitleLabel.setOnClickListener(clickListener)
            discountIcon.setVisible()
        }
    }

    /**
     * Receives the original price and the discount amount exactly as showPrice passes them.
     */
    fun showDiscountDialog(initialPrice: Double, discountedPrice: Double) {
        DiscountPriceDialogFragment.newInstance(initialPrice, discountedPrice).show(
            childFragmentManager,
            DiscountPriceDialogFragment.TAG
        )
    }

    /**
     * The payment screen opens under PAYMENTS_REQUEST_CODE, and an OK result reloads the details.
     */
    override fun showEvent(eventId: Long) {
        AppointmentEventPaymentActivity.start(requireActivity(), this, PAYMENTS_REQUEST_CODE, eventId)
    }

    /**
     * This only hides the price rows. Passing true leaves visibility to showPrice.
     */
    override fun setSectionVisible(show: Boolean) {
        if (!show) {
            priceLabel.setGone()
            priceTitleLabel.setGone()
        }
    }

    /**
     * The button opens a calendar insert built from the details model. ActivityNotFoundException,
     * thrown when no app can handle the intent, is caught and printed.
     */
    override fun showEventDetails(answerDetails: EventDetailsViewModel) {
        addToCalendarButton.setVisible(true)
        addToCalendarButton.setOnClickListener {
            try {
                startActivity(answerDetails.toCalendarIntent(requireContext()))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A doctor card tap opens that doctor's chat-settings action screen.
     */
    override fun onDoctorClick(doctorId: Long) {
        router.navigate(
            Navigator.Screen.DoctorChatSettingsAction(doctorId)
        )
    }

    override fun onClinicClick(clinicId: Long) {
        router.navigate(Navigator.Screen.SyneTec(clinicId))
    }

    /**
     * The selected item must be a Number, or the cast throws. It is widened to Long and passed to
     * the presenter.
     */
    override fun onSelected(item: Any) {
        onItemSelected((item as Number).toLong())
    }

    fun onItemSelected(item: Long) {
        presenter.eventDetailsDelegate.showFiles(item)
    }

    /**
     * Asks the file delegate to download the selected file along with the ids of all the event's
     * files.
     */
    override fun showFiles(selectedId: Long, fileIds: LongArray) {
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }

    // Разрешения на запись файлов
    override fun shouldShowRationale(permissions: Array<String>, grantResults: IntArray): Boolean =
        PermissionUtils.isGranted(this, permissions, grantResults)

    /**
     * The OK button runs the passed listener. requestPermissions2 uses this to continue the
     * permission request.
     */
    override fun showRationale(onOkListener: () -> Unit) {
        showDialog(
            CommonR.string.rationale_cant_save_file,
            btnText = CommonR.string.ok,
            action = { onOkListener() }
        )
    }

    override fun hasPermissions(permissions: Array<String>): Boolean {
        return PermissionUtils.hasPermissions(this, *PermissionUtils.getFilePermissions())
    }

    /**
     * Does nothing while detached. When the platform says a rationale is needed, the request waits
     * for the user to tap OK in the dialog. The result arrives in onRequestPermissionsResult.
     */
    override fun requestPermissions2(permissions: Array<String>, requestCode: Int) {
        if (activity == null) return
        if (PermissionUtils.needsRationale(this, *permissions)) {
            showRationale {
                requestPermissions(permissions, requestCode)
            }
        } else {
            requestPermissions(permissions, requestCode)
        }
    }

    /**
     * The same fixed label is passed again in onRequestPermissionsResult.
     */
    override fun startDownload(name: String, uri: String) {
        fileHelper.startDownload(name, uri, "\u0421\u043e\u0431\u044b\u0442\u0438\u0435")
    }

    /**
     * With no context, the message is null.
     */
    override fun onDownloadStarted(name: String) {
        showMessage(message = context?.getString(CommonR.string.file_download_started, name))
    }

    /**
     * Opens the saved file through the app's FileProvider authority, with a chooser.
     */
    override fun onFileSaved(file: File) {
        context?.openFile(file, FileAuthorities.authority(), CommonR.string.intent_chooser_title)
    }

    //region Menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenusR.menu.edit, menu)
    }

    /**
     * While a refresh is running, the edit tap is reported as unhandled and ignored. Otherwise the
     * presenter decides the access level and calls showAccessLevel.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_edit -> {
                if (isRefreshing()) false else {
                    presenter.eventDetailsDelegate.showAccessLevel()
                    true
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
    //endregion Menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an id, the presenter never receives one. The log line is written only when
        // logging is enabled.
        eventId?.let {
            if (logEnabled) Logger.d(loggerTag, "Showing event details for $it")
            presenter.setEventId(it)
        }
    }

    /**
     * Toggles the loading overlay and shows the error, if any.
     */
    override fun onActionProgress(isInProgress: Boolean, error: Throwable?) {
        loadingView.onToggled(isInProgress)
        if (error != null) {
            showError(error = error)
        }
    }

    /**
     * The dialog is shown as a child fragment under a fixed tag.
     */
    override fun showCancelDialog() {
        ConfirmCancelEventDialogFragment.newInstance()
            .show(childFragmentManager, "confirm_cancel_event_dialog")
    }

    //region Lifecycle
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Every permission result is handed to the file helper, and super is not called.
        fileHelper.handlePermissionResult(requestCode, permissions, grantResults, "\u0421\u043e\u0431\u044b\u0442\u0438\u0435")
    }

    /**
     * An OK from payment or card screens reloads the details, and the ESIA screens resume confirm
     * or pay. After editing, a delete passes the update code to the caller and closes the
     * activity, while an update passes the same code but keeps the screen open. Unknown codes go
     * to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PAYMENTS_REQUEST_CODE -> {
                if (resultCode == resultOk) {
                    presenter.eventDetailsDelegate.loadEventDetails()
                }
            }
            CONFIRM_EVENT_REQUEST_CODE -> {
                if (resultCode == resultOk) {
                    presenter.confirmEventDelegate.confirmEvent()
                }
            }
            PAY_EVENT_REQUEST_CODE -> {
                if (resultCode == resultOk) {
                    presenter.eventDetailsDelegate.showCreatedEvent()
                }
            }
            EVENT_EDIT_REQUEST_CODE -> {
                if (resultCode == getDeletedCode(this)) {
                    setResultCode(getUpdateCode(this))
                    finishActivity()
                } else if (resultCode == getUpdateCode(this)) {
                    setResultCode(getUpdateCode(this))
                }
            }
            ADD_CARD_REQUEST_CODE -> {
                if (resultCode == resultOk) {
                    presenter.eventDetailsDelegate.loadEventDetails()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
    //endregion Lifecycle

    private fun attachCallbacks() {
        // The status view reports user actions back through this fragment.
        statusView.callbacks = this
    }

    private fun initViews() {
        nameLabel.setRegularFont()
        typeLabel.setBoldFont()
        userTimePeriodLabel.setRegularFont()
        clinicTimePeriodLabel.setRegularFont()
        descriptionTitleLabel.setRegularFont()
        priceTitleLabel.setRegularFont()
        roomTitleLabel.setRegularFont()
        addressLabel.setRegularFont()
        notificationsTitleLabel.setRegularFont()
        repeatTitleLabel.setRegularFont()
        documentsTitleLabel.setRegularFont()
    }

    /**
     * Callbacks and fonts are applied only after the base class has created the view, so the view
     * lookups succeed. Each view creation logs a screen-view analytics event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachCallbacks()
        initViews()
        Analytics.logScreen("Event screen view")
    }
}
