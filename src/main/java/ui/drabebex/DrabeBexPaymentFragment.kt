/*
 * Shows the payment step of a DrabeBex flow. The presenter's state delegate pushes specialization,
 * service, clinic, doctor and price data through the DrabeBexStateView callbacks, and this
 * fragment fills the matching views. When order details arrive, a PaymentCardHandlerFragment is
 * placed with the amount, the currency, a clinic id and the service and doctor ids. Invoice, retry
 * and close callbacks from that card flow feed back into the price view or the delegate. The next
 * step is handed to a DrabeBexHostFragment parent.
 */
package ui.drabebex

import app.logging.logError
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.ui.BaseFragment
import commonui.R as CommonR
import coreui.R as CoreR
import app.bootstrap.DependencyAccess
import doctorsui.R as DoctorsR
import app.ui.ext.setRegularFont
import app.ui.ext.setVisible
import app.drabebex.DrabeBexStateView
import app.ui.image.loadImage
import auth.presenter.LogoutAware
import me.ondoc.data.models.PaymentInvoice
import me.ondoc.patient.ui.screens.patient.price.PriceView
import patientui.R
import loyalty.bonus.LoyaltyViewCallbacks
import loyalty.bonus.PaymentCardHandlerFragment
import payment.cardstate.DrabeBexPaymentCardHandler
import app.viewfinder.fragmentView

class DrabeBexPaymentFragment : BaseFragment(), DrabeBexStateView, LogoutAware, LoyaltyViewCallbacks {
    /**
     * Assigned only in createPresenter. As a lateinit property it throws if read before that, and
     * onCreate reads it when calling setArgs.
     */
    override lateinit var presenter: DrabeBexPaymentPresenter

    override val layoutId = R.layout.fragment_second_opinion_payment

    val screenContainer by fragmentView<ConstraintLayout>(R.id.container)
    private val specializationNameTextView by fragmentView<TextView>(R.id.fsop_tv_specialization_name)
    private val serviceNameTextView by fragmentView<TextView>(R.id.fsop_tv_service_name)
    private val priceView by fragmentView<PriceView>(R.id.fe_price_view)
    private val doctorAvatarView by fragmentView<ImageView>(R.id.fsop_iv_avatar_doctor)
    private val doctorNameTextView by fragmentView<TextView>(R.id.fsop_tv_doctor_name)
    val doctorSpecializationTextView by fragmentView<TextView>(R.id.fsop_tv_doctor_specialization)
    private val companyContainer by fragmentView<View>(R.id.fsop_container_company)
    private val companyAvatarView by fragmentView<ImageView>(CommonR.id.icii_iv_avatar_company)
    private val tvCompanyLabel by fragmentView<TextView>(CommonR.id.icii_tv_company_label)
    private val tvCompanyName by fragmentView<TextView>(CommonR.id.icii_tv_company_name)
    private val tvCompanyAddress by fragmentView<TextView>(CommonR.id.icii_tv_company_address)
    val doctorContainer by fragmentView<ViewGroup>(R.id.fe_container_doctor)

    override fun createPresenter() {
        presenter = DrabeBexPaymentPresenter(
            DependencyAccess.usecases(),
            DependencyAccess.processor()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a HashMap under this key. A missing bundle or missing value
        // makes this unchecked cast throw, because null cannot be cast to the non-null HashMap
        // type.
        presenter.setArgs(
            arguments?.getSerializable("extra::second_opinion_arguments") as HashMap<String, Any>
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // The refresh runs only on a first creation. When the fragment is restored from saved
        // state, the delegate is not asked to refresh again.
        if (savedInstanceState == null) {
            presenter.drabeBexPaymentDelegate.refreshState()
        }
    }

    private fun initViews() {
        specializationNameTextView.setRegularFont()
    }

    override fun setLoading(show: Boolean) {
        screenContainer.setVisible(show)
    }

    override fun showSpecialization(specializationName: String?) {
        specializationNameTextView.text = specializationName
    }

    override fun showClinic(name: String, address: String, avatar: String?) {
        companyContainer.setVisible()

        tvCompanyName.text = name
        tvCompanyAddress.text = address
        tvCompanyLabel.setRegularFont()
        companyAvatarView.loadImage(
            avatar,
            CoreR.drawable.ic_stub_clinic
        )
    }

    override fun showServiceName(serviceName: String?) {
        serviceNameTextView.text = serviceName
    }

    override fun showPrice(price: Long?) {
        if (price == 0L) {
            getString(CoreR.string.free)
        }
    }

    override fun showOrderDetails(serviceId: Long, doctorId: Long, amount: String, currency: String?) {
        // The clinic id is read again from the same argument map. If the map is absent or is not a
        // HashMap, or if getFirstClinicId gives null, -1 is passed. Service and doctor ids travel
        // in the bundle under the two second-opinion keys; for example, serviceId 12 and doctorId
        // 7 arrive there as 12L and 7L.
        placeFragment(
            PaymentCardHandlerFragment::class.java.name,
            PaymentCardHandlerFragment.create(
                handlerState = DrabeBexPaymentCardHandler.createState(),
                clinicId = (arguments?.getSerializable("extra::second_opinion_arguments") as? HashMap<String, Any>)?.getFirstClinicId() ?: -1L,
                amount = amount,
                currency = currency,
                args = bundleOf(
                    "extra::second_opinion_service_id" to serviceId,
                    "extra::second_opinion_doctor_id" to doctorId,
                )
            )
        )
    }

    override fun createDrabeBexRequestProcessing(isProcessing: Boolean, error: Throwable?) {
        // Progress follows isProcessing on every call. An error is also logged and finishes the
        // activity after 500 ms. The activity is read inside the delayed block, so if the fragment
        // has been detached by then, the finish call is skipped.
        setProgressVisible(isProcessing)

        error?.let {
            logError(error = it)
            // Close the screen shortly after the error is shown
            Handler().postDelayed({
                activity?.finish()
            }, 500)
        }
    }

    override fun showDoctor(name: String?, specializationName: String?) {
        doctorSpecializationTextView.text = specializationName
        doctorNameTextView.text = name
        doctorContainer.setVisible()
    }

    override fun showDoctorAvatar(uri: String?) {
        doctorAvatarView.loadImage(
            uri = uri,
            fallbackImageResId = DoctorsR.drawable.ic_stub_doctor
        )
    }

    /**
     * The price view is filled from the invoice model picked in the card flow.
     */
    override fun onInvoiceSelected(model: PaymentInvoice) {
        priceView.setPrice(model)
    }

    override fun onRetry() {
        showMessage(CoreR.string.payment_succeeded)
        presenter.drabeBexPaymentDelegate.openNextScreen()
    }

    /**
     * Closing the card flow re-fetches the payment state through the same delegate call that
     * onViewCreated makes on a first creation.
     */
    override fun onClose() {
        presenter.drabeBexPaymentDelegate.refreshState()
    }

    /**
     * Moving to the next step only works when the parent is DrabeBexHostFragment. Under any
     * other parent this does nothing.
     */
    override fun openNextScreen(args: HashMap<String, Any>) {
        (parentFragment as? DrabeBexHostFragment)?.openNextStep(args)
    }
}
