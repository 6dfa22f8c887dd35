/*
 * Shows an event's payment screen. The presenter's appointment event payment delegate loads the
 * event and calls the show methods to fill in the date, price, doctor or service block, and clinic
 * card. The activity result starts as cancelled in onCreate. It becomes OK with the event id only
 * through onRetry, after a payment-succeeded message, or through submitPayment from the skip
 * button. showPayment adds a PaymentCardHandlerFragment child under its class name, and
 * openPaymentCardHandler later looks it up by that tag, so showPayment must run first. Both
 * pull-to-refresh and onClose reload the event details.
 */
package app.event.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.bootstrap.AppInjector
import app.di.payments.PaymentLayoutIds
import app.di.payments.PaymentViewIds
import app.event3.EventView
import app.extensions.finishActivity
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.koin2.getKoinScope
import app.logging.Logger2
import app.logging.logError
import app.payments.PaymentCreator
import app.res.DrawableIds
import app.res.ViewIds
import app.ui.TypedPresenterViewFragment as PresenterFragment
import app.ui.ext.setGone
import app.ui.ext.setMediumFont
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.user.UserIdSource
import app.event.payment.LogoutViewModel as EventPaymentPresenter
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import common.DrawableRes
import common.StringRes
import companyinfo.ToolbarResourceIds
import me.ondoc.data.models.PaymentInvoice
import me.ondoc.patient.data.models.vm.EventViewType
import me.ondoc.patient.features.payments.handler.PaymentCardHandlerCallbacks
import loyalty.bonus.LoyaltyViewCallbacks
import loyalty.bonus.PaymentCardHandlerFragment
import me.ondoc.patient.ui.screens.patient.price.PriceView
import payment.PriceViewListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

open class EventPaymentFragment :
        PresenterFragment<EventPaymentPresenter>(),
        EventView, LogoutAware, LoyaltyViewCallbacks, PriceViewListener, OnRefreshListener, View.OnClickListener {

    override val layoutId = PaymentLayoutIds.fragment_event_appointment_payment
    override val titleRes = StringRes.finances_payment

    val appointmentTypeTextView: TextView by fragmentView(PaymentViewIds.fe_tv_appointment_type)
    val appointmentPriceTextView: TextView by fragmentView(PaymentViewIds.fe_tv_appointment_price)
    private val priceView: PriceView by fragmentView(PaymentViewIds.fe_price_view)
    private val skipButton: Button by fragmentView(PaymentViewIds.fe_btn_next)

    val subjectContainer: View by fragmentView(ViewIds.fe_container_doctor)
    private val doctorAvatarView: ImageView by fragmentView(ViewIds.fe_iv_avatar_doctor)
    private val doctorNameTextView: TextView by fragmentView(ViewIds.fe_tv_doctor_name)
    private val serviceNameView: TextView by fragmentView(ViewIds.fe_tv_service_name)
    private val serviceSpecializationView: TextView by fragmentView(ViewIds.fe_tv_service_specialization)
    private val doctorSpecializationView: TextView by fragmentView(ViewIds.fe_tv_doctor_specialization)

    private val companyContainer: View by fragmentView(PaymentViewIds.fe_container_company)
    private val tvCompanyLabel: TextView by fragmentView(ToolbarResourceIds.icii_tv_company_label)
    private val tvCompanyName: TextView by fragmentView(ToolbarResourceIds.icii_tv_company_name)
    private val tvCompanyAddress: TextView by fragmentView(ToolbarResourceIds.icii_tv_company_address)
    private val companyAvatarView: ImageView by fragmentView(ToolbarResourceIds.icii_iv_avatar_company)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else, so leaving the screen or returning early below still yields a
        // cancelled result.
        setResultCode(resultCanceled())

        // Without arguments the delegate never receives an event id.
        val args = arguments ?: return
        // The id is -1 when the extra is missing, and it is still passed to the delegate.
        val id = args.getLong("extra::event_id", -1L)
        if (logEnabled) {
            Logger2.d(loggerTag, "Showing event payment for $id")
        }
        presenter.appointmentEventPaymentDelegate.setEventId(id)
        // The event id is set first, then the delegate reads the rest of the arguments.
        presenter.appointmentEventPaymentDelegate.restoreArguments(arguments)
    }

    override fun onRetry() {
        showMessage(StringRes.payment_succeeded)
        // requireArguments throws if the fragment has no arguments. If the extra is absent,
        // getLong here defaults to 0 rather than -1.
        setResultCode(resultOk(), intentWithExtras("extra::event_id" to requireArguments().getLong("extra::event_id")))
        finishActivity()
    }

    override fun onClose() {
        presenter.appointmentEventPaymentDelegate.loadEventDetails()
    }

    @SuppressLint("SetTextI18n")
    override fun showDateTime(type: EventViewType, date: String?, timeZone: String?) {
        // For date D and zone Z this shows the type name, a newline, then "D (Z)". A null date or
        // zone prints as the text "null".
        appointmentTypeTextView.setTextOrHide(type.getNameType(requireContext()) + "\n$date ($timeZone)")
    }

    override fun showPrice(price: Long?) {
        // A null price hides the view, 0 shows the free label, and any other value shows the
        // amount with a ruble sign, so 1500 becomes "1500 ₽".
        if (price == null || price != 0L) {
            if (price == null) {
                appointmentPriceTextView.setGone()
            } else {
                setPriceText { "$price ₽" }
            }
        } else {
            setPriceText {
                getString(StringRes.free)
            }
        }
    }

    /**
     * Sets the text and makes the view visible again, undoing an earlier setGone from a null
     * price.
     */
    fun setPriceText(apply: () -> String) {
        appointmentPriceTextView.setText(apply())
        appointmentPriceTextView.setVisible()
    }

    override fun showClinic(name: String, address: String) {
        companyContainer.setVisible()
        tvCompanyName.setText(name)
        tvCompanyAddress.setText(address)
        tvCompanyLabel.setMediumFont()
    }

    override fun showClinicAvatar(url: String?) {
        companyAvatarView.loadImage(url, DrawableRes.ic_stub_clinic)
        // loadImage is always called with the stub drawable. The view is then hidden when the url
        // is null or empty.
        companyAvatarView.setVisible(!url.isNullOrEmpty())
    }

    override fun showSpecializations(specializations: List<String>?) {
        // A list such as [a, b] shows as "a, b". A null list hides the view.
        doctorSpecializationView.setTextOrHide(specializations?.joinToString(", "))
    }

    override fun showSpecialization(name: String?) {
        serviceSpecializationView.setTextOrHide(name)
    }

    override fun showServiceName(name: String?) {
        serviceNameView.setTextOrHide(name)
    }

    override fun showDoctorName(name: String?) {
        doctorNameTextView.setTextOrHide(name)
    }

    override fun showDoctorAvatar(uri: String?) {
        doctorAvatarView.loadImage(uri, DrawableIds.ic_stub_doctor)
        // Same rule as the clinic avatar: the stub image is loaded, but the view is hidden for a
        // null or empty uri.
        doctorAvatarView.setVisible(!uri.isNullOrEmpty())
    }

    override fun showDoctorBlock(show: Boolean) {
        subjectContainer.setVisible(show)
    }

    override fun onRefresh() {
        presenter.appointmentEventPaymentDelegate.loadEventDetails()
    }

    override fun setPaymentOptional(isShown: Boolean) {
        // The skip button appears only when the delegate reports that payment is optional.
        skipButton.setVisible(isShown)
    }

    override fun showPayment(clinicId: Long, appointmentEventId: Long, amount: String, currency: String?, paymentInvoiceId: Long?) {
        val tag = PaymentCardHandlerFragment::class.java.name
        // The child is stored under its class name so openPaymentCardHandler can find it. The
        // extras bundle carries the event id and the nullable invoice id.
        addChildFragment(tag, PaymentCardHandlerFragment.create(
                PaymentCreator.create(),
                clinicId,
                amount,
                currency,
                bundleOf("extra::event_id" to appointmentEventId, "extra::invoice_id" to paymentInvoiceId)
        ))
    }

    override fun openPaymentCardHandler() {
        val tag = PaymentCardHandlerFragment::class.java.name
        // The cast requires that showPayment already added a child under this tag that implements
        // PaymentCardHandlerCallbacks.
        val fragment = findChildFragmentByTag(tag)
        (fragment as PaymentCardHandlerCallbacks).onLoaded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        skipButton.setOnClickListener(this)
        priceView.setListener(this)
    }

    override fun onInvoiceSelected(model: PaymentInvoice) {
        priceView.setPrice(model)
    }

    /** Skipping an optional payment returns the event id with an OK result, without the paid message. */
    open fun submitPayment() {
        setResultCode(resultOk(), intentWithExtras("extra::event_id" to requireArguments().getLong("extra::event_id")))
        finishActivity()
    }

    /**
     * Both load callbacks only toggle the progress indicator.
     */
    override fun onLoadStart() = setProgressVisible(true)

    override fun onLoadComplete() = setProgressVisible(false)

    override fun showLoadError(error: Throwable) {
        // Errors hide the progress indicator and are logged. No message is shown to the user.
        setProgressVisible(false)
        logError(error = error)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the skip button is handled. It goes through submitPayment, which subclasses may
            // override.
            PaymentViewIds.fe_btn_next -> {
                submitPayment()
            }
        }
    }

    override lateinit var presenter: EventPaymentPresenter

    /**
     * Builds the presenter from the user id source in the Koin scope and from the app component's
     * main navigation and lifecycle tracker. presenter is lateinit and is read in onCreate, so it
     * must be set before then.
     */
    override fun initPresenter() {
        val appComponent = AppInjector.getAppComponentLazy()
        val scope = getKoinScope()
        presenter = EventPaymentPresenter(
                scope.get<UserIdSource>(),
                appComponent.mainNavigation,
                appComponent.lifecycleTracker
        )
    }

}
