/*
 * Shows the result of a finished appointment booking: its status, price, date and type, clinic,
 * doctor, services and payment state. AppointmentDelegates drives the screen by calling the
 * EventDetailsView and ServicePriceView methods, which fill in the views. The presenter is built
 * in createPresenter, and onCreate then passes it the booking arguments from the fragment bundle.
 * Loading swaps the content container for a progress bar. showFeedback records an analytics event
 * for the booking, and the close button leaves the screen through the activity's back handling.
 */
package appointment.ui

import app.logging.logError
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.analytics.AnalyticsMapper
import app.bootstrap.DependencyAccess
import app.clinic.ui.MiniClinicViewHolder
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.extensions.getColor
import app.extensions.hideKeyboard
import app.extensions.tintLeftDrawable
import app.ids.Id
import app.ids.Layout2
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringRes
import app.res.ViewIds
import app.socket.PriceFormatter
import app.ui.BaseFragment
import app.ui.Reloadable
import app.ui.ext.setMediumFont
import app.ui.ext.setStartDrawable
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import appointment.EventDetailsView
import appointment.ServicePriceView
import auth.presenter.LogoutAware
import java.util.Date
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.InvoicePaymentType
import me.ondoc.patient.data.models.vm.EventDetailsViewModel
import me.ondoc.patient.data.models.vm.EventStatus
import me.ondoc.patient.data.models.vm.EventViewType
import me.ondoc.patient.data.models.vm.MiniClinicViewModel

class AppointmentFinishFragment :
    BaseFragment(), EventDetailsView, ServicePriceView, LogoutAware, Reloadable, View.OnClickListener {

    private val progressBar: ProgressBar by fragmentView(android.R.id.progress)
    private val container: View by fragmentView(Id.container)
    private val appointmentPriceView: TextView by fragmentView(Id.faf_tv_price)
    private val dateLabel: TextView by fragmentView(Id.faf_tv_date)
    val containerClinic: FrameLayout by fragmentView(Id.faf_container_clinic)
    val titleClinic: TextView by fragmentView(Id.faf_clinic_title)
    val doctorContainer: View by fragmentView(Id.fe_container_doctor)
    private val doctorAvatarView: ImageView by fragmentView(ViewIds.fe_iv_avatar_doctor)
    val doctorNameLabel: TextView by fragmentView(ViewIds.fe_tv_doctor_name)
    private val secondServiceNameView: TextView by fragmentView(ViewIds.fe_tv_service_name)
    private val firstServiceNameView: TextView by fragmentView(ViewIds.fe_tv_service_specialization)
    private val doctorSpecialization: TextView by fragmentView(ViewIds.fe_tv_doctor_specialization)
    val emptyEventContainer: View by fragmentView(Id.faf_empty_event_container)
    val payStatusView: TextView by fragmentView(Id.faf_tv_pay_status)
    val eventStatusView: TextView by fragmentView(Id.faf_tv_event_status)
    val addToCalendarButton: TextView by fragmentView(Id.faf_addToCalendarButton)
    val closeBtn: Button by fragmentView(Id.faf_btn_close)
    /**
     * Holds the last value passed to setLoading; setLoading is the only place it is written.
     */
    private var isLoading = false

    /**
     * onCreate calls setArgs on this, so createPresenter must have assigned it before then.
     */
    override lateinit var presenter: AppointmentDelegates

    override fun createPresenter() {
        presenter = AppointmentDelegates(
            usecases = DependencyAccess.getSettingsStore(),
            processor = DependencyAccess.getSessionStore()
        )
    }

    override val layoutId: Int get() = Layout2.fragment_appointment_finish

    override fun reload() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments bundle must hold a HashMap under this key; if the bundle or the key is
        // missing, the cast fails.
        presenter.setArgs(arguments?.getSerializable("extra::appointment_arguments") as HashMap<String, Any>)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()

        closeBtn.setOnClickListener(this@AppointmentFinishFragment)
        // The not-found block starts hidden and appears only when showNotFound is called.
        emptyEventContainer.setVisible(false)
        appointmentPriceView.setMediumFont()
        eventStatusView.setMediumFont()
        // Replaces the toolbar's up arrow with a cancel icon while this screen is shown.
        hostActivity?.supportActionBar?.apply {
            setHomeAsUpIndicator(DrawableIds.ic_cancel)
        }
    }

    /**
     * An error does not change the screen; it is only logged, and the loading state follows
     * isInProgress either way.
     */
    override fun showLoadingProgress(isInProgress: Boolean, error: Throwable?) {
        setLoading(isInProgress)

        if (error != null) {
            logError(error = error)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        // The content and the progress bar are shown one at a time, so a loading screen hides
        // everything that was filled in.
        container.setVisible(!isLoading)
        progressBar.setVisible(isLoading)
    }

    override fun showPaidState(isPaid: Boolean) {
        payStatusView.setVisible(isPaid)
    }

    override fun showAddToCalendar(viewModel: EventDetailsViewModel) {
        addToCalendarButton.setVisible(true)
        // If no app can handle the calendar intent, the ActivityNotFoundException is caught and
        // printed, and the tap does nothing else.
        addToCalendarButton.setOnClickListener {
            try {
                startActivity(viewModel.toCalendarIntent(requireContext()))
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
    }

    override fun showStatus(status: EventStatus) {
        // Only the two request statuses count as unconfirmed. For example, REQUEST_TO_PATIENT
        // gives gold text asking for confirmation, and any other status gives green "confirmed"
        // text.
        val confirmed =
            status !in listOf(EventStatus.REQUEST_FROM_PATIENT, EventStatus.REQUEST_TO_PATIENT)
        eventStatusView.text =
            if (confirmed) getString(StringRes.reception_confirmed) else getString(StringRes.appointment_required_confirm)
        eventStatusView.setTextColor(
            getColor(
                if (confirmed) ColorIds.default_green else ColorIds.default_gold
            )
        )
        if (confirmed) {
            eventStatusView.setStartDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_check_fat))
            eventStatusView.tintLeftDrawable(ColorIds.default_green)
        } else {
            // The check icon is cleared so that an earlier confirmed call does not leave it beside
            // unconfirmed text.
            eventStatusView.setStartDrawable(null)
        }
    }

    override fun showPrice(
        price: Int?,
        isOms: Boolean,
        isShowPrices: Boolean,
        currency: String?
    ) {
        // A single price is passed as the lower end of a range with no upper end, so the range
        // formatter prints one value.
        appointmentPriceView.text = PriceFormatter.formatPriceRange(
            requireActivity(),
            isOms,
            price,
            null,
            isShowPrices,
            currency
        )
    }

    override fun showPriceRange(
        minPrice: Int?,
        maxPrice: Int?,
        isOms: Boolean,
        discount: String?,
        isShowPrices: Boolean,
        currency: String?
    ) {

    }

    override fun showType(type: EventViewType, date: Long?) {
        // With a null date the label keeps its previous text. Otherwise it shows two lines: the
        // type's name, then the formatted date and time.
        date?.let {
            dateLabel.text = type.getNameType(requireContext()) + "\n" +
                    DateFormats.formatDateTimeAt(Date(it), requireContext())
        }
    }

    override fun showFeedback(
        viewModel: EventDetailsViewModel,
        model: EventModel,
        source: String
    ) {
        // If startDate cannot be parsed as ISO, the parse returns null and the event records a
        // null appointment datetime.
        val startDatetime = DateTimeHelper.instance.parseIsoDateTime(viewModel.startDate)
            ?.let { date -> DateFormats.formatIsoDate(date) }

        // Specializations use joinToString's default ", " separator. The consultation type
        // attached by AnalyticsMapper comes from the raw model type, not from the view model.
        Analytics.logEvent(
            "Appointment create success", AnalyticsMapper.withConsultationType(
                mapOf(
                    "specialist type" to viewModel.doctor?.specializations?.joinToString(),
                    "service type" to viewModel.service?.name,
                    "specialist id" to viewModel.doctor?.id,
                    "appointment datetime" to startDatetime,
                    "clinic" to model.clinic?.location?.address,
                    "appointment price" to viewModel.price?.toInt(),
                    "source" to source
                ),
                EventViewType.asAnalyticsConsultationType(
                    EventViewType.fromType(model.type)
                )
            )
        )
    }

    override fun showNotFound() {
        emptyEventContainer.setVisible(true)
    }

    override fun showClinic(clinic: MiniClinicViewModel?, isCompany: Boolean) {
        // Clearing first keeps repeated calls from stacking clinic cards. The title text is set
        // even when clinic is null, but it is then hidden.
        containerClinic.removeAllViews()
        titleClinic.setVisible(clinic != null)
        titleClinic.text = if (isCompany) getString(StringRes.company) else getString(StringRes.clinic)
        clinic?.let {
            // The holder inflates its view into containerClinic, but the view is added separately
            // below.
            val holder = MiniClinicViewHolder.create(requireActivity().layoutInflater, containerClinic)
            holder.bind(it, null, false)
            val itemView = holder.itemView
            // The view holder is kept on its view for later lookup
            itemView.tag = holder
            containerClinic.addView(itemView)
        }
    }

    override fun showDoctor(show: Boolean) {
        doctorContainer.setVisible(show)
    }

    fun getPaymentStatusText(paymentType: InvoicePaymentType, paymentInvoiceId: Long?): String {
        // The checks run in order, so an invoice id of 0 wins over any payment type. For example,
        // ADVANCE with id 0 gives the in-clinic text, while ADVANCE with a null id gives the
        // advance-success text. Types other than DEFERRED and ADVANCE fall through to the generic
        // success text.
        return when {
            paymentInvoiceId == 0L -> getString(StringRes.payment_in_clinic)

            paymentType == InvoicePaymentType.DEFERRED -> getString(StringRes.payment_deferred)

            paymentType == InvoicePaymentType.ADVANCE -> getString(StringRes.finances_payment_success)

            else -> getString(StringRes.payment_succeeded)
        }
    }

    override fun showPayment(paymentType: InvoicePaymentType, paymentInvoiceId: Long?) {
        payStatusView.text = getPaymentStatusText(paymentType, paymentInvoiceId)
        // The status text is filled before the view is shown. showPaidState can hide the view
        // again later.
        payStatusView.setVisible(true)
    }

    override fun onClick(v: View?) {
        // The close button is the only view given this listener in onViewCreated, so other ids are
        // ignored.
        when (v?.id) {
            Id.faf_btn_close -> {
                activity?.run { onBackPressed() }
            }
        }
    }

    override fun showAvatar(uri: String?) {
        // The doctor stub drawable is passed with the uri, for use in place of a null or missing
        // avatar.
        doctorAvatarView.loadImage(uri, DrawableIds.ic_stub_doctor)
    }

    override fun showSpecializations(specializations: List<String>?) {
        // A null list gives null text, which setTextOrHide receives. Names are otherwise joined as
        // "a, b".
        doctorSpecialization.setTextOrHide(specializations?.joinToString(", "))
    }

    override fun showDoctorName(name: String?, surname: String?, patronymic: String?) {
        // Surname comes first. For example, name "A", surname "B" and patronymic "C" give "B A C",
        // and an empty or null patronymic gives "B A".
        doctorNameLabel.text = if (patronymic.isNullOrEmpty()) "$surname $name" else "$surname $name $patronymic"
    }

    override fun showServiceNames(firstServiceName: String?, secondServiceName: String?) {
        // Each service line is hidden when its name is null or empty, but its text is still
        // assigned.
        firstServiceNameView.setVisible(!firstServiceName.isNullOrEmpty())
        firstServiceNameView.text = firstServiceName
        secondServiceNameView.setVisible(!secondServiceName.isNullOrEmpty())
        secondServiceNameView.text = secondServiceName
    }
}
